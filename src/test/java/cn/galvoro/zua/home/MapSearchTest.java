/*
 * Drives the main screen's map tab and reads its markers from the map SDK's map object. Each
 * marker carries its region as a serialized MapRegion under "region" in its extra info, and tests
 * compare the marker names in order. The helpers open the tab and wait for the first markers, find
 * a visible TextView by its exact text, and tap the nearest clickable ancestor. SignedLocationTest
 * reuses `shownText` and `tapText`. The tests expect the shared server's data for the default
 * city. The city-change test switches back in a finally block, because CityManager state lasts
 * across tests.
 */
package cn.galvoro.zua.home;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ServerTestCase;
import cn.galvoro.zua.activites.BuildingDetailActivity;
import cn.galvoro.zua.activites.SelectCityActivity;
import cn.galvoro.zua.activites.ZuaMainActivity;
import cn.galvoro.zua.bean.MapRegion;
import cn.galvoro.zua.tools.CityManager;
import cn.galvoro.zua.widget.MapLayout;
import cn.galvoro.zua.widget.ptr.PullToRefreshListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The map tab of the main screen (MapFragment): region markers by zoom level, marker taps, the
 * building summary, the filter, the keyword search and a city change.
 */
@RunWith(RobolectricTestRunner.class)
public class MapSearchTest extends ServerTestCase {

    private static ActivityController<ZuaMainActivity> openMapTab() {
        ActivityController<ZuaMainActivity> controller = Robolectric.buildActivity(ZuaMainActivity.class).setup();
        controller.get().findViewById(R.id.tab_map).performClick();
        // Waits for the first markers so each test starts from a loaded region level.
        waitFor(() -> regions(map(controller.get())).size() > 0);
        return controller;
    }

    private static BaiduMap map(Activity activity) {
        MapLayout layout = activity.findViewById(R.id.map);
        // Returns null while the map layout is absent, so `regions` yields an empty list and
        // `waitFor` keeps polling instead of throwing; assumes the TextureMapView is the layout's
        // first child.
        return layout == null ? null : ((TextureMapView) layout.getChildAt(0)).getMap();
    }

    private static List<String> regions(BaiduMap map) {
        List<String> names = new ArrayList<>();
        if (map != null) {
            for (Marker marker : map.getStandInMarkers()) {
                // Names keep marker order, and tests compare them with `equals`, so a change in
                // marker order fails those checks.
                names.add(((MapRegion) marker.getExtraInfo().getSerializable("region")).getName());
            }
        }
        return names;
    }

    private static void tapMarker(BaiduMap map, String name) {
        for (Marker marker : map.getStandInMarkers()) {
            if (((MapRegion) marker.getExtraInfo().getSerializable("region")).getName().equals(name)) {
                map.performStandInMarkerClick(marker);
                return;
            }
        }
        // Lists the names that are present, to show what the map held when the tap failed.
        throw new AssertionError("no marker " + name + " in " + regions(map));
    }

