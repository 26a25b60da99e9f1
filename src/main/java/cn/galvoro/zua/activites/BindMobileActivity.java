/*
 * Lets the user bind a mobile number. The confirm and code buttons check the account field's
 * mobile format, then pass the number (and, on confirm, the code text) to the presenter. The
 * presenter answers through the BindMobileView callbacks: sendCodeSuccess starts a 60-second
 * countdown that locks the code button, and bindSuccess posts a LoginEvent, logs the returned user
 * in, sets RESULT_CODE and closes the screen. Failures arrive through getDataFail, which also
 * closes the progress dialog.
 */
package cn.galvoro.zua.activites;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ZuaUser;
import cn.galvoro.zua.bean.UserBean;
import cn.galvoro.zua.event.LoginEvent;
import cn.galvoro.zua.mvp.bindMobile.BindMobilePresenter;
import cn.galvoro.zua.mvp.bindMobile.BindMobileView;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.utils.VerifyTool;
import cn.galvoro.zua.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;

public class BindMobileActivity extends InputActivity<BindMobilePresenter> implements BindMobileView {

    @BindView(R.id.edt_account)
    EditText mEdtAccount;
    @BindView(R.id.edt_code)
    EditText mEdtCode;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.btn_code)
    Button mBtnCode;

    private TimeCount mTime;
    /**
     * Passed to setResult after a successful binding, so the launching screen can tell it apart
     * from a plain back press.
     */
    public static final int RESULT_CODE = 9999;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_bind_mobile);

        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        mEdtAccount.addTextChangedListener(this);
        mEdtCode.addTextChangedListener(this);

        // 60000 ms in total with a tick every 1000 ms, so the code button counts down in whole
        // seconds for one minute.
        mTime = new TimeCount(60000, 1000);
    }

    @Override
    public void afterTextChanged(Editable s) {
        ViewUtils.enable(mBtnConfirm, mEdtAccount, mEdtCode);
    }

    @OnClick({R.id.btn_confirm, R.id.btn_code})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                String phone = mEdtAccount.getText().toString();
                // Only the phone format is checked here; the code text goes on to the presenter as
                // entered.
                if (!VerifyTool.isMobileNO(phone)) {
                    ToastUtils.showToast(R.string.input_correct_mobile);
                    return;
                }

                String code = mEdtCode.getText().toString();

                showProgressDialog(R.string.on_bind_mobile);

                mvpPresenter.bindMobile(phone, code);
                break;
            case R.id.btn_code:
                String mobile = mEdtAccount.getText().toString();
                // Empty input gets its own prompt before the format check, so the user is asked
                // for a number rather than for a correct one.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showToast(R.string.input_mobile);
                } else if (!VerifyTool.isMobileNO(mobile)) {
                    ToastUtils.showToast(R.string.input_correct_mobile);
                } else {
                    // The countdown is not started here; it starts only when the presenter reports
                    // success through sendCodeSuccess.
                    mvpPresenter.sendCode(mobile);
                }
                break;
        }
    }

    @Override
    public void bindSuccess(UserBean data) {
        hideProgressDialog();

        // Reuses getDataFail to hide the dialog and toast the success text; the -1 code plays no
        // part in that method.
        getDataFail(-1, getString(R.string.bind_success));

        EventBus.getDefault().post(new LoginEvent());
        ZuaUser.getInstance().login(data);

        setResult(RESULT_CODE);
        finish();
    }

    @Override
    public void sendCodeSuccess() {
        mTime.start();
    }

    @Override
    protected BindMobilePresenter createPresenter() {
        return new BindMobilePresenter(this);
    }

    @Override
    public void getDataFail(int code, String msg) {
        hideProgressDialog();

        ToastUtils.showToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // cancel stops further ticks, and the explicit onFinish call restores the code button's
        // label and clickability, which cancel on its own does not do.
        if(mTime != null) {
            mTime.cancel();
            mTime.onFinish();
        }
    }


    /**
     * 验证验证码倒计时
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            mBtnCode.setText("发送验证码");
            mBtnCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            mBtnCode.setClickable(false);
            // Integer division drops the fraction, so 45300 ms left shows 45.
            mBtnCode.setText("重新发送(" + millisUntilFinished / 1000 + ")");
        }
    }
}
