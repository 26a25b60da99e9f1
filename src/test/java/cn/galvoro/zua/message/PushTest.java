/*
 * Checks the push side of the account lifecycle and of notifications. The login test reads the IM
 * client's current user and the stored push alias across login, logout and a restore through
 * ZuaUser.init. openNotification hands an extras string to the push interface as an opened
 * notification and returns the Intent of the screen started in response. The badge test raises the
 * Mine tab's count with a received push.
 */
package cn.galvoro.zua.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ZuaUser;
import cn.galvoro.zua.activites.CounselorDetailsActivity;
import cn.galvoro.zua.activites.SystemMessageActivity;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends MessageTestCase {

    private static Intent openNotification(String extraJson) {
        JPushInterface.openNotification(RuntimeEnvironment.getApplication(), extraJson);
        // Idling the main looper runs the work the open posted, so the screen's Intent is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void loginSignsInToImAndSetsTheAliasLogoutUndoesBothAndRestoreSignsInAgain() {
        loginAs("13800000002");
        assertEquals("13800000002", EMClient.getInstance().getCurrentUser());
        assertEquals("13800000002", JPushInterface.getStoredAlias());

        ZuaUser.getInstance().logout();
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        assertNull(JPushInterface.getStoredAlias());

        loginAs("13800000002");
        // After the IM client is cleared, init must sign in again with the saved user, without a
        // new login.
        EMClient.getInstance().reset();
        ZuaUser.getInstance().init();
        assertEquals("13800000002", EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void openedNotificationOpensTheScreenOfItsType() {
        loginAs("13800000001");
        // The value "1" in the extras arrives as the int extra 1 on the counsellor screen.
        Intent counselor = openNotification("{\"type\":\"3\",\"value\":\"1\",\"roleType\":\"1\"}");
        assertEquals(CounselorDetailsActivity.class.getName(), counselor.getComponent().getClassName());
        assertEquals(1, counselor.getIntExtra(CounselorDetailsActivity.EXTRA_DATA, -1));
        // A null extras string and a malformed one both fall back to the system message list.
        assertEquals(SystemMessageActivity.class.getName(), openNotification(null).getComponent().getClassName());
        assertEquals(SystemMessageActivity.class.getName(), openNotification("{bad").getComponent().getClassName());
    }

    @Test
    public void receivedPushRaisesTheBadge() {
        loginAs("13800000001");
        Activity mine = openMinePage();
        TextView badge = mine.findViewById(R.id.msg_count);
        waitFor(() -> "2".equals(badge.getText().toString()));
        // A received notification, even with null extras, raises the badge by one, from 2 to 3.
        JPushInterface.receiveNotification(RuntimeEnvironment.getApplication(), null);
        waitFor(() -> "3".equals(badge.getText().toString()));
    }
}
