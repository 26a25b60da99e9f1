/*
 * Robolectric tests for the settings screen opened from the mine tab. They cover the version line
 * and its links, logout, checking for and downloading an update, a failed download, and the
 * no-update toast. All run against the shared test server sServer. The test that lowers the
 * server's latest version code restores it in a finally block, so later tests still see a newer
 * version.
 */
package cn.galvoro.zua.account;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ZuaUser;
import cn.galvoro.zua.activites.AboutActivity;
import cn.galvoro.zua.activites.OfficialAccountsActivity;
import cn.galvoro.zua.activites.SettingsActivity;
import cn.galvoro.zua.activites.ZuaMainActivity;
import cn.galvoro.zua.download.DownloadManager;
import cn.galvoro.zua.download.DownloadStatus;
import cn.galvoro.zua.download.callback.IDownloadCallback;
import cn.galvoro.zua.fragments.MineUnLoginFragment;
import cn.galvoro.zua.network.cookie.CookieManager;
import cn.galvoro.zua.utils.ACache;
import cn.galvoro.zua.widget.GroupItemLayout;

import com.hyphenate.chat.EMClient;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import zuaserver.ZuaServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AccountTestCase {

    /**
     * Clicks the setting entry on the given main activity's mine page and returns the
     * SettingsActivity that startNext yields for that click.
     */
    private SettingsActivity settings(ZuaMainActivity main) {
        mineView(main).findViewById(R.id.setting).performClick();
        return startNext(SettingsActivity.class);
    }

    /** The CommonDialog shown with that text. */
    private static Dialog shownDialog(int textRes) {
        // A one-slot array lets the lambda hand back the dialog it found. Polling stops only when
        // the latest dialog is showing and its decor view holds the text, so an earlier dialog
        // with other text is never returned.
        Dialog[] dialog = new Dialog[1];
        waitFor(() -> {
            dialog[0] = ShadowDialog.getLatestDialog();
            return dialog[0] != null && dialog[0].isShowing()
                    && shownTexts(dialog[0].getWindow().getDecorView()).contains(string(textRes));
        });
        return dialog[0];
    }

    @Test
    public void settingsShowTheVersionAndOpenTheOfficialAccountsAndAbout() {
        SettingsActivity settings = settings(mineTab());
        assertEquals("V1.0.0", ((GroupItemLayout) settings.findViewById(R.id.version)).getContent().getText().toString());
        // No login happens in this test, so the logout entry is expected to be gone.
        assertEquals(View.GONE, settings.findViewById(R.id.logout).getVisibility());
        click(settings, R.id.official_accounts);
        nextStarted(OfficialAccountsActivity.class);
        click(settings, R.id.about);
        AboutActivity about = startNext(AboutActivity.class);
        assertEquals("V1.0.0", ((TextView) about.findViewById(R.id.txt_version)).getText().toString());
    }

    @Test
    public void logoutEndsTheSessionKeepsTheAccountAndShowsTheLoggedOutPage() throws Exception {
        // The saved account is seeded before login, so the test can later check that logout keeps
        // it while clearing the User entry.
        ACache.get(RuntimeEnvironment.getApplication()).put("Account", "13800000001");
        loginAs("13800000001");
        ZuaMainActivity main = mineTab();
        SettingsActivity settings = settings(main);
        HttpUrl url = HttpUrl.get(sServer.getUrl());
        // Captures the session cookie before logout; it is replayed by hand at the end.
        Cookie session = CookieManager.getInstance().getCookieJar().loadForRequest(url).get(0);

        click(settings, R.id.logout);
        assertTrue(settings.isFinishing());
        // Cookies are cleared in the background, so the test polls until the jar holds none for
        // the server's URL.
        waitFor(() -> CookieManager.getInstance().getCookieJar().loadForRequest(url).isEmpty());

        assertFalse(ZuaUser.getInstance().isLogin());
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        assertTrue(minePage(main) instanceof MineUnLoginFragment);
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        assertEquals("13800000001", cache.getAsString("Account"));
        assertNull(cache.getAsString("User"));
        // A raw HttpURLConnection skips the app's cookie jar, so only the old session cookie set
        // on the next line is sent. The test expects the reply to carry result -2.
        HttpURLConnection old = (HttpURLConnection) new URL(sServer.getUrl() + "personal/getUserInfo").openConnection();
        old.setRequestProperty("Cookie", session.name() + "=" + session.value());
        try (Scanner answer = new Scanner(old.getInputStream(), "UTF-8")) {
            // The \A delimiter makes the whole stream a single token.
            assertTrue(answer.useDelimiter("\\A").next().contains("\"result\":-2"));
        }
    }

    @Test
    public void checkForUpdateOffersTheNewerVersionAndDownloadsItToTheVersionPath() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SettingsActivity settings = settings(mineTab());
        click(settings, R.id.version);
        // Confirms the dialog that offers the new version; the next dialog is a second
        // confirmation before downloading.
        shownDialog(R.string.check_new_version).findViewById(R.id.btn_p).performClick();
        // Robolectric's network is a slow mobile one (EDGE): the download is confirmed again.
        shownDialog(R.string.current_is_slot_network).findViewById(R.id.btn_p).performClick();

        // The package-named file under the cache dir's download folder is polled by length,
        // because the download finishes in the background.
        File apk = new File(settings.getCacheDir(), "download/cn.galvoro.zua.apk");
        waitFor(() -> apk.length() > 0);
        assertEquals("Zua 1.1.0 (2)", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aFailedDownloadIsReportedToItsCallback() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Starts a server on a free port and stops it at once, so the port is known but nothing
        // answers there and the download must fail.
        ZuaServer down = ZuaServer.start(0);
        int port = down.getPort();
        down.stop();
        // An AtomicInteger lets the code set by the callback be seen by the polling check,
        // whichever thread the callback runs on.
        AtomicInteger failure = new AtomicInteger();
        DownloadManager.getInstance().download("http://127.0.0.1:" + port + "/zua.apk",
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "failed.apk").getPath(), new IDownloadCallback() {
                    @Override
                    public void onDownloadFailure(int errorCode) {
                        failure.set(errorCode);
                    }

                    @Override
                    public void onDownloadSuccess(String pushId, String filePath) {
                    }
                });
        // Passes only once the callback has reported ERR_INVALID_FILE.
        waitFor(() -> failure.get() == DownloadStatus.ERR_INVALID_FILE);
    }

    @Test
    public void checkForUpdateWithTheSameVersionSaysSo() {
        // With the server's latest code at 1, the check finds nothing newer and shows the
        // not_found_new_version toast.
        sServer.setLatestVersionCode("1");
        try {
            SettingsActivity settings = settings(mineTab());
            click(settings, R.id.version);
            waitFor(() -> string(R.string.not_found_new_version).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Puts back 2 even when the wait fails, so the other update tests still find a newer
            // version.
            sServer.setLatestVersionCode("2");
        }
    }
}
