/*
 * Exercises the home tab of the main screen against the ZuaServer that ServerTestCase provides:
 * switching city (successfully and failing), the district picker's search, the category shortcut,
 * the hot building and counsellor lists, the group tile, and the banners and ad. The current city
 * in CityManager is shared state that outlives an activity. Screens.cleanSlate runs before each
 * test, and the city is set back to 广州市 after each, so a switch cannot leak into the next test.
 * Screens' tab, rows, tap and tapRow helpers find fragments, read list rows as text and click
 * items by their label.
 */
package cn.galvoro.zua.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ServerTestCase;
import cn.galvoro.zua.activites.BuildingDetailActivity;
import cn.galvoro.zua.activites.CounselorDetailsActivity;
import cn.galvoro.zua.activites.HouseResourceGroupActivity;
import cn.galvoro.zua.activites.SelectCityActivity;
import cn.galvoro.zua.activites.WebViewActivity;
import cn.galvoro.zua.activites.ZuaMainActivity;
import cn.galvoro.zua.fragments.CounselorListFragment;
import cn.galvoro.zua.fragments.HouseResourceFragment;
import cn.galvoro.zua.fragments.ZuaIndexFragment;
import cn.galvoro.zua.network.ApiClient;
import cn.galvoro.zua.tools.CityManager;
import cn.galvoro.zua.widget.IndexDatasLayout;
import cn.galvoro.zua.widget.ptr.PullToRefreshLayout;
import zuaserver.ZuaServer;

