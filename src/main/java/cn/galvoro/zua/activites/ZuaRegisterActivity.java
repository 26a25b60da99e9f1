/*
 * Runs the registration form. Text watchers keep register enabled by the mobile, code and password
 * fields, and clicks go through one private onClick. The work goes to ZuaRegisterPresenter, which
 * answers through the ZuaRegisterView callbacks. Asking for a code checks the mobile first, and a
 * successful send starts a 60-second countdown that locks the code button. Registration checks the
 * input again, hashes the password and hands everything to the presenter; on success the mobile is
 * stored in ACache before the screen finishes.
 */
package cn.galvoro.zua.activites;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ZuaUser;
import cn.galvoro.zua.bean.UserBean;
import cn.galvoro.zua.mvp.register.ZuaRegisterPresenter;
import cn.galvoro.zua.mvp.register.ZuaRegisterView;
import cn.galvoro.zua.utils.ACache;
import cn.galvoro.zua.utils.Md5Tool;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.utils.VerifyTool;
import cn.galvoro.zua.utils.ViewUtils;

/**
 * Registration with a mobile number, an SMS code, a password (6-16 characters, sent as its MD5
 * like the login) and an optional referrer. The new user is logged in and the screen closes with
 * RESULT_CODE, which also closes the login screen that opened it.
 */
public class ZuaRegisterActivity extends InputActivity<ZuaRegisterPresenter> implements ZuaRegisterView {
    /**
     * Equal to ZuaLoginActivity.RESULT_CODE, so the caller cannot tell this result from a login
     * result.
     */
    public static final int RESULT_CODE = ZuaLoginActivity.RESULT_CODE;
    /**
     * ACache key under which the mobile is saved on success.
     */
    private static final String EXTRA_LOGIN_ACCOUNT = "Account";

    private EditText mEdtAccount;
    private EditText mEdtCode;
    private EditText mEdtPassword;
    private EditText mEdtReferrer;
    private Button mBtnCode;
    private Button mBtnRegister;

    private TimeCount mTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_register);

        mEdtAccount = (EditText) findViewById(R.id.edt_account);
        mEdtCode = (EditText) findViewById(R.id.edt_code);
        mEdtPassword = (EditText) findViewById(R.id.edt_password);
        mEdtReferrer = (EditText) findViewById(R.id.edt_referrer);
        mBtnCode = (Button) findViewById(R.id.btn_code);
        mBtnRegister = (Button) findViewById(R.id.btn_register);

        mEdtAccount.addTextChangedListener(this);
        mEdtCode.addTextChangedListener(this);
        mEdtPassword.addTextChangedListener(this);
        // Also applied once at start, not only from afterTextChanged, so the button's first state
        // follows the fields too.
        ViewUtils.enable(mBtnRegister, mEdtAccount, mEdtCode, mEdtPassword);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wrapper is needed because this onClick is private and takes the view to
                // switch on.
                ZuaRegisterActivity.this.onClick(v);
            }
        };
        mBtnCode.setOnClickListener(listener);
        mBtnRegister.setOnClickListener(listener);
        findViewById(R.id.txt_protocol).setOnClickListener(listener);

        // 60000 ms in steps of 1000 ms, which is about sixty ticks of the code-button countdown.
        mTime = new TimeCount(60000, 1000);
    }

    @Override
    protected ZuaRegisterPresenter createPresenter() {
        return new ZuaRegisterPresenter(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The referrer is optional, so it does not take part in enabling register.
        ViewUtils.enable(mBtnRegister, mEdtAccount, mEdtCode, mEdtPassword);
    }

    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_code:
                String mobile = mEdtAccount.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showToast(R.string.input_mobile);
                } else if (!VerifyTool.isMobileNO(mobile)) {
                    ToastUtils.showToast(R.string.input_correct_mobile);
                } else {
                    mvpPresenter.getCode(mobile);
                }
                break;
            case R.id.btn_register:
                register();
                break;
            case R.id.txt_protocol:
                startActivity(RegisterProtocolActivity.class);
                break;
        }
    }

    private void register() {
        String mobile = mEdtAccount.getText().toString();
        // The mobile is checked again here because the field may have changed after the code was
        // sent.
        if (!VerifyTool.isMobileNO(mobile)) {
            ToastUtils.showToast(R.string.input_correct_mobile);
            return;
        }
        String password = mEdtPassword.getText().toString();
        // The check counts chars: lengths 6 and 16 pass, while 5 or 17 show the hint and nothing
        // is sent.
        if (password.length() < 6 || password.length() > 16) {
            ToastUtils.showToast(R.string.password_hint);
            return;
        }
        String code = mEdtCode.getText().toString();
        // Only the referrer is trimmed; mobile, code and password are sent as typed.
        String referrer = mEdtReferrer.getText().toString().trim();
        // The presenter shows and hides the progress dialog itself.
        mvpPresenter.register(mobile, Md5Tool.Md5(password), code, referrer);
    }

    @Override
    public void sendCodeSuccess() {
        // The countdown starts only once the presenter reports the code as sent, so a failed send
        // leaves the button usable.
        mTime.start();
    }

    /**
     * The presenter does not store the user: logging in here saves it, registers push and posts
     * the LoginEvent. The mobile is kept as the account the login screen prefills.
     */
    @Override
    public void registerSuccess(UserBean user) {
        hideProgressDialog();
        ToastUtils.showToast(R.string.register_success);
        // The mobile is saved even when user is null. In that case the screen closes with no
        // result and no one is logged in.
        ACache.get(this).put(EXTRA_LOGIN_ACCOUNT, mEdtAccount.getText().toString());
        if (user != null) {
            ZuaUser.getInstance().login(user);
            setResult(RESULT_CODE);
        }
        finish();
    }

    /**
     * Any failure from the presenter, for a code or for registration, ends here and shows the
     * message it passed.
     */
    @Override
    public void getDataFail(int result, String msg) {
        hideProgressDialog();
        ToastUtils.showToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the button after the screen is gone.
        if (mTime != null) {
            mTime.cancel();
        }
    }

    /**
     * 验证码倒计时: the code button stays disabled for 60 s after a code was sent.
     */
    class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mBtnCode.setText(R.string.send_code);
            mBtnCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mBtnCode.setEnabled(false);
            // Integer division drops the fraction, so e.g. 59,400 ms left shows 59.
            mBtnCode.setText(getString(R.string.resend_code_format, millisUntilFinished / 1000));
        }
    }
}
