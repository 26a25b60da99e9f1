/*
 * A Robolectric walk through the main screen's counsellor tab against the test server. It checks
 * the default order, sorting by volume (which reverses the four), the paid-booking filter (which
 * leaves only 王芳), tapping a row to open counsellor 102, and the search button opening
 * SearchActivity with type 2. The class builds ZuaMainActivity itself and relies on the Screens
 * helpers, with Screens.cleanSlate run before the test.
 */
package cn.galvoro.zua.building;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ServerTestCase;
import cn.galvoro.zua.activites.CounselorDetailsActivity;
import cn.galvoro.zua.activites.SearchActivity;
import cn.galvoro.zua.activites.ZuaMainActivity;
import cn.galvoro.zua.fragments.CounselorListFragment;
import cn.galvoro.zua.home.Screens;
import cn.galvoro.zua.widget.filter.BuildingFilterLayout;
import cn.galvoro.zua.widget.ptr.PullToRefreshLayout;

import static cn.galvoro.zua.home.Screens.rows;
import static cn.galvoro.zua.home.Screens.tab;
import static cn.galvoro.zua.home.Screens.tap;
import static cn.galvoro.zua.home.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CounselorListTest extends ServerTestCase {

    @Before
    public void cleanSlate() throws Exception {
        Screens.cleanSlate();
    }

    @Test
    public void counsellorsTabSortsFiltersAndOpensCounsellorsAndSearch() {
        ZuaMainActivity activity = Robolectric.buildActivity(ZuaMainActivity.class).setup().get();
        CounselorListFragment counsellors = tab(activity, R.id.tab_counselor, CounselorListFragment.class);
        // In the server's default order the counsellors are 李明, 王芳, 陈晓东, 张雨.
        waitFor(() -> rows(counsellors).equals(Arrays.asList("李明", "王芳", "陈晓东", "张雨")));

        // Filter bar entries are found by their Menu constant set as the view tag, not by id.
        counsellors.getView().findViewById(R.id.filter).findViewWithTag(BuildingFilterLayout.Menu.MENU_SORT_VOLUME).performClick();
        waitFor(() -> rows(counsellors).equals(Arrays.asList("张雨", "陈晓东", "王芳", "李明")));
        counsellors.getView().findViewById(R.id.filter).findViewWithTag(BuildingFilterLayout.Menu.MENU_FILTER_SUBSCRIBE).performClick();
        // The subscribe filter opens a set of choices; 收费预约 keeps only counsellors who charge for
        // viewings.
        tap(counsellors.getView(), "收费预约");
        waitFor(() -> rows(counsellors).equals(Collections.singletonList("王芳")));

        tapRow(((PullToRefreshLayout) counsellors.getView().findViewById(R.id.list)).getRecyclerView(), 0);
        // The row's click starts the detail from the main activity, so that activity's shadow
        // holds the Intent.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CounselorDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // 王芳 is counsellor 102, passed under "data" as an int.
        assertEquals(102, detail.getIntExtra("data", 0));

        counsellors.getView().findViewById(R.id.search).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The counsellor tab's search sends type 2; the houses tab sends 1.
        assertEquals(2, search.getIntExtra("type", 0));
    }
}
