/*
 * Resets a password using a verification code sent to either a mobile number or an email address;
 * the type extra fixes the mode for the whole screen. Text watchers on the three inputs re-check
 * the submit button after every edit, the code button validates the account before asking the
 * presenter to send a code, and a successful send starts a 60-second countdown on that button. The
 * submit button sends the MD5 of the trimmed password together with the code and the account to a
 * presenter call that depends on the mode. Presenter callbacks close the progress dialog and
 * either finish the screen or show the error.
 */
package cn.galvoro.zua.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvoro.zua.R;
import cn.galvoro.zua.mvp.forgotPasswordPresenter.ForgotPasswordPresenter;
import cn.galvoro.zua.mvp.forgotPasswordPresenter.ForgotPasswordView;
import cn.galvoro.zua.utils.Md5Tool;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.utils.VerifyTool;
import cn.galvoro.zua.utils.ViewUtils;

/**
 * 忘记密码
 */
public class ForgotPasswordActivity extends InputActivity<ForgotPasswordPresenter> implements
        ForgotPasswordView{
    @BindView(R.id.edt_account)
    EditText mEdtAccount;
    @BindView(R.id.btn_code)
    Button mBtnCode;
    @BindView(R.id.edt_code)
    EditText mEdtCode;
    @BindView(R.id.edt_password)
    EditText mEdtPassword;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    @BindView(R.id.img_showpassword)
    ImageButton mImgShowpassword;

    /**
     * Mode values for the type extra; mType is compared against these in every branch, and the
     * layout defaults to mobile input.
     */
    private static final String TYPE = "type";
    public static final String BY_MOBILE = "byMobile";
    public static final String BY_EMAIL = "byEmail";
    private String mType;
    private TimeCount mTime;
    public static void startActivity(Context context,String type) {
        Intent intent = new Intent(context, ForgotPasswordActivity.class);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_forgot_password);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mType = getIntent().getStringExtra(TYPE);
        if(getIntent().getStringExtra(TYPE).equals(BY_EMAIL)){
            mEdtAccount.setHint(R.string.input_bind_email);
            mEdtAccount.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        mEdtAccount.addTextChangedListener(this);
        mEdtCode.addTextChangedListener(this);
        mEdtPassword.addTextChangedListener(this);

        // 60000 ms total with 1000 ms ticks, so the code button counts down for about one minute.
        mTime = new TimeCount(60 * 1000, 1000);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit to the account, code or password field, passing the submit button
        // and those three fields to ViewUtils.enable.
        ViewUtils.enable(mBtnRegister,mEdtAccount,mEdtCode,mEdtPassword);
    }

    @Override
    protected ForgotPasswordPresenter createPresenter() {
        return new ForgotPasswordPresenter(this);
    }

    @OnClick({R.id.btn_code,R.id.btn_register,R.id.img_showpassword})
    public void onClick(View view){
        // The untrimmed account is used for validation and sending the code, while the submit
        // branch trims its own copy.
        String account = mEdtAccount.getText().toString();
        switch (view.getId()){
            case R.id.btn_code:
                // An empty account only shows a toast that matches the mode, and no code request
                // is made.
                if (TextUtils.isEmpty(account)){
                    if(mType.equals(BY_MOBILE)){
                        ToastUtils.showToast(R.string.input_mobile);
                    }else if (mType.equals(BY_EMAIL)) {
                        ToastUtils.showToast(R.string.enter_correct_email_not_null);
                    }
                    return;
                }
                if (mType.equals(BY_MOBILE)) {
                    if(!VerifyTool.isMobileNO(account)){
                        ToastUtils.showToast(R.string.input_correct_mobile);
                    }else {
                        mvpPresenter.sendCodeByMobile(account);
                    }
                }else if (mType.equals(BY_EMAIL)) {
                    if (!VerifyTool.isEmail(account)){
                        ToastUtils.showToast(R.string.enter_correct_email);
                    }else {
                        mvpPresenter.sendCodeByEmail(account);
                    }
                }
                break;
            case R.id.btn_register:
                // The progress dialog is shown before the presenter call, and both modifySuccess
                // and getDataFail close it.
                showProgressDialog(R.string.on_modify_password);
                String trimmedAccount = mEdtAccount.getText().toString().trim();
                // Only the MD5 of the trimmed password goes to the presenter, never the plain
                // text.
                String passwordMd5 = Md5Tool.Md5(mEdtPassword.getText().toString().trim());
                String code = mEdtCode.getText().toString().trim();
                // The two presenter calls take their arguments in a different order, code then
                // account for email and account then code for mobile, so keep that order when
                // changing either one.
                if(mType.equals(BY_EMAIL)) {
                    mvpPresenter.modifypasswordByEmail(code,trimmedAccount,passwordMd5,0);
                }else if (mType.equals(BY_MOBILE)){
                    mvpPresenter.modifyPasswordByMobile(trimmedAccount,code,passwordMd5,1);
                }
                break;
            case R.id.img_showpassword:
                // The password is masked when the field uses PasswordTransformationMethod; the
                // toggle swaps between the two methods and sets the button's selected state to
                // true while masked and false while visible.
                if (mEdtPassword.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                    mEdtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mImgShowpassword.setSelected(false);
                } else {
                    mEdtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mImgShowpassword.setSelected(true);
                }
                break;
        }
    }
    @Override
    public void sendCodeSuccess() {
        // The countdown starts only after the presenter reports that the code was sent, so a
        // failed send leaves the button usable.
        mTime.start();
    }

    @Override
    public void modifySuccess() {
        hideProgressDialog();
        ToastUtils.showToast("修改成功");
        finish();
    }

    @Override
    public void getDataFail(int code, String msg) {
        hideProgressDialog();
        ToastUtils.showToast(msg);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Calling onFinish by hand after cancel puts the button's text and clickability back,
        // because cancel alone leaves the last tick's state in place.
        if(null!=mTime){
            mTime.cancel();
            mTime.onFinish();
        }
    }

    /**
     * An inner class so that it can reach mBtnCode; the same instance is started again after each
     * successful code send.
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
            // Integer division truncates the seconds, so 59400 ms left shows 59.
            mBtnCode.setText("重新发送("+millisUntilFinished / 1000+")");
        }
    }
}
