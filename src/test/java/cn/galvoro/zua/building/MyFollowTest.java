/*
 * Robolectric tests of the follow list screen for tenant 13800000001, which has an apartments tab
 * and a counsellors tab. rows locates a tab's fragment, waits until its list shows a given text
 * and returns that list; unfollow long-presses a row and confirms the dialog. The tests check that
 * rows open their detail, that a follow made on another screen appears in the list while this
 * screen stays open, and that a confirmed long-press removes the row.
 */
package cn.galvoro.zua.building;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.BuildingHouseActivity;
import cn.galvoro.zua.activites.CounselorDetailsActivity;
import cn.galvoro.zua.activites.MyFollowActivity;
import cn.galvoro.zua.fragments.FollowCounselorFragment;
import cn.galvoro.zua.fragments.FollowHouseFragment;
import cn.galvoro.zua.widget.ptr.PullToRefreshLayout;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyFollowTest extends BuildingTestCase {

    /** Opened as the Mine pages do, by the tenant who follows 2 apartments and 1 counsellor. */
    private MyFollowActivity openFollows() {
        loginAs("13800000001");
        Activity host = host();
        // The Mine pages start this screen with a plain Intent and no extras.
        return start(MyFollowActivity.class, () -> host.startActivity(new Intent(host, MyFollowActivity.class)));
    }

    /** The list of the tab, once it shows the text. */
    private static RecyclerView rows(MyFollowActivity activity, Class<? extends Fragment> tab, String text) {
        // Only fragments attached to the manager are searched; if none is of the requested tab,
        // the helper throws AssertionError.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                RecyclerView rows = ((PullToRefreshLayout) fragment.getView().findViewById(R.id.list)).getRecyclerView();
                // Waits before returning, so callers always act on a loaded list. The text may be
                // in any visible view of the list.
                waitFor(() -> shownTexts(rows).contains(text));
                return rows;
            }
        }
        throw new AssertionError(tab.getSimpleName() + " not shown");
    }

    /** Long-presses the row showing the text and confirms the unfollow. */
    private static void unfollow(RecyclerView rows, String text) {
        // The text must be shown in the list. The walk climbs to the list's direct child, the row
        // itself, which then receives the long-press.
        View row = textView(rows, text);
        while (row.getParent() != rows) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        // btn_p is the confirming button of the dialog the long-press shows.
        dialog().findViewById(R.id.btn_p).performClick();
    }

    @Test
    public void followedApartmentsShowByBuildingAndOpenTheirDetail() {
        MyFollowActivity activity = openFollows();
        RecyclerView rows = rows(activity, FollowHouseFragment.class, "TIT创意园");
        // The 420.0㎡ row is apartment 1002, and its detail is started with "id".
        click(rows, "420.0㎡");
        assertEquals(1002, started(BuildingHouseActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void followingAnApartmentRefreshesTheListAndALongPressUnfollows() {
        MyFollowActivity activity = openFollows();
        rows(activity, FollowHouseFragment.class, "TIT创意园");
        BuildingHouseActivity apartment = start(BuildingHouseActivity.class,
                () -> BuildingHouseActivity.startActivity(activity, 1001));
        waitFor(() -> shownTexts(decor(apartment)).contains("2801室"));
        // tb_focus follows apartment 1001; the follow list then shows its 180.0㎡ row without the
        // test refreshing it.
        apartment.findViewById(R.id.tb_focus).performClick();

        // 2801室 (180㎡) heads 广州国际金融中心's rows; once unfollowed, 3105室 (420㎡) heads them.
        RecyclerView rows = rows(activity, FollowHouseFragment.class, "180.0㎡");
        unfollow(rows, "180.0㎡");
        waitFor(() -> !shownTexts(rows).contains("180.0㎡"));
        // The first three shown texts are the building header followed by the area and fit-out of
        // its first apartment.
        assertEquals(List.of("广州国际金融中心", "420.0㎡", "精装修"), shownTexts(rows).subList(0, 3));

        FollowHouseFragment tab = (FollowHouseFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(FollowHouseFragment.class::isInstance).findFirst().get();
        // Keeps the item at position 0 so the test can tell, by identity, when the refresh has
        // replaced the list's data.
        Object shown = tab.getAdapter().getItem(0);
        // Called directly, as a pull would do. The reloaded data must also lack the unfollowed
        // apartment.
        tab.onRefresh();
        waitFor(() -> tab.getAdapter().getItemSize() > 0 && tab.getAdapter().getItem(0) != shown);
        assertFalse(shownTexts(rows).contains("180.0㎡"));
    }

    @Test
    public void followedCounsellorsOpenTheirPageFollowsRefreshAndALongPressRemovesOne() {
        MyFollowActivity activity = openFollows();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        // The pager moved to the second page first, so the counsellor tab's list is shown.
        RecyclerView rows = rows(activity, FollowCounselorFragment.class, "王芳");
        click(rows, "王芳");
        // 王芳 is counsellor 102, passed under "data".
        assertEquals(102, started(CounselorDetailsActivity.class).getIntExtra("data", 0));

        CounselorDetailsActivity counselor = start(CounselorDetailsActivity.class,
                () -> CounselorDetailsActivity.startActivity(activity, 103));
        waitFor(() -> shownTexts(decor(counselor)).contains("陈晓东"));
        // Follows counsellor 103. The next line waits for 陈晓东 to appear in the follow list, with
        // no refresh by the test.
        counselor.findViewById(R.id.txt_follow).performClick();
        rows(activity, FollowCounselorFragment.class, "陈晓东");

        unfollow(rows, "王芳");
        waitFor(() -> !shownTexts(rows).contains("王芳"));
        // Only 王芳 is removed; the counsellor followed just before stays.
        assertTrue(shownTexts(rows).contains("陈晓东"));
    }
}
