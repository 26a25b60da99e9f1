/*
 * Robolectric tests of the main screen started as the launcher starts it: the home page of the
 * default city, which fragments come back after the activity is recreated, and recovery from a
 * failed first load. All tests use the shared server that ServerTestCase runs, whose URL
 * `sServer.getUrl()` supplies. The failure test points ApiClient's server URL setting at a closed
 * port for its run and puts it back in a finally block. That keeps later tests in the same JVM on
 * the shared server even when an assertion fails.
 */
package cn.galvoro.zua.home;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ServerTestCase;
import cn.galvoro.zua.activites.ZuaMainActivity;
import cn.galvoro.zua.fragments.HouseResourceFragment;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.ApiClient;
import cn.galvoro.zua.widget.IndexDatasLayout;
import zuaserver.ZuaServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest extends ServerTestCase {

    /**
     * Builds the main activity from the package's launch intent, so it sees the action and
     * categories of a real launcher start; `setup()` drives it through create, start and resume
     * before returning it.
     */
    private static Activity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(ZuaMainActivity.class, launch).setup().get();
    }

    @Test
    public void launcherShowsTheHomePageOfTheDefaultCity() {
        Activity activity = launch();
        final IndexDatasLayout figures = activity.findViewById(R.id.layout_datas);
        // The figures row fills only after the home data arrives from the server; checking the
        // texts before that would see an empty page.
        waitFor(() -> figures.getChildCount() > 0);

        List<String> texts = shownTexts(activity.getWindow().getDecorView());
        // The default city's name, a section title, a building name and the counsellor heading
        // must all appear somewhere under the decor view.
        assertTrue(texts.contains("广州市"));
        assertTrue(texts.contains("在租楼盘"));
        assertTrue(texts.contains("广州国际金融中心"));
        assertTrue(texts.contains("热门顾问"));
    }

    @Test
    public void aRecreatedMainScreenShowsOnlyTheCheckedTab() {
        ActivityController<ZuaMainActivity> controller = Robolectric.buildActivity(ZuaMainActivity.class).setup();
        // Checking the house tab before `recreate()` puts that choice into the saved state the new
        // activity restores from.
        controller.get().findViewById(R.id.tab_house).performClick();
        List<Fragment> fragments = controller.recreate().get().getSupportFragmentManager().getFragments();
        // The home and house tabs and the agreement dialog, each restored once; only the house tab shows.
        assertEquals(3, fragments.size());
        // Relies on add order: index 0 is the home tab, added first, and index 2 is the house tab,
        // added after the dialog at index 1.
        assertTrue(fragments.get(0).isHidden() && fragments.get(2) instanceof HouseResourceFragment && !fragments.get(2).isHidden());
    }

    @Test
    public void failedLoadShowsTheMessageAndPullToRefreshLoadsOnceTheServerIsUp() throws Exception {
        // Starting on port 0 takes a free port, and stopping the server at once leaves a port
        // known to refuse connections.
        ZuaServer down = ZuaServer.start(0);
        int port = down.getPort();
        down.stop();
        System.setProperty(ApiClient.SERVER_URL_SETTING, "http://127.0.0.1:" + port + "/");

        Activity activity = launch();
        // The connect-unavailable message shows as a toast, and the figures row stays empty
        // because nothing loaded.
        waitFor(() -> ApiCallback.ERROR_CONNECT_UNAVAILABLE.equals(ShadowToast.getTextOfLatestToast()));
        final IndexDatasLayout figures = activity.findViewById(R.id.layout_datas);
        assertEquals(0, figures.getChildCount());

        // Restarting on the same port means the app reaches the server without its URL changing.
        ZuaServer up = ZuaServer.start(port);
        try {
            SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe);
            // SwipeRefreshLayout keeps its refresh listener in the private field `mListener`, and
            // reflection reads it so the test can call `onRefresh()` as a pull gesture would.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            // `setRefreshing(true)` shows the spinner without calling the listener, so the
            // listener is invoked by hand on the next line.
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
            waitFor(() -> figures.getChildCount() > 0);
            assertTrue(shownTexts(activity.getWindow().getDecorView()).contains("广州国际金融中心"));
        } finally {
            up.stop();
            // Restores the shared server's URL even when an assertion above fails, so later tests
            // do not hit the stopped port.
            System.setProperty(ApiClient.SERVER_URL_SETTING, sServer.getUrl());
        }
    }
}
