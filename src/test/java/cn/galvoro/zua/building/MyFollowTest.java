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
import cn.galvoro.zua.mvp.ZuaApiStores;
import cn.galvoro.zua.network.ApiClient;
import cn.galvoro.zua.widget.ptr.PullToRefreshLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyFollowTest extends BuildingTestCase {

    /** Opened as the Mine pages do, by the tenant who follows 2 apartments and 1 counsellor. */
    private MyFollowActivity openFollows() {
        loginAs("13800000001");
        Activity host = host();
        return start(MyFollowActivity.class, () -> host.startActivity(new Intent(host, MyFollowActivity.class)));
    }

    /** The list of the tab, once it shows the text. */
    private static RecyclerView rows(MyFollowActivity activity, Class<? extends Fragment> tab, String text) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                RecyclerView rows = ((PullToRefreshLayout) fragment.getView().findViewById(R.id.list)).getRecyclerView();
                waitFor(() -> shownTexts(rows).contains(text));
                return rows;
            }
        }
        throw new AssertionError(tab.getSimpleName() + " not shown");
    }

    /** Long-presses the row showing the text and confirms the unfollow. */
    private static void unfollow(RecyclerView rows, String text) {
        View row = textView(rows, text);
        while (row.getParent() != rows) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        dialog().findViewById(R.id.btn_p).performClick();
    }

    @Test
    public void followedApartmentsShowByBuildingAndOpenTheirDetail() {
        MyFollowActivity activity = openFollows();
        RecyclerView rows = rows(activity, FollowHouseFragment.class, "TIT创意园");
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
        apartment.findViewById(R.id.tb_focus).performClick();

        unfollow(rows(activity, FollowHouseFragment.class, "180.0㎡"), "180.0㎡");
        ZuaApiStores api = ApiClient.retrofit(ZuaApiStores.ServerUrl).create(ZuaApiStores.class);
        waitFor(() -> api.getFollowHouseList(1, 20, 1).toBlocking().first().getData().getAllResult().stream()
                .flatMap(mansion -> mansion.getAllHouseList().stream()).noneMatch(house -> house.getId() == 1001));
    }

    @Test
    public void followedCounsellorsOpenTheirPageFollowsRefreshAndALongPressRemovesOne() {
        MyFollowActivity activity = openFollows();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        RecyclerView rows = rows(activity, FollowCounselorFragment.class, "王芳");
        click(rows, "王芳");
        assertEquals(102, started(CounselorDetailsActivity.class).getIntExtra("data", 0));

        CounselorDetailsActivity counselor = start(CounselorDetailsActivity.class,
                () -> CounselorDetailsActivity.startActivity(activity, 103));
        waitFor(() -> shownTexts(decor(counselor)).contains("陈晓东"));
        counselor.findViewById(R.id.txt_follow).performClick();
        rows(activity, FollowCounselorFragment.class, "陈晓东");

        unfollow(rows, "王芳");
        waitFor(() -> !shownTexts(rows).contains("王芳"));
        assertTrue(shownTexts(rows).contains("陈晓东"));
    }
}
