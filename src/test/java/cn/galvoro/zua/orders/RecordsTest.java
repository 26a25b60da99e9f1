/*
 * Tests the tenant's records screen: the five status tabs, cancelling from a row and from the
 * detail screen, the links a row opens, and the empty and signed-out lists. Each test logs in
 * first and reads rows through the shared tab, rows and row helpers. loaded() adds a wait until a
 * tab shows a given text, since tabs fill from the server asynchronously. The cancelling tests
 * first create a booking with book(), so the booking they cancel is one the test made itself.
 */
package cn.galvoro.zua.orders;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ZuaUser;
import cn.galvoro.zua.activites.BuildingDetailActivity;
import cn.galvoro.zua.activites.EvaluateActivity;
import cn.galvoro.zua.activites.LookingDetailedListActivity;
import cn.galvoro.zua.activites.LookingRecordActivity;
import cn.galvoro.zua.bean.LookingRecordBean;
import cn.galvoro.zua.conversation.ChatActivity;
import cn.galvoro.zua.fragments.LookingRecordListFragment;
import cn.galvoro.zua.library.db.dao.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest extends OrdersTestCase {

    /** As the Mine pages open it. */
    private static LookingRecordActivity openRecords() {
        return Robolectric.buildActivity(LookingRecordActivity.class).setup().get();
    }

    /**
     * Switches to the tab and polls until its list shows the text, then returns the tab for row
     * lookups.
     */
    private static LookingRecordListFragment loaded(LookingRecordActivity records, int status, String text) {
        LookingRecordListFragment tab = tab(records, status);
        waitFor(() -> shownTexts(rows(tab)).contains(text));
        return tab;
    }

    @Test
    public void tabsListTheUsersBookingsByStatus() {
        loginAs("13800000001");
        LookingRecordActivity records = openRecords();
        // One page for each status in tab()'s list.
        assertEquals(5, ((ViewPager) records.findViewById(R.id.pager)).getAdapter().getCount());
        LookingRecordListFragment all = loaded(records, -1, "TIT创意园");
        assertTrue(shownTexts(rows(all)).contains("广州国际金融中心"));
        LookingRecordListFragment toEvaluate = loaded(records, 3, "广州国际金融中心");
        // A building that is shown under the all tab but missing here proves that the to-evaluate
        // tab filters by status.
        assertFalse(shownTexts(rows(toEvaluate)).contains("TIT创意园"));
        assertTrue(shownTexts(row(toEvaluate, "广州国际金融中心")).contains("待评价"));
        loaded(records, 4, "TIT创意园");
    }

    @Test
    public void cancellingARowMovesItToCancelled() {
        loginAs("13800000001");
        // Creates the booking for building 4 that then appears under the booked tab.
        book(4);
        LookingRecordActivity records = openRecords();
        // The cancelled tab is resolved first, so the pager is left on the booked tab whose row is
        // clicked.
        LookingRecordListFragment cancelled = tab(records, 10);
        LookingRecordListFragment booked = loaded(records, 0, "越秀城市广场");
        click(row(booked, "越秀城市广场").findViewById(R.id.cancel));
        // The cancel button asks for confirmation first, and nothing moves until the dialog is
        // confirmed.
        assertTrue(dialogShows("确定要取消本次预约吗？"));
        clickInDialog("确定");
        // Both tabs must update: the row appears under cancelled and leaves booked.
        waitFor(() -> shownTexts(rows(cancelled)).contains("越秀城市广场"));
        waitFor(() -> !shownTexts(rows(booked)).contains("越秀城市广场"));
    }

    @Test
    public void rowsOpenTheChatTheCallTheBuildingAndTheDetail() {
        loginAs("13800000001");
        LookingRecordActivity records = openRecords();
        // A booking with no apartment yet shows the placeholder text. Its chat button opens
        // ChatActivity with a contact User extra.
        View counselorBooking = row(loaded(records, 0, "正在为您分配房源…"), "正在为您分配房源…");
        click(counselorBooking.findViewById(R.id.exchange));
        Intent chat = shadowOf(app()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("13800000002", ((User) chat.getParcelableExtra("contact")).getId());

        click(counselorBooking.findViewById(R.id.contact));
        // The contact button asks first, and only the dialog's call button starts an ACTION_DIAL
        // Intent with a tel: URI.
        clickInDialog("呼叫");
        Intent call = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());

        click(counselorBooking.findViewById(R.id.house_layout));
        // With no apartment assigned, the house area only repeats the placeholder as a toast
        // instead of opening a building.
        assertEquals("正在为您分配房源…", ShadowToast.getTextOfLatestToast());
        View viewed = row(loaded(records, 3, "广州国际金融中心"), "广州国际金融中心");
        click(viewed.findViewById(R.id.house_layout));
        Intent building = shadowOf(app()).getNextStartedActivity();
        assertEquals(BuildingDetailActivity.class.getName(), building.getComponent().getClassName());
        // A viewed booking opens the building detail with the building id in the int extra data.
        assertEquals(1, building.getIntExtra("data", 0));

        click(viewed);
        LookingDetailedListActivity detail = started(LookingDetailedListActivity.class);
        // The detail loads from the server, so the test waits for the order number before reading
        // the status and apartment line.
        waitFor(() -> shownTexts(detail.getWindow().getDecorView()).contains("ZA202405180001"));
        assertEquals("待评价", ((TextView) detail.findViewById(R.id.looking_status)).getText().toString());
        assertTrue(shownTexts(detail.getWindow().getDecorView()).contains("2801室  180㎡精装修  240元/㎡/月"));
        clickText(detail.getWindow().getDecorView(), "评价");
        Intent evaluate = shadowOf(app()).getNextStartedActivity();
        assertEquals(EvaluateActivity.class.getName(), evaluate.getComponent().getClassName());
        // The evaluate screen receives the whole LookingRecordBean, and its id must be 1.
        assertEquals(1, ((LookingRecordBean) evaluate.getParcelableExtra("data")).getId());
    }

    @Test
    public void theDetailCancelsTheBooking() {
        loginAs("13800000001");
        // Creates the booking for building 5, so this test cancels a booking of its own.
        book(5);
        LookingRecordActivity records = openRecords();
        LookingRecordListFragment booked = loaded(records, 0, "保利世贸中心");
        click(row(booked, "保利世贸中心"));
        LookingDetailedListActivity detail = started(LookingDetailedListActivity.class);
        waitFor(() -> shownTexts(detail.getWindow().getDecorView()).contains("取消预约"));
        assertEquals("预约中", ((TextView) detail.findViewById(R.id.looking_status)).getText().toString());

        clickText(detail.getWindow().getDecorView(), "取消预约");
        clickInDialog("确定");
        // Cancelling on the detail updates its own status label, removes the cancel action and
        // drops the row from the booked tab.
        waitFor(() -> "已取消".equals(((TextView) detail.findViewById(R.id.looking_status)).getText().toString()));
        assertFalse(shownTexts(detail.getWindow().getDecorView()).contains("取消预约"));
        waitFor(() -> !shownTexts(rows(booked)).contains("保利世贸中心"));
    }

    @Test
    public void withoutBookingsOrLoginTheListSaysSo() {
        // This account has no bookings, so the all tab shows the empty text. After logout, the
        // same tab shows the retry text instead, which tells an empty answer apart from a failed
        // load.
        loginAs("13800000003");
        LookingRecordListFragment all = tab(openRecords(), -1);
        waitFor(() -> shownTexts(all.getView()).contains("暂无数据"));

        ZuaUser.getInstance().logout();
        LookingRecordListFragment loggedOut = tab(openRecords(), -1);
        waitFor(() -> shownTexts(loggedOut.getView()).contains("加载失败，点击重试"));
    }
}
