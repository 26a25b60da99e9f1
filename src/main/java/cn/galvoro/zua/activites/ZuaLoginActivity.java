/*
 * Handles phone/password login and third-party login through UMShareAPI. Both paths go to
 * ZuaLoginPresenter and come back through the ZuaLoginView callbacks. Password login caches the
 * username in ACache so the next visit pre-fills it. Authorized users whose status is 0 go to
 * BindMobileActivity. That screen, like registration, closes this one by returning RESULT_CODE.
 * finish is overridden to send the user home first when the screen was opened with a notice
 * dialog, or when a different account than the cached one logged in. mChangeState and the two
 * account fields are the state that finish reads.
 */
package cn.galvoro.zua.activites;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvoro.zua.BaseApplication;
import cn.galvoro.zua.R;
import cn.galvoro.zua.ZuaUser;
import cn.galvoro.zua.bean.UserBean;
import cn.galvoro.zua.crash.CrashHandler;
import cn.galvoro.zua.event.LoginEvent;
import cn.galvoro.zua.mvp.login.ZuaLoginPresenter;
import cn.galvoro.zua.mvp.login.ZuaLoginView;
import cn.galvoro.zua.utils.ACache;
import cn.galvoro.zua.utils.Md5Tool;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.utils.VerifyTool;
import cn.galvoro.zua.utils.ViewUtils;
import cn.galvoro.zua.widget.dialog.CommonDialog;
import cn.galvoro.zua.widget.dialog.ForgotPasswordDialog;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ZuaLoginActivity extends InputActivity<ZuaLoginPresenter> implements ZuaLoginView {

    /**
     * Request code shared by the register and bind-mobile screens; onActivityResult pairs it with
     * RESULT_CODE to close the login screen.
     */
    public static final int REQUEST_CODE = 999;
    public static final int RESULT_CODE = 9999;
    /**
     * Used as the ACache key for the last successful username, not as an intent extra.
     */
    private static final String EXTRA_LOGIN_ACCOUNT = "Account";
    /**
     * Only the presence of this extra is checked in showDialog, not its boolean value.
     */
    public static final String IS_SHOW_DIALOG = "isShowDialog";
    public static final String DIALOG_MESSAGE = "dialogMessage";

    @BindView(R.id.edt_account)
    EditText edtAccount;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.img_showpassword)
    ImageButton imgShowpassword;
    @BindView(R.id.txt_forget_passwor)
    TextView txtForgetPasswor;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.txt_register)
    TextView txtRegister;
    @BindView(R.id.img_wechat)
    ImageView imgWechat;
    @BindView(R.id.img_sina)
    ImageView imgSina;
    @BindView(R.id.img_qq)
    ImageView imgQq;

    /**
     * Becomes false when the screen opens with a notice dialog, which makes finish go home first;
     * loginSuccess sets it back to true.
     */
    private boolean mChangeState = true;
    private CommonDialog mDialog;

    // 上次登录成功的账号
    private String mLastAccount;
    // 记录登录成功的账户
    private String mLoginAccount;

    /**
     * Created on first tap and reused on later taps.
     */
    private ForgotPasswordDialog mForgotPwdDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_login);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Reads the cached username from the last password login; when present, it pre-fills the
        // account field and is later compared in finish.
        mLastAccount = ACache.get(ZuaLoginActivity.this).getAsString(EXTRA_LOGIN_ACCOUNT);
        if (!TextUtils.isEmpty(mLastAccount)) {
            edtAccount.setText(mLastAccount);
        }
        edtAccount.addTextChangedListener(this);
        edtPassword.addTextChangedListener(this);
        // 友盟
        UMShareConfig config = new UMShareConfig();
        // Asks UMShareAPI to authorize before it fetches user info, so getPlatformInfo in onClick
        // performs the authorization step.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        showDialog();
    }

    private void showDialog() {
        // Set by startActivityByOffline and startActivityBySessionTimeOut, which pass the message
        // to show under DIALOG_MESSAGE.
        if (getIntent().hasExtra(IS_SHOW_DIALOG)) {
            mChangeState = false;
            mDialog = new CommonDialog(this)
                    .setPositiveButton(R.string.confirm)
                    .setMessage(getIntent().getStringExtra(DIALOG_MESSAGE));
            mDialog.show();
        }
    }

    @Override
    protected ZuaLoginPresenter createPresenter() {
        return new ZuaLoginPresenter(this);
    }

    @Override
    public void loginSuccess(UserBean userBean) {
        mLoginAccount = userBean.getUsername();
        mChangeState = true;
        // Stored through the application context so the cache does not hold this activity, which
        // finishes right after.
        ACache.get(BaseApplication.getContext()).put(EXTRA_LOGIN_ACCOUNT, userBean.getUsername());
        // Subscribers to LoginEvent get the notice before this screen closes.
        EventBus.getDefault().post(new LoginEvent());
        finish();
    }

    @Override
    public void authorizationLoginSuccess(UserBean userBean) {
        mLoginAccount = userBean.getUsername();
        // Status 0 sends the user to bind a phone number and keeps this screen open; that screen's
        // RESULT_CODE later closes it. Any other status logs the user in at once.
        if (userBean.getStatus() == 0) {
            startActivityForResult(BindMobileActivity.class, null, REQUEST_CODE);
        } else {
            ZuaUser.getInstance().login(userBean);
            EventBus.getDefault().post(new LoginEvent());
            finish();
        }
    }

    @Override
    public void getDataFail(int errorCode, String errorMessage) {
        ToastUtils.showToast(errorMessage);
    }

    @OnClick({R.id.img_showpassword, R.id.txt_forget_passwor, R.id.btn_login, R.id.txt_register, R.id.img_wechat, R.id.img_sina, R.id.img_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_showpassword:
                // Switches on the current method: if the password is masked it becomes visible and
                // the icon is selected; otherwise it is masked again.
                if (edtPassword.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                    edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgShowpassword.setSelected(true);
                } else {
                    edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgShowpassword.setSelected(false);
                }
                break;
            case R.id.txt_forget_passwor:
                // 忘记密码
                if (mForgotPwdDialog == null) {
                    mForgotPwdDialog = new ForgotPasswordDialog(getContext());
                }
                mForgotPwdDialog.show();
                break;
            case R.id.btn_login:
                String telephone = edtAccount.getText().toString();
                // The account must pass VerifyTool.isMobileNO before the password is checked.
                if (!VerifyTool.isMobileNO(telephone)) {
                    ToastUtils.showToast(R.string.input_correct_mobile);
                    return;
                }
                String password = edtPassword.getText().toString();
                // Length must be 6 to 16 inclusive; for example, 5 or 17 characters are rejected,
                // and 6 or 16 are accepted.
                if (password.length() < 6 || password.length() > 16) {
                    ToastUtils.showToast(R.string.password_hint);
                    return;
                }
                // Only the MD5 of the password is passed to the presenter.
                String md5Password = Md5Tool.Md5(password);
                mvpPresenter.login(telephone, md5Password);
                break;
            case R.id.txt_register:
                // Opened for result so a completed registration returning RESULT_CODE also closes
                // the login screen.
                startActivityForResult(ZuaRegisterActivity.class, null, REQUEST_CODE);
                break;
            case R.id.img_wechat:
                // 微信授权登录
                UMShareAPI.get(this).getPlatformInfo(ZuaLoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case R.id.img_sina:
                // 新浪微博授权登录
                UMShareAPI.get(this).getPlatformInfo(ZuaLoginActivity.this, SHARE_MEDIA.SINA, umAuthListener);
                break;
            case R.id.img_qq:
                // QQ授权登录
                UMShareAPI.get(ZuaLoginActivity.this).getPlatformInfo(ZuaLoginActivity.this, SHARE_MEDIA.QQ, umAuthListener);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen that returns RESULT_CODE closes this one, and the result is not passed on
        // to UMShareAPI.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
            finish();
            return;
        }
        // Other results go to UMShareAPI so the third-party auth callbacks in umAuthListener can
        // run.
        UMShareAPI.get(ZuaLoginActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shared by the three third-party buttons; the platform argument tells which one answered.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // This progress dialog is hidden here on error and cancel; on completion the request
            // goes on to the presenter.
            showProgressDialog();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Empty or missing values become "" so the presenter always gets non-null strings.
            String nick = TextUtils.isEmpty(data.get("name")) ? "" : data.get("name");
            String openid = TextUtils.isEmpty(data.get("uid")) ? "" : data.get("uid");
            String identify = "";
            // Maps the platform enum name to the identifier the presenter expects; any other
            // platform leaves it "".
            if (platform.name().equals("WEIXIN")) {
                identify = "weixin";
            } else if (platform.name().equals("QQ")) {
                identify = "qq";
            } else if (platform.name().equals("SINA")) {
                identify = "weibo";
            }
            String iconurl = TextUtils.isEmpty(data.get("iconurl")) ? "" : data.get("iconurl");
            mvpPresenter.authorizationLogin(identify, openid, nick, iconurl);
            Toast.makeText(getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            hideProgressDialog();
            // The failure is passed to CrashHandler before the user sees the toast.
            CrashHandler.reportError(t);
            Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            hideProgressDialog();
            Toast.makeText(getApplicationContext(), "授权取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Always adds FLAG_ACTIVITY_NEW_TASK, so it can be called from a non-Activity context; the
     * screen opens with the offline notice.
     */
    public static void startActivityByOffline(Context context) {
        Intent i = new Intent(context, ZuaLoginActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra(IS_SHOW_DIALOG, true);
        i.putExtra(DIALOG_MESSAGE, context.getString(R.string.offline));
        context.startActivity(i);
    }

    public static void startActivityBySessionTimeOut(Context context) {
        Intent intent = new Intent(context, ZuaLoginActivity.class);
        // Android requires NEW_TASK when starting an activity from a non-Activity context, so the
        // flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(IS_SHOW_DIALOG, true);
        intent.putExtra(DIALOG_MESSAGE, context.getString(R.string.session_time_out));
        context.startActivity(intent);
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ZuaLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs for edits to both the account and password fields, which register this activity as
        // their watcher.
        ViewUtils.enable(btnLogin, edtAccount, edtPassword);
    }

    @Override
    public void finish() {
        // 点击返回时 是否需要重新刷新界面
        if (!mChangeState) {
            // Opened with a notice dialog and never logged in by password, so home is shown before
            // this screen closes.
            ZuaMainActivity.gotoHome(this);
        }
        // 登录界面有上次登录成功的账户，并且不是本次登录的账户时需要返回
        if (!TextUtils.isEmpty(mLastAccount) && !TextUtils.isEmpty(mLoginAccount)) {
            if (!mLastAccount.equals(mLoginAccount)) {
                ZuaMainActivity.gotoHome(this);
            }
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases UMShareAPI resources held for this activity once it is gone.
        UMShareAPI.get(this).release();
    }
}
