/*
 * The current place comes from system properties that LocationClient reads, so each test sets only
 * what it needs. An `@After` method removes them so no later test in the JVM inherits a location.
 * Both tests build LocationActivity directly, from an intent the app itself composes or from an
 * empty one, and reach the map through the first child of the content layout. They wait on the
 * map's reported status before checking markers and the map centre.
 */
package cn.galvoro.zua.home;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ServerTestCase;
import cn.galvoro.zua.activites.LocationActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * LocationActivity: showing a given place (a location message), and picking the current place
 * for a location message (started for result; the title bar's send returns it).
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest extends ServerTestCase {

    /**
     * Clears all four properties, since one test sets them all; clearing a property that was never
     * set does nothing.
     */
    @After
    public void forgetLocation() {
        System.clearProperty(LocationClient.PROPERTY_LATITUDE);
        System.clearProperty(LocationClient.PROPERTY_LONGITUDE);
        System.clearProperty(LocationClient.PROPERTY_CITY);
        System.clearProperty(LocationClient.PROPERTY_ADDRESS);
    }

    private static BaiduMap map(Activity activity) {
        // Assumes the MapView is the first child of `location_content`; a layout that wrapped it
        // would make this cast fail.
        return ((MapView) ((ViewGroup) activity.findViewById(R.id.location_content)).getChildAt(0)).getMap();
    }

    @Test
    public void showsTheGivenPlaceWithoutSend() {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        // The start is only recorded on the caller's shadow, and the activity is then built from
        // that intent so its extras arrive as the app packed them.
        LocationActivity.startActivity(chat, 23.126051, 113.330432, "珠江西路5号");
        Intent intent = shadowOf(chat).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(LocationActivity.class, intent).setup().get();
        BaiduMap map = map(activity);

        // Waits for the map status to report zoom 17 before reading markers and the centre, since
        // earlier reads may see the map's starting status.
        waitFor(() -> map.getMapStatus().zoom == 17f);
        Marker marker = map.getStandInMarkers().get(0);
        // A delta of 0 demands the exact double that was passed in.
        assertEquals(23.126051, marker.getPosition().latitude, 0);
        assertEquals(113.330432, marker.getPosition().longitude, 0);
        assertEquals(23.126051, map.getMapStatus().target.latitude, 0);
        // In show mode the title bar's send text is not shown.
        assertFalse(activity.findViewById(R.id.tb_menu_title).isShown());
    }

    @Test
    public void sendReturnsTheCurrentPlace() {
        // The location values are given as strings, because system properties hold only strings.
        System.setProperty(LocationClient.PROPERTY_LATITUDE, "23.1240");
        System.setProperty(LocationClient.PROPERTY_LONGITUDE, "113.3300");
        System.setProperty(LocationClient.PROPERTY_CITY, "广州市");
        System.setProperty(LocationClient.PROPERTY_ADDRESS, "广州市天河区花城大道");

        // An empty intent carries no place, so the activity shows the current location from the
        // properties instead.
        Activity activity = Robolectric.buildActivity(LocationActivity.class, new Intent()).setup().get();
        BaiduMap map = map(activity);
        waitFor(() -> map.getStandInMarkers().size() == 1 && map.getMapStatus().zoom == 17f);
        assertEquals(23.1240, map.getMapStatus().target.latitude, 0);

        // Send finishes the activity with RESULT_OK, and the result holds the located latitude,
        // longitude and address under "latitude", "longitude" and "address".
        activity.findViewById(R.id.tb_menu_title).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(23.1240, result.getDoubleExtra("latitude", 0), 0);
        assertEquals(113.3300, result.getDoubleExtra("longitude", 0), 0);
        assertEquals("广州市天河区花城大道", result.getStringExtra("address"));
    }
}
