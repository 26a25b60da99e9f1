/*
 * Binds an email address to the account with an emailed captcha. A text watcher on both fields
 * updates the bind button on each edit. Requesting a code checks that the email is present and
 * valid before the presenter asks for a captcha. Binding checks only the email format and sends
 * the email and code together. Server messages, both the captcha reply and bind failures, appear
 * in the error area in place of the hint. On success the bound email goes back to the caller as a
 * RESULT_OK extra.
 */
package cn.galvoro.zua.activites;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.EmailCaptchaBean;
import cn.galvoro.zua.body.EmailBody;
import cn.galvoro.zua.body.UserInfoBody;
import cn.galvoro.zua.mvp.email.EmailPresenter;
import cn.galvoro.zua.mvp.email.EmailView;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.utils.VerifyTool;
import cn.galvoro.zua.utils.ViewUtils;

/**
 * 绑定邮箱界面
 */

public class BindEmailActivity extends InputActivity<EmailPresenter> implements EmailView {
    /**
     * The key under which the caller finds the bound email in the result intent.
     */
    public static String EXTRA_EMAIL = "email";
    @BindView(R.id.email)
    EditText mEmail;
    @BindView(R.id.security_code)
    EditText mSecurityCode;
    @BindView(R.id.get_security_code)
    TextView mGetSecurityCode;
    @BindView(R.id.hint)
    TextView mHint;
    @BindView(R.id.error)
    TextView mError;
    @BindView(R.id.bind)
    Button mBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_bind_email);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // The activity itself is the watcher for both fields, so afterTextChanged runs after edits
        // to either one.
        mEmail.addTextChangedListener(this);
        mSecurityCode.addTextChangedListener(this);
    }

    @OnClick({R.id.bind, R.id.get_security_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind:
                bind();
                break;
            case R.id.get_security_code:
                getSecurityCode();
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Recomputes the bind button's state from the two fields after every edit.
        ViewUtils.enable(mBind, mEmail, mSecurityCode);
    }

    private void getSecurityCode() {
        String email = mEmail.getText().toString();
        // Emptiness is checked before format so each case shows its own message; no progress
        // dialog is used for this request.
        if (TextUtils.isEmpty(email)) {
            ToastUtils.showToast(R.string.enter_correct_email_not_null);
            return;
        }
        if (!VerifyTool.isEmail(email)) {
            ToastUtils.showToast(R.string.enter_correct_email);
            return;
        }
        mvpPresenter.getEmailCaptcha(new EmailBody(email));
    }


    private void bind() {
        String email = mEmail.getText().toString();
        // Only the email format is checked here; the code is sent as entered, even when empty.
        if (!VerifyTool.isEmail(email)) {
            //邮箱格式不对
            ToastUtils.showToast(R.string.enter_correct_email);
            return;
        }
        String code = mSecurityCode.getText().toString();
        showProgressDialog(R.string.on_bind_email);
        mvpPresenter.bindEmail(UserInfoBody.newInstanceByEmail(email, code));
    }

    @Override
    public void onGetCaptchaSuccess(EmailCaptchaBean bean) {
        // The server's message, even on success, goes to the error area and replaces the hint.
        displayErrorMsg(bean.getMessage());
    }

    @Override
    public void onGetCaptchaFailure(int code, String msg) {
        displayErrorMsg(msg);
    }


    @Override
    public void onBindEmailSuccess() {
        hideProgressDialog();
        ToastUtils.showToast(R.string.bind_success);
        Intent result = new Intent();
        // Returns the email currently in the field.
        result.putExtra(EXTRA_EMAIL, mEmail.getText().toString());
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onBindEmailFailure(int code, String msg) {
        hideProgressDialog();
        displayErrorMsg(msg);
    }

    private void displayErrorMsg(String msg) {
        // The visibility checks change only what is needed; repeated calls just replace the text,
        // and the hint is not shown again.
        if (mHint.getVisibility() == View.VISIBLE) {
            mHint.setVisibility(View.GONE);
        }
        if (mError.getVisibility() == View.GONE) {
            mError.setVisibility(View.VISIBLE);
        }
        mError.setText(msg);
    }

    @Override
    protected EmailPresenter createPresenter() {
        return new EmailPresenter(this);
    }
}