import static cn.galvoro.zua.home.Screens.rows;
import static cn.galvoro.zua.home.Screens.tab;
import static cn.galvoro.zua.home.Screens.tap;
import static cn.galvoro.zua.home.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends ServerTestCase {
    /**
     * The controller is kept so a test can pause, stop, restart and resume the main screen around
     * another activity.
     */
    private ActivityController<ZuaMainActivity> mMain;

    /**
     * The main screen with its home page loaded and the city's filter conditions in.
     */
    private ZuaMainActivity launch() {
        mMain = Robolectric.buildActivity(ZuaMainActivity.class).setup();
        IndexDatasLayout figures = mMain.get().findViewById(R.id.layout_datas);
        // The figures layout gets children only after the home data has loaded, so this marks the
        // page as ready.
        waitFor(() -> figures.getChildCount() > 0);
        return mMain.get();
    }

    @Before
    public void cleanSlate() throws Exception {
        Screens.cleanSlate();
    }

    @After
    public void backToTheDefaultCity() {
        Screens.loadCity("广州市");
    }

    private static String shown(ZuaMainActivity activity) {
        // Collects the shown texts of the whole window as one string, so callers can check whether
        // it contains a given text.
        return shownTexts(activity.getWindow().getDecorView()).toString();
    }

    @Test
    public void switchingCityReloadsHomeHousesAndCounsellors() {
        ZuaMainActivity activity = launch();
        HouseResourceFragment houses = tab(activity, R.id.tab_house, HouseResourceFragment.class);
        CounselorListFragment counsellors = tab(activity, R.id.tab_counselor, CounselorListFragment.class);
        // Both tabs are opened first so they load the current city's lists (7 buildings, 4
        // counsellors). This makes the later changes show that the switch reloaded them.
        waitFor(() -> rows(houses).size() == 7 && rows(counsellors).size() == 4);
        tab(activity, R.id.tab_index, ZuaIndexFragment.class);

        activity.findViewById(R.id.layout_district).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The main screen is paused and stopped while the city picker runs, then restarted and
        // resumed, as when the user leaves and returns.
        mMain.pause().stop();
        SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class, intent).setup().get();
        tap(select.findViewById(R.id.list), "深圳市");
        // The picker finishes only once the switch has succeeded; the failing test shows it stays
        // open otherwise.
        waitFor(select::isFinishing);
        mMain.restart().resume();

        // The hot buildings tab gets the new city's list through IndexHouserDataRefreshEvent.
        waitFor(() -> shown(activity).contains("深圳湾科技生态园"));
        assertEquals("深圳市", ((TextView) activity.findViewById(R.id.district)).getText().toString());
        tab(activity, R.id.tab_house, HouseResourceFragment.class);
        // The houses tab now holds the new city's 20 buildings, led by a building from that city.
        waitFor(() -> rows(houses).size() == 20 && rows(houses).get(0).equals("平安金融中心"));
        tab(activity, R.id.tab_counselor, CounselorListFragment.class);
        waitFor(() -> rows(counsellors).equals(Arrays.asList("刘洋", "黄婷", "周杰")));
    }

    @Test
    public void failedCitySwitchShowsTheMessageAndKeepsTheCity() {
        ZuaMainActivity activity = launch();
        activity.findViewById(R.id.layout_district).performClick();
        // Starting and at once stopping a server yields a URL with nothing listening there, so the
        // city switch request fails.
        ZuaServer down = ZuaServer.start(0);
        down.stop();
        System.setProperty(ApiClient.SERVER_URL_SETTING, down.getUrl());
        SelectCityActivity select;
        try {
            select = Robolectric.buildActivity(SelectCityActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            tap(select.findViewById(R.id.list), "深圳市");
            waitFor(() -> "切换城市失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Points ApiClient back at the shared test server even if the wait fails, so later
            // requests still work.
            System.setProperty(ApiClient.SERVER_URL_SETTING, sServer.getUrl());
        }
        assertFalse(select.isFinishing());
        // A failed switch leaves both the picker and CityManager's current city unchanged.
        assertEquals("广州市", CityManager.getInstance().getCurrentCity());
    }

    @Test
    public void districtPickerSearchOpensTheHousesTabFiltered() {
        ZuaMainActivity activity = launch();
        activity.findViewById(R.id.txt_district).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup wheels = picker.findViewById(R.id.optionspicker);
        // Moves both wheels to index 1, which gives district "天河区" and area "珠江新城".
        turn((NumberPicker) wheels.getChildAt(0), 1);
        turn((NumberPicker) wheels.getChildAt(1), 1);
        picker.findViewById(R.id.search).performClick();

        assertEquals("天河区 珠江新城", ((TextView) activity.findViewById(R.id.txt_district)).getText().toString());
        waitFor(() -> Screens.fragment(activity, HouseResourceFragment.class) != null);
        HouseResourceFragment houses = Screens.fragment(activity, HouseResourceFragment.class);
        // The tab must be resumed and its list narrowed to the one building in that area.
        waitFor(() -> houses.isResumed() && rows(houses).equals(Collections.singletonList("广州国际金融中心")));
        assertTrue(shownTexts(houses.getView()).contains("珠江新城"));
    }

    /**
     * Setting a NumberPicker's value in code does not notify its listener, so turn calls the
     * listener itself with the old and new values.
     */
    private static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    @Test
    public void categoryShortcutOpensTheHousesTabFiltered() {
        ZuaMainActivity activity = launch();
        // The shortcut switches to the houses tab with a distance filter, whose label "500米以内" is
        // checked below.
        activity.findViewById(R.id.layout_metro).performClick();
        waitFor(() -> Screens.fragment(activity, HouseResourceFragment.class) != null);
        HouseResourceFragment houses = Screens.fragment(activity, HouseResourceFragment.class);
        waitFor(() -> rows(houses).equals(Arrays.asList("广州国际金融中心", "中信广场", "越秀城市广场")));
        assertTrue(shownTexts(houses.getView()).contains("500米以内"));
    }

    @Test
    public void hotListsOpenDetailsAndTheirTabs() {
        ZuaMainActivity activity = launch();
        tapRow(activity.findViewById(R.id.recyclerview), 0);
        Intent building = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuildingDetailActivity.class.getName(), building.getComponent().getClassName());
        // The first hot building starts its detail screen with id 1 in the "data" extra.
        assertEquals(1, building.getIntExtra("data", 0));

        // "查看更多楼盘" in the bottom frame switches to the houses tab instead of starting an activity.
        tap(activity.findViewById(R.id.frameLayout_bottom), "查看更多楼盘");
        HouseResourceFragment houses = tab(activity, R.id.tab_house, HouseResourceFragment.class);
        waitFor(() -> houses.isResumed() && rows(houses).size() == 7);

        tab(activity, R.id.tab_index, ZuaIndexFragment.class);
        // The hot-counsellor tab replaces the bottom frame's list, so the recycler view is looked
        // up inside that frame afterwards.
        activity.findViewById(R.id.layout_hot_consultant).performClick();
        waitFor(() -> shown(activity).contains("查看更多顾问"));
        RecyclerView hotCounsellors = activity.findViewById(R.id.frameLayout_bottom).findViewById(R.id.recyclerview);
        tapRow(hotCounsellors, 0);
        Intent counsellor = shadowOf(activity).getNextStartedActivity();
        assertEquals(CounselorDetailsActivity.class.getName(), counsellor.getComponent().getClassName());
        // The first hot counsellor's detail screen gets id 101.
        assertEquals(101, counsellor.getIntExtra("data", 0));

        tap(activity.findViewById(R.id.frameLayout_bottom), "查看更多顾问");
        waitFor(() -> Screens.fragment(activity, CounselorListFragment.class) != null);
        CounselorListFragment counsellors = Screens.fragment(activity, CounselorListFragment.class);
        waitFor(() -> counsellors.isResumed() && rows(counsellors).size() == 4);
    }

    @Test
    public void groupTileOpensTheListOfItsBuildings() {
        ZuaMainActivity activity = launch();
        // The tile is found by its label anywhere in the window.
        tap(activity.getWindow().getDecorView(), "1-10人团队");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        HouseResourceGroupActivity group = Robolectric.buildActivity(HouseResourceGroupActivity.class, intent).setup().get();
        PullToRefreshLayout list = group.findViewById(R.id.list);
        waitFor(() -> rows(list).equals(Arrays.asList("TIT创意园", "越秀城市广场", "红专厂创意园", "万博中心")));
        assertTrue(shownTexts(group.getWindow().getDecorView()).contains("1-10人团队"));
        tapRow(list.getRecyclerView(), 0);
        // The first building of the group opens its detail with id 3.
        assertEquals(3, shadowOf(group).getNextStartedActivity().getIntExtra("data", 0));
    }

    @Test
    public void bannersAndTheAdOpenTheBuildingOrTheWebPage() {
        ZuaMainActivity activity = launch();
        // The banner's pager is the first child of cb_main_fragment.
        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(R.id.cb_main_fragment)).getChildAt(0);
        shownPage(pager).performClick();
        Intent building = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuildingDetailActivity.class.getName(), building.getComponent().getClassName());
        assertEquals(1, building.getIntExtra("data", 0));

        // Jumps one page without smooth scrolling, so scrollX is already at the next page when it
        // is read.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        shownPage(pager).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        // The second banner links to a web page rather than a building.
        assertTrue(page.getStringExtra("url").endsWith("/pages/join.html"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        // The web screen loads exactly the URL from the intent.
        assertEquals(page.getStringExtra("url"), shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        activity.findViewById(R.id.img_ad).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("url").endsWith("/pages/find-office.html"));
    }

    /**
     * The banner page in view: its left edge is where the pager has scrolled to.
     */
    private static View shownPage(ViewPager pager) {
        // Pages have positions only after layout gives the pager a width. Idling applies any
        // pending scroll.
        waitFor(() -> pager.getWidth() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // With page width W, page n sits at left n·W, so the page in view is the one whose
            // left equals scrollX.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        // Fails the test when no page lines up with the scroll position.
        throw new AssertionError("no banner page in view");
    }
}
