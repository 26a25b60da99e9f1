/*
 * Robolectric tests of what happens at app start and when a session ends. A fresh launch shows the
 * agreement dialog until it is accepted, and the acceptance is kept in ACache. A saved login is
 * restored after a simulated new process. A session ended on the server, or an IM disconnect for a
 * login on another device, leads to the login screen with the matching message.
 */
package cn.galvoro.zua.account;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ZuaUser;
import cn.galvoro.zua.activites.PrivacyAgreementActivity;
import cn.galvoro.zua.activites.RegisterProtocolActivity;
import cn.galvoro.zua.activites.UserInfoActivity;
import cn.galvoro.zua.activites.ZuaLoginActivity;
import cn.galvoro.zua.activites.ZuaMainActivity;
import cn.galvoro.zua.fragments.MineCounselorFragment;
import cn.galvoro.zua.fragments.MineUnLoginFragment;
import cn.galvoro.zua.network.cookie.CookieManager;
import cn.galvoro.zua.utils.ACache;
import cn.galvoro.zua.widget.GroupItemLayout;
import cn.galvoro.zua.widget.dialog.AgreementDialog;

import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AccountTestCase {

    private static AgreementDialog agreement(ZuaMainActivity main) {
        // The agreement is shown as a fragment, so it is found by scanning the activity's
        // fragments. null means it was not shown.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AgreementDialog) {
                return (AgreementDialog) fragment;
            }
        }
        return null;
    }

    @Test
    public void agreeingIsStoredSoTheAgreementIsNotAskedAgainAndItsLinksOpenTheTerms() {
        AgreementDialog dialog = agreement(launch());
        TextView links = dialog.getView().findViewById(R.id.tv_open_agreement);
        // The spans are expected in a fixed order: the first opens the registration terms and the
        // second the privacy agreement.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        spans[0].onClick(links);
        nextStarted(RegisterProtocolActivity.class);
        spans[1].onClick(links);
        nextStarted(PrivacyAgreementActivity.class);

        // continue_recharge is the agree button in this dialog.
        dialog.getView().findViewById(R.id.continue_recharge).performClick();
        // Agreeing stores "yes" under the agreement key, and the next launch reads that key.
        assertEquals("yes", ACache.get(RuntimeEnvironment.getApplication()).getAsString("AGREE_AGREE_AGREEMENT"));
        // A second launch must not add the dialog again.
        assertNull(agreement(launch()));
    }

    @Test
    public void cancellingTheAgreementClosesTheScreen() {
        ZuaMainActivity main = launch();
        agreement(main).getView().findViewById(R.id.cancel).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theSessionIsRestoredAtLaunch() throws Exception {
        loginAs("13800000002");
        // newProcess followed by a new Application.onCreate imitates a cold start, which leaves
        // only stored state to restore from.
        newProcess();
        RuntimeEnvironment.getApplication().onCreate();

        ZuaMainActivity main = mineTab();
        assertTrue(minePage(main) instanceof MineCounselorFragment);
        // The IM login is restored along with the app login.
        assertEquals("13800000002", EMClient.getInstance().getCurrentUser());
        click(main, R.id.mine_avatar);
        UserInfoActivity info = startNext(UserInfoActivity.class);
        // The name is loaded again from the server with the restored session.
        waitFor(() -> "李明".equals(((GroupItemLayout) info.findViewById(R.id.name)).getContent().getText().toString()));
    }

    @Test
    public void anExpiredSessionLeadsToTheLoginScreenWithItsMessage() throws Exception {
        loginAs("13800000001");
        // The first cookie for the server's URL is taken as the session.
        Cookie session = CookieManager.getInstance().getCookieJar().loadForRequest(HttpUrl.get(sServer.getUrl())).get(0);
        // The session is ended on the server alone, so the app still holds a cookie the server now
        // refuses.
        HttpURLConnection end = (HttpURLConnection) new URL(sServer.getUrl() + "security/logout").openConnection();
        end.setRequestMethod("POST");
        end.setRequestProperty("Cookie", session.name() + "=" + session.value());
        assertEquals(200, end.getResponseCode());

        click(mineTab(), R.id.mine_avatar);
        startNext(UserInfoActivity.class);
        // The next request made by the profile fails, and the app switches to login with the
        // time-out message in DIALOG_MESSAGE.
        Intent intent = nextStarted(ZuaLoginActivity.class);
        assertEquals(string(R.string.session_time_out), intent.getStringExtra(ZuaLoginActivity.DIALOG_MESSAGE));
        // The login screen is created with that intent to check that it turns the extra into a
        // dialog.
        start(ZuaLoginActivity.class, intent);
        assertTrue(shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(string(R.string.session_time_out)));
    }

    @Test
    public void aLoginOnAnotherDeviceLogsOutToTheLoginScreenWithItsMessage() {
        loginAs("13800000001");
        ZuaMainActivity main = mineTab();
        // The IM connection is dropped with the error for a login on another device.
        EMClient.getInstance().disconnectStandIn(EMError.USER_LOGIN_ANOTHER_DEVICE);

        Intent intent = nextStarted(ZuaLoginActivity.class);
        assertEquals(string(R.string.offline), intent.getStringExtra(ZuaLoginActivity.DIALOG_MESSAGE));
        // The app-side login is cleared as well, and the Mine tab falls back to the logged-out
        // page.
        assertFalse(ZuaUser.getInstance().isLogin());
        assertTrue(minePage(main) instanceof MineUnLoginFragment);
    }
}