    /** The shown TextView with that text, or null. */
    static TextView shownText(View view, String text) {
        // A view that is GONE or INVISIBLE prunes its whole subtree, so texts under a hidden
        // parent are never found.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Whole-text match, searched depth first in child order; the first match wins, for example
        // the summary title before a marker label further down.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a shown text where a finger would: on the text or the nearest clickable parent. */
    static void tapText(View root, String text) {
        waitFor(() -> shownText(root, text) != null);
        // Searches again because the lambda above does not keep its result.
        View view = shownText(root, text);
        // Climbs to the nearest ancestor with a click listener; at the root, whose parent is not a
        // View, it stops and clicks that view even without a listener.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static void tapText(Activity activity, String text) {
        tapText(activity.getWindow().getDecorView(), text);
    }

    @Test
    public void zoomAndMarkerTapsGoFromDistrictsToABuildingWhoseSummaryOpensIt() {
        // No zua.location.* is set, so locating fails and the tab shows the default city.
        Activity activity = openMapTab().get();
        BaiduMap map = map(activity);
        // At the starting zoom the default city shows its four districts, in the server's order.
        assertEquals(Arrays.asList("天河区", "越秀区", "海珠区", "番禺区"), regions(map));

        // Zooming in to 15 swaps the districts for seven finer regions, and zooming back to 12
        // restores the four, so the markers follow zoom in both directions.
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(15).build()));
        waitFor(() -> regions(map).size() == 7 && regions(map).contains("万博"));
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(12).build()));
        waitFor(() -> regions(map).size() == 4);

        // A district tap zooms to 14 and shows its areas, an area tap zooms to 17 and shows its
        // buildings, and a building tap opens its summary inside the map layout.
        tapMarker(map, "天河区");
        waitFor(() -> regions(map).equals(Arrays.asList("珠江新城", "天河北", "员村")));
        assertEquals(14f, map.getMapStatus().zoom, 0);

        tapMarker(map, "珠江新城");
        waitFor(() -> regions(map).equals(Arrays.asList("广州国际金融中心")));
        assertEquals(17f, map.getMapStatus().zoom, 0);

        tapMarker(map, "广州国际金融中心");
        waitFor(() -> shownText(activity.findViewById(R.id.map), "广州国际金融中心") != null);
        // The summary's second line joins the district and the area range as district, " | ", then
        // min~max in ㎡.
        assertTrue(shownTexts(activity.findViewById(R.id.map)).contains("天河区 | 150.0~2400.0㎡"));

        activity.findViewById(R.id.region_detail).performClick();
        // The detail start is read from the application's shadow.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BuildingDetailActivity.class.getName(), started.getComponent().getClassName());
        // The int extra "data" names the building: 1 for this one, 3 for the other building in the
        // search test.
        assertEquals(1, started.getIntExtra("data", 0));
    }

    @Test
    public void priceAndDistrictFiltersReloadTheMarkers() {
        Activity activity = openMapTab().get();
        BaiduMap map = map(activity);
        // The filter choices come with the city's filter tree, loaded once located.
        waitFor(() -> CityManager.getInstance().getFilterByType(1) != null);

        tapText(activity, "价格");
        // Choosing the 60-100 price band reloads the markers and drops the fourth district.
        tapText(activity, "60-100元");
        waitFor(() -> regions(map).equals(Arrays.asList("天河区", "越秀区", "海珠区")));

        tapText(activity, "区域");
        // The district filter opens district first, then a sub-area; picking one leaves a single
        // building and zooms to 17.
        tapText(activity, "海珠区");
        tapText(activity, "赤岗");
        waitFor(() -> regions(map).equals(Arrays.asList("TIT创意园")));
        assertEquals(17f, map.getMapStatus().zoom, 0);
    }

    @Test
    public void keywordSearchListsBuildingsAndMovesTheMapToTheChosenOne() {
        Activity activity = openMapTab().get();
        BaiduMap map = map(activity);
        EditText input = activity.findViewById(R.id.keyword);
        PullToRefreshListView list = activity.findViewById(R.id.list);
        long now = SystemClock.uptimeMillis();
        // A touch-down on the keyword box opens the result list; down time and event time are
        // equal, at point (0,0).
        input.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(View.VISIBLE, list.getVisibility());

        input.setText("不存在的大厦");
        // Sends the keyboard's search action, as the search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword that matches nothing shows the list's empty text instead of rows.
        waitFor(() -> shownText(list, "暂无数据") != null);

        input.setText("创意园");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shownText(list, "红专厂创意园") != null);
        assertTrue(shownTexts(list).containsAll(Arrays.asList("TIT创意园", "红专厂创意园")));

        tapText(list, "红专厂创意园");
        // Choosing a result hides the list and centres the map on that building at zoom 17, to
        // within 1e-6 of its latitude.
        assertEquals(View.GONE, list.getVisibility());
        waitFor(() -> map.getMapStatus().zoom == 17f && regions(map).contains("红专厂创意园"));
        assertEquals(23.124503, map.getMapStatus().target.latitude, 1e-6);

        // A building's summary shown again (from the cache) opens that building.
        View mapLayout = activity.findViewById(R.id.map);
        // Alternating the taps makes the first building's summary appear a second time; the detail
        // must then open id 3, not the building whose summary loaded last.
        tapMarker(map, "TIT创意园");
        waitFor(() -> shownText(mapLayout, "TIT创意园") != null);
        tapMarker(map, "红专厂创意园");
        waitFor(() -> shownText(mapLayout, "红专厂创意园") != null);
        tapMarker(map, "TIT创意园");
        waitFor(() -> shownText(mapLayout, "TIT创意园") != null);
        activity.findViewById(R.id.region_detail).performClick();
        assertEquals(3, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("data", 0));
    }

    @Test
    public void aCityChangeResetsTheMapToTheNewCity() {
        ActivityController<ZuaMainActivity> controller = openMapTab();
        try {
            // The finally block switches back to the default city so later tests, which share
            // CityManager, see its data.
            switchCity(controller, "深圳市");
            BaiduMap map = map(controller.get());
            waitFor(() -> regions(map).equals(Arrays.asList("福田区", "南山区", "罗湖区")));
            // The map is recentred on the new city, to within 1e-6 of its latitude.
            assertEquals(22.549001, map.getMapStatus().target.latitude, 1e-6);
        } finally {
            switchCity(controller, "广州市");
        }
    }

    /** Home tab, the city row, a city in the city list, then back to the map tab. */
    private static void switchCity(ActivityController<ZuaMainActivity> controller, String city) {
        ZuaMainActivity main = controller.get();
        main.findViewById(R.id.tab_index).performClick();
        // The city row is tapped only after the home data has loaded.
        waitFor(() -> ((ViewGroup) main.findViewById(R.id.layout_datas)).getChildCount() > 0);
        main.findViewById(R.id.layout_district).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Pause and resume bracket the city screen as a real start would, so anything the main
        // screen does on resume runs after the choice.
        controller.pause();
        Activity select = Robolectric.buildActivity(SelectCityActivity.class, intent).setup().get();
        tapText(select, city);
        // Tapping a city finishes the select screen; the main screen is resumed only after that.
        waitFor(select::isFinishing);
        controller.resume();
        main.findViewById(R.id.tab_map).performClick();
        // Waits only for some markers; callers then wait for the new city's exact list.
        waitFor(() -> regions(map(main)).size() > 0);
    }
}
