/*
 * Gives the location client a position and city through system properties, then checks the places
 * the picker lists and the result returned when one is tapped. A second test points the API at a
 * dead port and expects the failure text. After each test the properties are cleared, so later
 * tests get no location.
 */
package cn.galvoro.zua.home;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.baidu.location.LocationClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ServerTestCase;
import cn.galvoro.zua.activites.SignedLocationActivity;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.ApiClient;
import cn.galvoro.zua.tools.CityManager;
import zuaserver.ZuaServer;

import static cn.galvoro.zua.home.MapSearchTest.shownText;
import static cn.galvoro.zua.home.MapSearchTest.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * SignedLocationActivity, started for result by the follow-up screen: the places near the
 * current location from the geocoder; a tap returns the chosen place as "address".
 */
@RunWith(RobolectricTestRunner.class)
public class SignedLocationTest extends ServerTestCase {

    @After
    public void forgetLocation() {
        System.clearProperty(LocationClient.PROPERTY_LATITUDE);
        System.clearProperty(LocationClient.PROPERTY_LONGITUDE);
        System.clearProperty(LocationClient.PROPERTY_CITY);
    }

    @Test
    public void listsThePlacesAroundTheCurrentLocationAndReturnsTheChosenOne() {
        System.setProperty(LocationClient.PROPERTY_LATITUDE, "23.126051");
        System.setProperty(LocationClient.PROPERTY_LONGITUDE, "113.330432");
        System.setProperty(LocationClient.PROPERTY_CITY, "广州市");
        // CityManager is set up only after the properties are in place. The test then polls
        // because the latitude arrives later.
        CityManager.getInstance().init(RuntimeEnvironment.getApplication());
        waitFor(() -> CityManager.getInstance().getLocationLatitude() == 23.126051);

        // A plain host activity with an attached fragment serves as the caller, since
        // startActivity takes a fragment and a request code. The intent it launched is then used
        // to build the picker itself.
        FragmentActivity records = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment followUp = new Fragment();
        records.getSupportFragmentManager().beginTransaction().add(followUp, "followUp").commitNow();
        SignedLocationActivity.startActivity(followUp, 3);
        Intent intent = shadowOf(records).getNextStartedActivityForResult().intent;
        Activity activity = Robolectric.buildActivity(SignedLocationActivity.class, intent).setup().get();

        waitFor(() -> shownText(activity.findViewById(R.id.list), "花城广场") != null);
        // The first six shown texts are the name, address and distance of the two nearest places,
        // nearest first.
        assertEquals(Arrays.asList("广州国际金融中心", "广州市天河区珠江新城珠江西路5号", "0.0米",
                "花城广场", "广州市天河区珠江新城花城大道", "232.0米"),
                shownTexts(activity.findViewById(R.id.list)).subList(0, 6));
        // Within the geocoder's 1000 m: not the tower 2.2 km away.
        assertEquals(14, ((SignedLocationActivity) activity).getAdapter().getItems().size());

        tapText(activity, "花城广场");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The returned address is the place's address, a space, then its name.
        assertEquals("广州市天河区珠江新城花城大道 花城广场", shadowOf(activity).getResultIntent().getStringExtra("address"));
    }

    @Test
    public void aFailedLookupShowsTheLoadingFailure() {
        // Same free-port trick: the port is taken and then released, so requests to it fail.
        ZuaServer down = ZuaServer.start(0);
        int port = down.getPort();
        down.stop();
        System.setProperty(ApiClient.SERVER_URL_SETTING, "http://127.0.0.1:" + port + "/");
        try {
            Activity activity = Robolectric.buildActivity(SignedLocationActivity.class).setup().get();
            waitFor(() -> shownTexts(activity.findViewById(R.id.list)).contains(ApiCallback.ERROR_UNKNOWN));
        } finally {
            // Restores the shared server's URL even if the wait fails.
            System.setProperty(ApiClient.SERVER_URL_SETTING, sServer.getUrl());
        }
    }
}
