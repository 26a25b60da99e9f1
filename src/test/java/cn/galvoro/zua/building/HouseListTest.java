/*
 * Robolectric tests for the main activity's houses tab. They cover filtering and sorting the
 * building list, a filter that matches nothing, paging to the last page, and recovering from a
 * server failure with a pull. Each test starts from Screens.cleanSlate and afterwards loads the
 * default city back, since the paging test switches city. The pull helper calls the swipe layout's
 * stored listener directly, the way a finished pull gesture would.
 */
package cn.galvoro.zua.building;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ServerTestCase;
import cn.galvoro.zua.activites.BuildingDetailActivity;
import cn.galvoro.zua.activites.SearchActivity;
import cn.galvoro.zua.activites.ZuaMainActivity;
import cn.galvoro.zua.fragments.HouseResourceFragment;
import cn.galvoro.zua.network.ApiClient;
import cn.galvoro.zua.widget.filter.BuildingFilterLayout;
import cn.galvoro.zua.widget.ptr.PullToRefreshLayout;
import zuaserver.ZuaServer;

import cn.galvoro.zua.home.Screens;

import static cn.galvoro.zua.home.Screens.loadCity;
import static cn.galvoro.zua.home.Screens.rows;
import static cn.galvoro.zua.home.Screens.tab;
import static cn.galvoro.zua.home.Screens.tap;
import static cn.galvoro.zua.home.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HouseListTest extends ServerTestCase {

    /**
     * Builds and fully sets up a fresh main activity each time, then switches to the house tab and
     * returns its fragment.
     */
    private static HouseResourceFragment housesTab() {
        ZuaMainActivity activity = Robolectric.buildActivity(ZuaMainActivity.class).setup().get();
        return tab(activity, R.id.tab_house, HouseResourceFragment.class);
    }

    private static void menu(HouseResourceFragment houses, int menu) {
        // The int menu constant is boxed to an Integer, so it matches only a view whose tag is an
        // Integer of that value.
        houses.getView().findViewById(R.id.filter).findViewWithTag(menu).performClick();
    }

    @Before
    public void cleanSlate() throws Exception {
        Screens.cleanSlate();
    }

    @After
    public void backToTheDefaultCity() {
        loadCity("广州市");
    }

    @Test
    public void housesTabFiltersSortsAndOpensBuildingsAndSearch() {
        HouseResourceFragment houses = housesTab();
        // The default city's first load gives seven buildings.
        waitFor(() -> rows(houses).size() == 7);

        menu(houses, BuildingFilterLayout.Menu.MENU_FILTER_BUILDING);
        tap(houses.getView(), "1000㎡以上");
        tap(houses.getView(), "确定");
        // After the area filter, four of the seven rows remain, in this order.
        waitFor(() -> rows(houses).equals(Arrays.asList("广州国际金融中心", "中信广场", "保利世贸中心", "万博中心")));
        menu(houses, BuildingFilterLayout.Menu.MENU_SORT_PRICE);
        // Sorting by price gives the same four rows in reverse order.
        waitFor(() -> rows(houses).equals(Arrays.asList("万博中心", "保利世贸中心", "中信广场", "广州国际金融中心")));

        menu(houses, BuildingFilterLayout.Menu.MENU_FILTER_REGION);
        tap(houses.getView(), "天河区");
        tap(houses.getView(), "天河北");
        // Picking a district and then a sub-area leaves a single row.
        waitFor(() -> rows(houses).equals(Collections.singletonList("中信广场")));

        PullToRefreshLayout list = houses.getView().findViewById(R.id.list);
        tapRow(list.getRecyclerView(), 0);
        Intent detail = shadowOf(houses.getActivity()).getNextStartedActivity();
        assertEquals(BuildingDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The building's id travels as the int extra data; the default 0 makes a missing extra
        // fail the check.
        assertEquals(2, detail.getIntExtra("data", 0));

        houses.getView().findViewById(R.id.search).performClick();
        Intent search = shadowOf(houses.getActivity()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The default 0 likewise makes a missing type extra fail.
        assertEquals(1, search.getIntExtra("type", 0));
    }

    @Test
    public void aFilterMatchingNothingShowsNoData() {
        HouseResourceFragment houses = housesTab();
        // Set a second time, the bar is built again with its tabs.
        ((BuildingFilterLayout) houses.getView().findViewById(R.id.filter)).setType(BuildingFilterLayout.FILTER_HOUSE, true);
        menu(houses, BuildingFilterLayout.Menu.MENU_FILTER_REGION);
        tap(houses.getView(), "越秀区");
        tap(houses.getView(), "环市东");
        // Waits for the empty-data text the list shows when the first page has no rows.
        waitFor(() -> shownTexts(houses.getView()).contains("暂无数据"));
        assertTrue(rows(houses).isEmpty());
    }

    @Test
    public void theListPagesOnUntilTheLastPage() {
        // The city is switched before the tab is built, so the tab's first request uses it.
        loadCity("深圳市");
        HouseResourceFragment houses = housesTab();
        // A full first page here is 20 rows. Scrolling to position 20 reaches its end and fetches
        // the next page, which adds one row.
        waitFor(() -> rows(houses).size() == 20);
        PullToRefreshLayout list = houses.getView().findViewById(R.id.list);
        list.getRecyclerView().scrollToPosition(20);
        waitFor(() -> rows(houses).size() == 21);
        assertEquals("地王大厦", rows(houses).get(20));
        // A short page is the last one: no row asks for more.
        list.getRecyclerView().scrollToPosition(20);
        // Runs the main looper's pending work, so any further load-more request would have started
        // before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(21, list.getAdapter().getItemCount());
    }

    @Test
    public void serverFailureShowsTheErrorAndPullToRefreshReloads() throws Exception {
        ZuaServer down = ZuaServer.start(0);
        int port = down.getPort();
        down.stop();
        // The dead URL is set before the activity is built, so the first request fails and shows
        // the loading failure.
        System.setProperty(ApiClient.SERVER_URL_SETTING, down.getUrl());
        ZuaServer up = null;
        try {
            ZuaMainActivity activity = Robolectric.buildActivity(ZuaMainActivity.class).setup().get();
            HouseResourceFragment houses = tab(activity, R.id.tab_house, HouseResourceFragment.class);
            waitFor(() -> shownTexts(houses.getView()).contains("加载失败，点击重试"));
            assertTrue(rows(houses).isEmpty());

            // A new server on the same port makes the URL set above answer again, and the pull
            // then reloads the first page.
            up = ZuaServer.start(port);
            pull(houses.getView().findViewById(R.id.list));
            waitFor(() -> rows(houses).size() == 7);
        } finally {
            if (up != null) {
                up.stop();
            }
            // Restores the shared server's URL however the test ends, so later tests reach it.
            System.setProperty(ApiClient.SERVER_URL_SETTING, sServer.getUrl());
        }
    }

    /**
     * A pull on the list: the swipe layout starts refreshing and tells its listener.
     */
    static void pull(View list) throws Exception {
        // Reflection reaches the listener that SwipeRefreshLayout keeps in a private field, so
        // onRefresh runs with the spinner already on, as after a real pull. If the library has no
        // field named mListener, getDeclaredField throws NoSuchFieldException.
        SwipeRefreshLayout swipe = findSwipe(list);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /**
     * Searches the view tree depth first and returns the first SwipeRefreshLayout found, or null
     * when there is none.
     */
    private static SwipeRefreshLayout findSwipe(View view) {
        if (view instanceof SwipeRefreshLayout) {
            return (SwipeRefreshLayout) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                SwipeRefreshLayout found = findSwipe(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
