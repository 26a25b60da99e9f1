/*
 * Robolectric tests of the profile screen opened from the Mine tab's avatar. They cover picking a
 * new avatar, changing the nickname, and unbinding and then rebinding the email. Each test logs in
 * as a different account and checks both what the screens show and what the test server ends up
 * holding. Screens that the app starts are picked up with startNext or nextStartedForResult, and
 * their results are passed back by hand.
 */
package cn.galvoro.zua.account;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ZuaUser;
import cn.galvoro.zua.activites.BindEmailActivity;
import cn.galvoro.zua.activites.UpdateNickActivity;
import cn.galvoro.zua.activites.UserInfoActivity;
import cn.galvoro.zua.activites.ZuaMainActivity;
import cn.galvoro.zua.mvp.ZuaApiStores;
import cn.galvoro.zua.network.ApiClient;
import cn.galvoro.zua.widget.GroupItemLayout;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AccountTestCase {

    /** The profile as the Mine tab's avatar opens it, once loaded. */
    private UserInfoActivity profile(ZuaMainActivity main) {
        // The avatar click opens the profile screen, which startNext then creates and returns.
        click(main, R.id.mine_avatar);
        UserInfoActivity info = startNext(UserInfoActivity.class);
        // The profile fields fill in after a request, so a non-empty name is taken to mean loading
        // has finished.
        waitFor(() -> content(info, R.id.name).length() > 0);
        return info;
    }

    private static String content(Activity activity, int id) {
        // The id must point to a GroupItemLayout, or the cast fails. The value read is the row's
        // content text, not its label.
        return ((GroupItemLayout) activity.findViewById(id)).getContent().getText().toString();
    }

    private static String text(Activity activity, int id) {
        // This reads plain TextViews, such as the email, that are not GroupItemLayout rows.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheUserAndAChosenPictureBecomesTheAvatar() throws Exception {
        loginAs("13800000001");
        UserInfoActivity info = profile(mineTab());
        assertEquals("租客小陈", content(info, R.id.name));
        assertEquals("13800000001", content(info, R.id.mobile));
        assertEquals("tenant@example.com", text(info, R.id.email));

        click(info, R.id.avatar);
        // The avatar click must have asked the picture selector for an image before a result is
        // faked.
        assertNotNull(PictureSelector.getStandInLastRequest());
        File picture = new File(info.getCacheDir(), "picked.png");
        // The image is downloaded from the test server into the app's cache, so the picked path
        // names a real file that can be uploaded.
        try (InputStream in = new URL(sServer.getUrl() + "images/picked.png").openStream()) {
            // REPLACE_EXISTING lets the copy succeed when the file is left from an earlier run.
            Files.copy(in, picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The picked media are delivered straight to onActivityResult with request code 188 and
        // RESULT_OK, as the selector would return them.
        shadowOf(info).callOnActivityResult(188, Activity.RESULT_OK,
                PictureSelector.createStandInResult(Collections.singletonList(new LocalMedia(picture.getPath()))));
        waitFor(() -> string(R.string.save_avatar_success).equals(ShadowToast.getTextOfLatestToast()));

        // After the success toast, the logged-in user's cached header image must point into the
        // server's uploads path.
        String avatar = ZuaUser.getInstance().getUserBean().getHeaderImg();
        assertTrue(avatar, avatar.startsWith(sServer.getUrl() + "uploads/"));
        // The same URL is read back from the server with a blocking request, which shows the
        // upload was saved there as well as locally.
        assertEquals(avatar, ApiClient.retrofit(ZuaApiStores.ServerUrl).create(ZuaApiStores.class)
                .getUserInfo().toBlocking().first().getData().getAvatar());
    }

    @Test
    public void aNewNicknameShowsOnTheProfileAndTheMineTab() {
        loginAs("13800000002");
        ZuaMainActivity main = mineTab();
        UserInfoActivity info = profile(main);
        click(info, R.id.name);
        UpdateNickActivity nick = startNext(UpdateNickActivity.class);
        type(nick, R.id.name, "李经理");
        click(nick, R.id.save);
        // Saving finishes the nickname screen only after the update returns, so waiting for that
        // makes the next checks meaningful.
        waitFor(nick::isFinishing);

        assertEquals("李经理", content(info, R.id.name));
        // The Mine tab's nick view updates as well, without the tab being reopened.
        assertEquals("李经理", text(main, R.id.nick));
    }

    @Test
    public void theEmailIsUnboundAfterConfirmingAndBoundWithItsCode() {
        loginAs("13800000003");
        UserInfoActivity info = profile(mineTab());
        click(info, R.id.unbind);
        // The unbind asks for confirmation first, and nothing changes until btn_p is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_p).performClick();
        // The bind button reappears only once the unbind request has succeeded.
        waitFor(() -> info.findViewById(R.id.bind).getVisibility() == View.VISIBLE);
        assertEquals(string(R.string.unbind_success), ShadowToast.getTextOfLatestToast());

        click(info, R.id.bind);
        // The bind screen is started for a result, so the request is kept and its intent is used
        // to create the screen.
        ShadowActivity.IntentForResult request = nextStartedForResult(info, BindEmailActivity.class);
        BindEmailActivity bind = start(BindEmailActivity.class, request.intent);
        type(bind, R.id.email, "boss@example.com");
        click(bind, R.id.get_security_code);
        // The server records the code it sends for each email, and the test types back exactly
        // that code.
        waitFor(() -> sServer.sentCode("boss@example.com") != null);
        type(bind, R.id.security_code, sServer.sentCode("boss@example.com"));
        click(bind, R.id.bind);
        waitFor(bind::isFinishing);
        // The bind screen's result is fed back to the profile by hand, with the captured request
        // intent.
        shadowOf(info).receiveResult(request.intent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());

        assertEquals("boss@example.com", text(info, R.id.email));
        assertEquals(View.VISIBLE, info.findViewById(R.id.unbind).getVisibility());
    }
}
