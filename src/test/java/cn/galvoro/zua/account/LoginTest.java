/*
 * Drives the login, registration, forgotten-password and third-party login flows through their
 * screens against the test server, with each test starting logged out. Screens the app opens are
 * picked up with startNext or nextStartedForResult and then started by hand. Results of screens
 * opened for a result are handed back with receiveResult. SMS and reset codes are read from the
 * server with sentCode once it has recorded one.
 */
package cn.galvoro.zua.account;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ZuaUser;
import cn.galvoro.zua.activites.BindMobileActivity;
import cn.galvoro.zua.activites.ForgotPasswordActivity;
import cn.galvoro.zua.activites.MyWalletActivity;
import cn.galvoro.zua.activites.ZuaLoginActivity;
import cn.galvoro.zua.activites.ZuaMainActivity;
import cn.galvoro.zua.activites.ZuaRegisterActivity;
import cn.galvoro.zua.fragments.MineTenantFragment;

import com.hyphenate.chat.EMClient;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountTestCase {

    /** The login screen as a gated target opens it while logged out. */
    private ZuaLoginActivity loginScreen() {
        // While logged out, asking ZuaUser for MyWalletActivity starts the login screen instead,
        // which startNext then opens.
        ZuaUser.getInstance().gotoTarget(RuntimeEnvironment.getApplication(), MyWalletActivity.class);
        return startNext(ZuaLoginActivity.class);
    }

    /**
     * Only the click idles the looper, so input-check toasts can be asserted right away, while
     * server replies need waitFor.
     */
    private static void logIn(ZuaLoginActivity login, String mobile, String password) {
        type(login, R.id.edt_account, mobile);
        type(login, R.id.edt_password, password);
        click(login, R.id.btn_login);
    }

    @Test
    public void passwordLoginFromTheMineTabShowsTheRolePageAndPrefillsTheAccountNextTime() {
        ZuaMainActivity main = mineTab();
        // Tapping the follow entry on the Mine tab while logged out opens the login screen.
        click(main, R.id.mine_follow);
        ZuaLoginActivity login = startNext(ZuaLoginActivity.class);

        logIn(login, "13800000001", "123456");
        // The login screen closes itself on success, so waiting on isFinishing covers the server
        // round trip.
        waitFor(login::isFinishing);

        assertTrue(ZuaUser.getInstance().isLogin());
        // The chat client is logged in under the mobile number.
        assertEquals("13800000001", EMClient.getInstance().getCurrentUser());
        assertTrue(minePage(main) instanceof MineTenantFragment);
        assertTrue(shownTexts(main.findViewById(R.id.nick)).contains("租客小陈"));
        logOut();
        // After logOut, a new login screen shows the last account in its account field.
        EditText account = loginScreen().findViewById(R.id.edt_account);
        assertEquals("13800000001", account.getText().toString());
    }

    @Test
    public void loginRefusesAWrongMobileAShortPasswordAndAWrongPassword() {
        ZuaLoginActivity login = loginScreen();
        // Local checks refuse a 10-digit mobile and then a 5-character password, and their toasts
        // show right after the click. The 7-character password passes those checks and is refused
        // by the server, whose toast arrives later.
        logIn(login, "1380000000", "123456");
        assertEquals(string(R.string.input_correct_mobile), ShadowToast.getTextOfLatestToast());
        logIn(login, "13800000001", "12345");
        assertEquals(string(R.string.password_hint), ShadowToast.getTextOfLatestToast());
        logIn(login, "13800000001", "1234567");
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ZuaUser.getInstance().isLogin());
        // The screen stays open after a refused login.
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerWithTheSmsCodeLogsInAndClosesTheLoginScreen() {
        ZuaLoginActivity login = loginScreen();
        click(login, R.id.txt_register);
        // The login screen opens the register screen for a result, using
        // ZuaLoginActivity.REQUEST_CODE.
        ShadowActivity.IntentForResult request = nextStartedForResult(login, ZuaRegisterActivity.class);
        assertEquals(ZuaLoginActivity.REQUEST_CODE, request.requestCode);
        ZuaRegisterActivity register = start(ZuaRegisterActivity.class, request.intent);

        type(register, R.id.edt_account, "13900000011");
        click(register, R.id.btn_code);
        // sentCode stays null until the server has handled the code request.
        waitFor(() -> sServer.sentCode("13900000011") != null);
        type(register, R.id.edt_code, sServer.sentCode("13900000011"));
        type(register, R.id.edt_password, "abc123");
        // The referrer is a seed user's mobile.
        type(register, R.id.edt_referrer, "13800000001");
        click(register, R.id.btn_register);
        waitFor(register::isFinishing);

        assertEquals(ZuaRegisterActivity.RESULT_CODE, shadowOf(register).getResultCode());
        // The register screen's result code is handed to the login screen by hand with
        // receiveResult, after which the login screen finishes.
        shadowOf(login).receiveResult(request.intent, shadowOf(register).getResultCode(), null);
        assertTrue(login.isFinishing());
        assertEquals("13900000011", ZuaUser.getInstance().getUserBean().getUsername());
        assertTrue(ZuaUser.getInstance().isLogin());
    }

    @Test
    public void registerRefusesAWrongCode() {
        ZuaRegisterActivity register = start(ZuaRegisterActivity.class, new Intent(RuntimeEnvironment.getApplication(), ZuaRegisterActivity.class));
        type(register, R.id.edt_account, "13900000012");
        click(register, R.id.btn_code);
        waitFor(() -> sServer.sentCode("13900000012") != null);
        // Picks a code that cannot match: 222222 when the server sent 111111, and 111111
        // otherwise.
        type(register, R.id.edt_code, sServer.sentCode("13900000012").equals("111111") ? "222222" : "111111");
        type(register, R.id.edt_password, "abc123");
        click(register, R.id.btn_register);
        // The refusal comes from the server, so the test waits for the toast.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        assertFalse(ZuaUser.getInstance().isLogin());
    }

    /** Forgot password: the login screen's bottom sheet, the reset screen, then the new password logs in. */
    private void resetPassword(int choice, String account, String newPassword, String mobile) {
        ZuaLoginActivity login = loginScreen();
        click(login, R.id.txt_forget_passwor);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(choice).performClick();
        ForgotPasswordActivity forgot = startNext(ForgotPasswordActivity.class);

        type(forgot, R.id.edt_account, account);
        click(forgot, R.id.btn_code);
        waitFor(() -> sServer.sentCode(account) != null);
        type(forgot, R.id.edt_code, sServer.sentCode(account));
        type(forgot, R.id.edt_password, newPassword);
        click(forgot, R.id.btn_register);
        waitFor(forgot::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // The login screen opened at the start is still open beneath the reset screen and is used
        // to log in with the new password.
        logIn(login, mobile, newPassword);
        waitFor(login::isFinishing);
        assertEquals(mobile, ZuaUser.getInstance().getUserBean().getUsername());
    }

    @Test
    public void forgotPasswordByMobileSetsANewPasswordThatLogsIn() {
        resetPassword(R.id.txt_find_pwd_by_mobile, "13800000003", "654321", "13800000003");
    }

    @Test
    public void forgotPasswordByEmailSetsANewPasswordThatLogsIn() {
        // The address belongs to seed user 13800000004, who then logs in with the new password.
        resetPassword(R.id.txt_find_pwd_by_email, "operation@example.com", "765432", "13800000004");
    }

    @Test
    public void thirdPartyLoginBindsAMobileFirstThenLogsInDirectly() {
        // The account UMShareAPI will report for WeChat: uid, name and avatar URL, with the avatar
        // served by the test server.
        Map<String, String> account = new HashMap<>();
        account.put("uid", "wx-0001");
        account.put("name", "微信用户");
        account.put("iconurl", sServer.getUrl() + "images/wx.png");
        UMShareAPI.setStandInAccount(SHARE_MEDIA.WEIXIN, account);

        ZuaLoginActivity login = loginScreen();
        click(login, R.id.img_wechat);
        // A third-party uid that is not yet bound leads to the bind screen, and the user is still
        // logged out.
        ShadowActivity.IntentForResult request = nextStartedForResult(login, BindMobileActivity.class);
        assertEquals(ZuaLoginActivity.REQUEST_CODE, request.requestCode);
        assertFalse(ZuaUser.getInstance().isLogin());
        BindMobileActivity bind = start(BindMobileActivity.class, request.intent);
        type(bind, R.id.edt_account, "13900000021");
        click(bind, R.id.btn_code);
        waitFor(() -> sServer.sentCode("13900000021") != null);
        type(bind, R.id.edt_code, sServer.sentCode("13900000021"));
        click(bind, R.id.btn_confirm);
        waitFor(bind::isFinishing);
        shadowOf(login).receiveResult(request.intent, shadowOf(bind).getResultCode(), null);
        assertTrue(login.isFinishing());
        assertEquals("13900000021", ZuaUser.getInstance().getUserBean().getUsername());
        // The nickname is taken from the third-party account's name.
        assertEquals("微信用户", ZuaUser.getInstance().getUserBean().getNickname());

        logOut();
        ZuaLoginActivity again = loginScreen();
        click(again, R.id.img_wechat);
        // Once the uid is bound to a mobile, the same tap logs in and closes the login screen
        // without the bind screen.
        waitFor(again::isFinishing);
        assertTrue(ZuaUser.getInstance().isLogin());
        assertEquals("13900000021", ZuaUser.getInstance().getUserBean().getUsername());
    }
}
