package cn.galvoro.zua.home;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiSearch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ServerTestCase;
import cn.galvoro.zua.activites.MapActivity;
import cn.galvoro.zua.adapter.SurroundTagAdapter;

import static cn.galvoro.zua.home.MapSearchTest.tapText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The building surroundings (MapActivity): each tag runs a nearby POI search and marks what lies
 * within 500 m; a marker tap shows the place's name and address.
 */
@RunWith(RobolectricTestRunner.class)
public class SurroundingsMapTest extends ServerTestCase {
    private static final LatLng BUILDING = new LatLng(23.126051, 113.330432);

    @After
    public void forgetPois() {
        PoiSearch.clearStandInPois();
    }

    private static List<String> places(BaiduMap map) {
        List<String> names = new ArrayList<>();
        for (Marker marker : map.getStandInMarkers()) {
            if (marker.getExtraInfo() != null) {
                names.add(((PoiInfo) marker.getExtraInfo().getParcelable("data")).name);
            }
        }
        return names;
    }

    @Test
    public void eachTagMarksThePlacesWithin500MetresAndATapShowsOne() {
        PoiSearch.addStandInPoi("酒店", "四季酒店", "珠江西路5号", new LatLng(23.1270, 113.3310));
        PoiSearch.addStandInPoi("酒店", "远处酒店", "黄埔大道", new LatLng(23.1350, 113.3304));
        PoiSearch.addStandInPoi("银行", "招商银行", "花城大道", new LatLng(23.1250, 113.3290));

        // The building detail's hotel tag opens the map with that tag chosen.
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        MapActivity.startActivity(detail, BUILDING, SurroundTagAdapter.getAllSurroundTag().get(0));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        BaiduMap map = ((TextureMapView) ((ViewGroup) activity.findViewById(R.id.map_container)).getChildAt(0)).getMap();
        waitFor(() -> places(map).equals(Collections.singletonList("四季酒店")));

        for (Marker marker : map.getStandInMarkers()) {
            if (marker.getExtraInfo() != null) {
                map.performStandInMarkerClick(marker);
            }
        }
        assertEquals(Arrays.asList("四季酒店", "珠江西路5号"), shownTexts(map.getStandInInfoWindow().getStandInView()));

        tapText(activity, "银行");
        waitFor(() -> places(map).equals(Collections.singletonList("招商银行")));

        // A tag with nothing near clears the map; tapping it again unselects it.
        tapText(activity, "学校");
        waitFor(() -> places(map).isEmpty());
        tapText(activity, "学校");
        tapText(activity, "酒店");
        waitFor(() -> places(map).equals(Collections.singletonList("四季酒店")));
    }
}
