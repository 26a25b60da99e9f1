/*
 * Tests the search screen opened the way the houses tab (type 1) or the counsellors tab (type 2)
 * opens it. A search puts the keyword in the SearchLayout's input and sends the search action. The
 * screen then starts a result activity, which the test builds from the recorded intent. Before
 * each test the default city is made current with its filters, so result lists come from the
 * shared server. History is kept separately for each type and lasts beyond one screen: a fresh
 * screen of the same type shows the cleared state. The failure test points the server URL at a
 * closed port and restores it in finally.
 */
package cn.galvoro.zua.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ServerTestCase;
import cn.galvoro.zua.activites.CounselorListActivity;
import cn.galvoro.zua.activites.HouseResourceListActivity;
import cn.galvoro.zua.activites.SearchActivity;
import cn.galvoro.zua.network.ApiClient;
import cn.galvoro.zua.widget.SearchLayout;
import zuaserver.ZuaServer;

import static cn.galvoro.zua.home.Screens.rows;
import static cn.galvoro.zua.home.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ServerTestCase {

    /**
     * The search screen as the houses tab (type 1) or the counsellors tab (type 2) opens it.
     */
    private static SearchActivity open(int type) {
        // A plain Activity is the caller; the start is only recorded on its shadow, and the search
        // screen is built from that intent.
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        if (type == 1) {
            SearchActivity.startActivityByHouseSearch(tab);
        } else {
            SearchActivity.startActivityByCounselorSearch(tab);
        }
        return Robolectric.buildActivity(SearchActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
    }

    private static void search(FragmentActivity screen, String keyword) {
        SearchLayout box = screen.findViewById(R.id.search);
        box.getInput().setText(keyword);
        // Sends the search action as the keyboard's search key would.
        box.getInput().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static Intent result(SearchActivity search) {
        // Peeks until a start is recorded, then takes it, so a second call waits for a new start.
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        return shadowOf(search).getNextStartedActivity();
    }

    private static Fragment list(FragmentActivity screen) {
        // The list screen adds its fragment after setup, so the test waits for it and then takes
        // the first one.
        waitFor(() -> !screen.getSupportFragmentManager().getFragments().isEmpty());
        return screen.getSupportFragmentManager().getFragments().get(0);
    }

    @Before
    public void cleanSlate() throws Exception {
        Screens.cleanSlate();
    }

    @Test
    public void buildingSearchOpensTheResultListWhichSearchesOn() {
        SearchActivity search = open(1);
        search(search, "中心");
        Intent intent = result(search);
        assertEquals(HouseResourceListActivity.class.getName(), intent.getComponent().getClassName());

        HouseResourceListActivity results = Robolectric.buildActivity(HouseResourceListActivity.class, intent).setup().get();
        Fragment houses = list(results);
        // Result rows come in the server's order, and the keyword carries into the result screen's
        // own search box.
        waitFor(() -> rows(houses).equals(Arrays.asList("广州国际金融中心", "保利世贸中心", "万博中心")));
        assertEquals("中心", ((SearchLayout) results.findViewById(R.id.search)).getKeyword());
        // Searching again on the result screen reloads the same fragment in place.
        search(results, "广场");
        waitFor(() -> rows(houses).equals(Arrays.asList("中信广场", "越秀城市广场")));
        results.findViewById(R.id.back).performClick();
        assertTrue(results.isFinishing());
    }

    @Test
    public void counsellorSearchOpensTheCounsellorList() {
        SearchActivity search = open(2);
        search(search, "王");
        Intent intent = result(search);
        assertEquals(CounselorListActivity.class.getName(), intent.getComponent().getClassName());

        CounselorListActivity results = Robolectric.buildActivity(CounselorListActivity.class, intent).setup().get();
        Fragment counsellors = list(results);
        waitFor(() -> rows(counsellors).equals(Collections.singletonList("王芳")));
        assertEquals("王", ((SearchLayout) results.findViewById(R.id.search)).getKeyword());
    }

    @Test
    public void historyIsKeptPerTypeAnEntryRerunsAndClearEmptiesIt() {
        SearchActivity buildings = open(1);
        search(buildings, "中心");
        // Each result is taken as it arrives so that the next `result` call waits for the next
        // search's start.
        result(buildings);
        search(buildings, "广场");
        result(buildings);
        RecyclerView history = buildings.findViewById(R.id.history_list);
        // History lists the newest keyword first.
        waitFor(() -> shownTexts(history).equals(Arrays.asList("广场", "中心")));

        SearchActivity counsellors = open(2);
        // The counsellor screen shows none of the building keywords, so history is separate for
        // each type.
        assertFalse(shownTexts(counsellors.getWindow().getDecorView()).contains("中心"));

        // Tapping the older entry reruns its keyword and moves it back to the top.
        tapRow(history, 1);
        assertEquals("中心", result(buildings).getStringExtra("keyword"));
        waitFor(() -> shownTexts(history).equals(Arrays.asList("中心", "广场")));

        // Clearing hides the history block, and a fresh building search screen also shows none, so
        // clearing lasts beyond this screen.
        buildings.findViewById(R.id.clear_history).performClick();
        assertEquals(View.GONE, buildings.findViewById(R.id.search_history_layout).getVisibility());
        assertEquals(View.GONE, open(1).findViewById(R.id.search_history_layout).getVisibility());
    }

    @Test
    public void nothingFoundAndAFailedSearchShowTheirMessages() {
        SearchActivity search = open(1);
        search(search, "不存在的楼盘");
        // A search with no match shows its message as a toast.
        waitFor(() -> "没有找到相关结果".equals(ShadowToast.getTextOfLatestToast()));

        // A server started on a free port and stopped at once gives a URL that refuses
        // connections.
        ZuaServer down = ZuaServer.start(0);
        down.stop();
        System.setProperty(ApiClient.SERVER_URL_SETTING, down.getUrl());
        try {
            search = open(1);
            search(search, "中心");
            waitFor(() -> "搜索失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty(ApiClient.SERVER_URL_SETTING, sServer.getUrl());
        }
        // `search` now holds the second screen, whose failed search started no result activity.
        assertTrue(shadowOf(search).peekNextStartedActivity() == null);
    }
}
