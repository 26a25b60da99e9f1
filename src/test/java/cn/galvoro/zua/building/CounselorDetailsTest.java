/*
 * Robolectric tests of the counsellor detail screen against the test server. Each test opens the
 * screen the way its callers do and waits for server data before asserting. The tests cover the
 * profile, evaluations and records; following and unfollowing, which post CounselorFollowEvent on
 * EventBus; free versus paid booking; the booked label; the counsellor's own page; and an unknown
 * id. In the server's data, 101 is already booked by tenant 13800000001, 102 charges for viewings,
 * 103 is free, and 13800000002 logs in as counsellor 李明.
 */
package cn.galvoro.zua.building;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.BadCommentsAppealActivity;
import cn.galvoro.zua.activites.ChargeSubscribeLookingActivity;
import cn.galvoro.zua.activites.CounselorDetailsActivity;
import cn.galvoro.zua.activites.EvaluationListActivity;
import cn.galvoro.zua.activites.SubscribeLookingActivity;
import cn.galvoro.zua.bean.CounselorDetailBean;
import cn.galvoro.zua.event.CounselorFollowEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CounselorDetailsTest extends BuildingTestCase {

    /** Counts the follow events the counsellor page posts. */
    public static class Follows {
        /**
         * Counts events received while registered. The follow test waits for 2, one per click.
         */
        int mCount;

        @Subscribe
        public void onEvent(CounselorFollowEvent event) {
            mCount++;
        }
    }

    /**
     * The name is filled only after the server's detail arrives, so waiting on it means later
     * assertions see loaded data.
     */
    private CounselorDetailsActivity openCounselor(int id) {
        CounselorDetailsActivity activity = start(CounselorDetailsActivity.class,
                () -> CounselorDetailsActivity.startActivity(host(), id));
        TextView name = activity.findViewById(R.id.txt_name);
        waitFor(() -> name.getText().length() > 0);
        return activity;
    }

    @Test
    public void showsTheProfileEvaluationsAndRecords() {
        CounselorDetailsActivity activity = openCounselor(101);
        List<String> texts = shownTexts(decor(activity));
        // Each text must be shown, meaning visible, somewhere in the window.
        for (String text : new String[]{"李明", "金牌顾问", "积分 3280", "近3月成交86笔", "张先生", "陈先生", "2024-05-12"}) {
            assertTrue(text, texts.contains(text));
        }
        // The page shows only part of the evaluations (the full list for 101 has 5), and with no
        // counsellor logged in there is no appeal entry.
        assertFalse(texts.contains("黄女士"));
        assertFalse(texts.contains("差评申诉"));

        // 查看更多 is looked up only inside the transaction record block. The older record 2023-10-18
        // appears only after that further load.
        click(activity.findViewById(R.id.transaction_record), "查看更多");
        waitFor(() -> shownTexts(decor(activity)).contains("2023-10-18"));
        click(decor(activity), "查看全部评价");
        // The evaluation list receives the counsellor id under "id", whereas the detail screen
        // itself is started with "data".
        assertEquals(101, started(EvaluationListActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void followAndUnfollowPostTheFollowEvent() {
        Follows follows = new Follows();
        // Registered before the page opens and unregistered in finally, because the default
        // EventBus outlives the test; a subscriber left behind would count events from later
        // tests.
        EventBus.getDefault().register(follows);
        try {
            loginAs("13800000001");
            CounselorDetailsActivity activity = openCounselor(103);
            TextView follow = activity.findViewById(R.id.txt_follow);
            follow.performClick();
            // The second click waits until the first has taken effect, so it unfollows instead of
            // racing the first request.
            waitFor(() -> "已关注".contentEquals(follow.getText()));
            follow.performClick();
            // One event for the follow and one for the unfollow. After the unfollow, the label
            // returns to "+ 关注".
            waitFor(() -> follows.mCount == 2);
            assertEquals("+ 关注", follow.getText().toString());
        } finally {
            EventBus.getDefault().unregister(follows);
        }
    }

    @Test
    public void bookingOpensTheFreeOrThePaidViewing() {
        loginAs("13800000001");
        CounselorDetailsActivity free = openCounselor(103);
        // Counsellor 103 books for free, so the click opens the booking screen directly.
        free.findViewById(R.id.sub_looking_house).performClick();
        started(SubscribeLookingActivity.class);

        CounselorDetailsActivity paid = openCounselor(102);
        paid.findViewById(R.id.sub_looking_house).performClick();
        // Counsellor 102 charges, so the click shows a choice dialog instead. Its charge option
        // opens the paid booking and passes the whole counsellor bean as the "data" parcelable.
        dialog().findViewById(R.id.layout_charge_subscribe).performClick();
        Intent charge = started(ChargeSubscribeLookingActivity.class);
        assertEquals(102, ((CounselorDetailBean) charge.getParcelableExtra("data")).getId());
    }

    @Test
    public void aBookedCounsellorShowsBooked() {
        loginAs("13800000001");
        CounselorDetailsActivity activity = openCounselor(101);
        // The label changes only after the booking status arrives from the server, so the test
        // waits for it.
        waitFor(() -> "已预约".contentEquals(((TextView) activity.findViewById(R.id.sub_looking_house)).getText()));
    }

    @Test
    public void theCounsellorsOwnPageOffersTheAppealButNoFollowOrBooking() {
        loginAs("13800000002");
        Activity host = host();
        CounselorDetailsActivity activity = start(CounselorDetailsActivity.class,
                () -> host.startActivity(new Intent(host, CounselorDetailsActivity.class)));
        waitFor(() -> shownTexts(decor(activity)).contains("李明"));
        // On the counsellor's own page, both the follow button and the booking bar are gone.
        assertEquals(View.GONE, activity.findViewById(R.id.txt_follow).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.operation).getVisibility());
        click(decor(activity), "差评申诉");
        started(BadCommentsAppealActivity.class);
    }

    @Test
    public void anUnknownCounsellorShowsTheLoadingFailure() {
        CounselorDetailsActivity activity = start(CounselorDetailsActivity.class,
                () -> CounselorDetailsActivity.startActivity(host(), 999));
        // The server does not know id 999, so the page shows the retry text instead of a profile.
        waitFor(() -> shownTexts(decor(activity)).contains("加载失败，点击重试"));
    }
}
