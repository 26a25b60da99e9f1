/*
 * Shows the user's balance, takes a withdrawal amount, account and name, and submits them through
 * WithdrawPresenter, which reports back through the WithdrawView callbacks. The amount field has
 * its own watcher that corrects what is typed as it changes. The account and name fields use the
 * activity's shared afterTextChanged. All three refresh the withdraw button through
 * ViewUtils.enable. A progress dialog is shown before the request is sent and hidden in both the
 * success and failure callbacks. On success, a WithdrawSuccessEvent is posted on EventBus before
 * the result dialog appears.
 */
package cn.galvoro.zua.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvoro.zua.R;
import cn.galvoro.zua.body.WithdrawBody;
import cn.galvoro.zua.event.WithdrawSuccessEvent;
import cn.galvoro.zua.mvp.wallet.WithdrawPresenter;
import cn.galvoro.zua.mvp.wallet.WithdrawView;
import cn.galvoro.zua.utils.MathUtils;
import cn.galvoro.zua.utils.StringUtils;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.utils.ViewUtils;
import cn.galvoro.zua.widget.GroupEditText;
import cn.galvoro.zua.widget.dialog.WithdrawDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 提现页面
 */

public class WithdrawActivity extends InputActivity<WithdrawPresenter> implements WithdrawView {

    /**
     * Intent key for the balance; startActivity writes it and initViews reads it back.
     */
    private static final String EXTRA_BALANCE = "balance";

    @BindView(R.id.withdraw_amount)
    GroupEditText mWithdrawAmount;
    @BindView(R.id.amount)
    GroupEditText mAmount;
    @BindView(R.id.withdraw_account)
    GroupEditText mWithdrawAccount;
    @BindView(R.id.withdraw_name)
    GroupEditText mWithdrawName;
    @BindView(R.id.withdraw)
    Button mWithdraw;

    /**
     * Balance read once from the intent; it is both displayed and used as the upper limit in
     * doWithdraw.
     */
    private double mBalance;

    /**
     * The balance travels as a double extra, so callers must use this method or the screen shows
     * and checks against 0.
     */
    public static void startActivity(Context context, double balance) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        intent.putExtra(EXTRA_BALANCE, balance);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_withdraw);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // A missing extra falls back to 0, so any positive amount then fails the balance check.
        mBalance = getIntent().getDoubleExtra(EXTRA_BALANCE, 0);
        // Rounds to two decimals for display only; for example, 12.5 shows as "12.50元" while
        // mBalance keeps the raw double.
        mWithdrawAmount.setText(String.format("%.2f元", mBalance));
        mWithdrawAccount.getContent().addTextChangedListener(this);
        mAmount.getContent().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cuts the text to two decimal places; for example, "12.345" has its dot at index
                // 2 and length 6, so 6-1-2=3>2 and the text becomes subSequence(0,5)="12.34". The
                // cursor is moved to the end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        mAmount.getContent().setText(s);
                        mAmount.getContent().setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the dot, so the amount always
                // starts with a digit.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mAmount.getContent().setText(s);
                    mAmount.getContent().setSelection(2);
                }

                // A leading zero may only be followed by a dot; for example, "05" is reset to "0"
                // while "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mAmount.getContent().setText(s.subSequence(0, 1));
                        mAmount.getContent().setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every amount edit, including the corrected text that setText writes
                // back above.
                ViewUtils.enable(mWithdraw, mAmount, mWithdrawAccount, mWithdrawName);
            }
        });
        mWithdrawName.getContent().addTextChangedListener(this);

    }

    @OnClick(R.id.withdraw)
    public void onClick() {
        doWithdraw();
    }

    private void doWithdraw() {
        // The same filtering is applied to all three inputs before they are compared or sent.
        String money = StringUtils.filter(mAmount.getText().toString());
        // A result of -1 from MathUtils.compareTo is taken as balance below amount; for example,
        // balance 50.00 and amount 60 is stopped here with a toast, and nothing is sent.
        if (MathUtils.compareTo(mBalance, MathUtils.parseDouble(money)) == -1) {
            ToastUtils.showToast(getString(R.string.withdraw_amount_must_less_balance, mBalance));
            return;
        }
        String bankNo = StringUtils.filter(mWithdrawAccount.getText().toString());
        String bankName = StringUtils.filter(mWithdrawName.getText().toString());
        WithdrawBody body = new WithdrawBody();
        body.setMoney(money);
        body.setBankName(bankName);
        body.setBankNo(bankNo);
        // Shown before the request so that either presenter callback can close it.
        showProgressDialog(R.string.on_launch_withdraw);
        mvpPresenter.submitWithdraw(body);
    }

    @Override
    protected WithdrawPresenter createPresenter() {
        return new WithdrawPresenter(this);
    }

    private void showWithdrawSuccessDialog() {
        new WithdrawDialog(this)
                .setDelegateListener(new WithdrawDialog.IWithdrawDialogListener() {
                    @Override
                    public void onBackPersonal() {
                        // Leaving through the dialog closes the withdraw screen.
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Shared watcher callback for the account and name fields, registered with
        // addTextChangedListener(this) in initViews.
        ViewUtils.enable(mWithdraw, mAmount, mWithdrawAccount, mWithdrawName);
    }

    @Override
    public void onWithdrawSuccess() {
        hideProgressDialog();
        // Posted before the dialog so other screens subscribed to WithdrawSuccessEvent can refresh
        // the balance meanwhile.
        EventBus.getDefault().post(new WithdrawSuccessEvent());
        showWithdrawSuccessDialog();
    }

    @Override
    public void onWithdrawFailure(int errorCode, String errorMessage) {
        hideProgressDialog();
        ToastUtils.showToast(errorMessage);
    }
}
