/*
 * Robolectric tests of the Mine tab as each kind of account sees it. The helpers from
 * AccountTestCase open the tab, log in by phone number, read the current page and its view, and
 * wait for work that finishes later. The phone number used with loginAs decides which Mine
 * fragment is shown. The role test reuses one main activity across four logins, so each login must
 * replace the page in place. The other tests check the contact-service dialing and the
 * unread-message badge as it updates.
 */
package cn.galvoro.zua.account;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.BuildingLookingRecordActivity;
import cn.galvoro.zua.activites.CounselorDetailsActivity;
import cn.galvoro.zua.activites.CounselorRecordActivity;
import cn.galvoro.zua.activites.LookingRecordActivity;
import cn.galvoro.zua.activites.MarketingManagerActivity;
import cn.galvoro.zua.activites.MyFollowActivity;
import cn.galvoro.zua.activites.MyHouseActivity;
import cn.galvoro.zua.activites.MyWalletActivity;
import cn.galvoro.zua.activites.SettingsActivity;
import cn.galvoro.zua.activites.ShowingSchemeActivity;
import cn.galvoro.zua.activites.StatisticsActivity;
import cn.galvoro.zua.activites.UserInfoActivity;
import cn.galvoro.zua.activites.ZuaLoginActivity;
import cn.galvoro.zua.activites.ZuaMainActivity;
import cn.galvoro.zua.conversation.ConversationActivity;
import cn.galvoro.zua.fragments.MineCounselorFragment;
import cn.galvoro.zua.fragments.MineLandlordFragment;
import cn.galvoro.zua.fragments.MineOperationFragment;
import cn.galvoro.zua.fragments.MineTenantFragment;
import cn.galvoro.zua.fragments.MineUnLoginFragment;
import cn.galvoro.zua.widget.GroupItemLayout;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest extends AccountTestCase {

    /** The Mine tab shows that page, and each entry (id, screen, id, screen...) opens its screen. */
    private static void assertPage(ZuaMainActivity main, Class<? extends Fragment> page, Object... entries) {
        // The entries are read in pairs of a view id and an expected activity class. An odd count
        // throws ArrayIndexOutOfBoundsException at entries[i + 1], and a swapped pair throws
        // ClassCastException.
        assertEquals(page, minePage(main).getClass());
        for (int i = 0; i < entries.length; i += 2) {
            // Each click is checked against its started screen before the next click. A mismatch
            // then points at the entry just clicked rather than at a later one.
            mineView(main).findViewById((Integer) entries[i]).performClick();
            nextStarted((Class<?>) entries[i + 1]);
        }
    }

    @Test
    public void eachRoleSeesItsOwnMinePageWhoseEntriesOpenTheirScreens() {
        // The tab opens before any login, so the logged-out page is checked first.
        ZuaMainActivity main = mineTab();
        // While logged out, every entry except settings must send the user to the login screen.
        assertPage(main, MineUnLoginFragment.class, R.id.mine_avatar, ZuaLoginActivity.class,
                R.id.msg, ZuaLoginActivity.class, R.id.mine_showings_record, ZuaLoginActivity.class,
                R.id.mine_follow, ZuaLoginActivity.class, R.id.mine_waller, ZuaLoginActivity.class,
                R.id.setting, SettingsActivity.class);
        // The main activity is kept, so this also checks that a login swaps the Mine page without
        // relaunching.
        loginAs("13800000001");
        assertPage(main, MineTenantFragment.class, R.id.mine_avatar, UserInfoActivity.class,
                R.id.msg, ConversationActivity.class, R.id.mine_showings_record, LookingRecordActivity.class,
                R.id.mine_follow, MyFollowActivity.class, R.id.mine_waller, MyWalletActivity.class,
                R.id.setting, SettingsActivity.class);
        loginAs("13800000002");
        // The counselor page uses its own view ids, for example settings rather than setting, and
        // has entries that other roles lack.
        assertPage(main, MineCounselorFragment.class, R.id.tenant_showings_record, CounselorRecordActivity.class,
                R.id.mine_showings_record, LookingRecordActivity.class, R.id.mine_waller, MyWalletActivity.class,
                R.id.mine_follow, MyFollowActivity.class, R.id.showings_scheme, ShowingSchemeActivity.class,
                R.id.consultant_homepage, CounselorDetailsActivity.class, R.id.settings, SettingsActivity.class);
        loginAs("13800000003");
        // The landlord page has separate ids for building records, followed consultants, marketing
        // and own houses.
        assertPage(main, MineLandlordFragment.class, R.id.building_showings_record, BuildingLookingRecordActivity.class,
                R.id.showings_record, LookingRecordActivity.class, R.id.follow_consultant, MyFollowActivity.class,
                R.id.marketing_manager, MarketingManagerActivity.class, R.id.mine_waller, MyWalletActivity.class,
                R.id.mine_house_resource, MyHouseActivity.class, R.id.setting, SettingsActivity.class);
        loginAs("13800000004");
        // The operations page ends the sequence with a fifth account and a fifth fragment type.
        assertPage(main, MineOperationFragment.class, R.id.operation_statistics, StatisticsActivity.class,
                R.id.mine_waller, MyWalletActivity.class, R.id.mine_follow, MyFollowActivity.class,
                R.id.showings_record, LookingRecordActivity.class, R.id.setting, SettingsActivity.class);
    }

    @Test
    public void contactServiceShowsTheServiceNumberAndOffersTheCall() {
        // Logging in before the tab opens means the page is built as the tenant's from the start.
        loginAs("13800000001");
        ZuaMainActivity main = mineTab();
        GroupItemLayout contact = mineView(main).findViewById(R.id.contact_service);
        // The service number arrives later, so the row is polled until it shows before it is
        // clicked.
        waitFor(() -> "400-860-1688".equals(contact.getContent().getText().toString()));
        contact.performClick();
        // getLatestDialog is the dialog opened by the click just before it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shownTexts(dialog.getWindow().getDecorView()).contains("400-860-1688"));
        // btn_p is the confirming button; only after it is pressed is an intent started.
        dialog.findViewById(R.id.btn_p).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in, so no call is placed.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:400-860-1688", call.getDataString());
    }

    @Test
    public void aNewChatMessageShowsOnTheUnreadCount() {
        loginAs("13800000001");
        ZuaMainActivity main = mineTab();
        // The badge is the msg_count view nested inside the msg row, not a view of its own.
        View count = mineView(main).findViewById(R.id.msg).findViewById(R.id.msg_count);
        // the tenant's two unread system messages
        waitFor(() -> shownTexts(count).contains("2"));
        // 李明's IM client writes to the logged-in tenant.
        EMMessage message = EMMessage.createTxtSendMessage("您好，明天可以看房", "13800000001");
        // The message is addressed to the logged-in tenant, and setFrom makes the counselor
        // account its sender. The tenant therefore sees it as incoming.
        message.setFrom("13800000002");
        EMClient.getInstance().chatManager().sendMessage(message);
        // The badge must go from 2 to 3, one more than the system messages counted earlier.
        waitFor(() -> shownTexts(count).contains("3"));
    }
}
