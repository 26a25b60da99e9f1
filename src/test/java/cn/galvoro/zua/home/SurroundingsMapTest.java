/*
 * Drives the surroundings map end to end. A plain activity calls MapActivity.startActivity with
 * the building's point and the first surround tag, and the Intent it records is used to build the
 * map screen. The test reads the map's POI markers through places and taps one marker to check its
 * info window. It then taps the tag chips by their text to switch, clear and reselect the search,
 * waiting after each step until the marker names match.
 */
package cn.galvoro.zua.home;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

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
 * The building surroundings (MapActivity): each tag runs a nearby POI search and marks the seed's
 * places of its kind within 500 m, nearest first; a marker tap shows the place's name and address.
 */
@RunWith(RobolectricTestRunner.class)
public class SurroundingsMapTest extends ServerTestCase {
    private static final LatLng BUILDING = new LatLng(23.126051, 113.330432);

    /**
     * Collects the names of the POI markers in the order the map holds them. Markers whose extra
     * info is null are skipped, so only markers carrying a PoiInfo under the "data" key count, and
     * a map without them gives an empty list.
     */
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
        // The building detail's hotel tag opens the map with that tag chosen.
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        MapActivity.startActivity(detail, BUILDING, SurroundTagAdapter.getAllSurroundTag().get(0));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        // The map is the BaiduMap of the TextureMapView placed as the container's first child.
        BaiduMap map = ((TextureMapView) ((ViewGroup) activity.findViewById(R.id.map_container)).getChildAt(0)).getMap();
        // 丽柏酒店 lies 690 m away.
        List<String> hotels = Arrays.asList("珠江新城W酒店", "广州康莱德酒店");
        // List equality compares order too, so the nearer hotel must come first.
        waitFor(() -> places(map).equals(hotels));

        // Only the first POI marker is clicked, the nearest hotel, so the info window must show
        // that hotel's name and address.
        for (Marker marker : map.getStandInMarkers()) {
            if (marker.getExtraInfo() != null) {
                map.performStandInMarkerClick(marker);
                break;
            }
        }
        assertEquals(Arrays.asList("珠江新城W酒店", "广州市天河区冼村路26号"), shownTexts(map.getStandInInfoWindow().getStandInView()));

        tapText(activity, "银行");
        waitFor(() -> places(map).equals(Collections.singletonList("招商银行(珠江新城支行)")));

        // Tapping the chosen tag again unselects it and clears the map.
        tapText(activity, "银行");
        // A cleared map counts as empty because places ignores markers without extra info.
        waitFor(() -> places(map).isEmpty());
        tapText(activity, "酒店");
        waitFor(() -> places(map).equals(hotels));
    }
}
