/*
 * Helpers for the business screens' tests. Before every test, the shared server is replaced with a
 * new one on a fresh free port, and ApiClient's server URL property is repointed, so nothing one
 * test changed on the server is seen by the next. Screens are built directly with Robolectric,
 * either from their own Intent or from the Intent the app has just started. Helpers that read or
 * click views first run the main looper for 20 ms so queued work and layout happen. payNotice
 * sends the payment notification straight to the server over HTTP.
 */
package cn.galvoro.zua.business;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.time.Duration;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ServerTestCase;
import cn.galvoro.zua.network.ApiClient;
import cn.galvoro.zua.widget.ptr.PullToRefreshLayout;
import zuaserver.ZuaServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The business screens' tests: each test gets a fresh server (the jobs change its state), which
 * knows no session until the test logs in.
 */
public abstract class BusinessTestCase extends ServerTestCase {

    @Before
    public void freshServer() {
        // sServer is reassigned here, so every later use, payNotice included, reaches the new
        // server.
        sServer.stop();
        sServer = ZuaServer.start(0);
        // Port 0 gives a different URL each time, so the property must be set again after every
        // restart.
        System.setProperty(ApiClient.SERVER_URL_SETTING, sServer.getUrl());
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, with time for a frame, so changed views are laid out again. */
    static void idle() {
        // idleFor advances the clock by 20 ms and runs tasks due within that time, not only those
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    static <T extends Activity> T build(Class<T> screen, Intent intent) {
        // setup() brings the screen to resumed and visible. The screen is not tracked, so nothing
        // here destroys it afterwards.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A screen its callers start with startActivity(Class), no extras. */
    static <T extends Activity> T start(Class<T> screen) {
        return build(screen, new Intent(app(), screen));
    }

    static Intent waitForNextStarted() {
        // The start may happen only after a server reply, so the test waits. peek leaves the
        // Intent queued and get then removes it.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Builds the screen the app has just asked to start, with the caller's Intent. */
    static <T extends Activity> T startNext(Class<T> screen) {
        Intent next = waitForNextStarted();
        // Checks the target class before building, so a wrong screen fails here and not inside the
        // screen's setup.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return build(screen, next);
    }

    /** The Intent a static startActivity(...) helper sends. */
    static Intent intentOf(Runnable starter) {
        starter.run();
        // Returns the Intent the starter caused and removes it from the queue.
        return waitForNextStarted();
    }

    static void click(View view) {
        view.performClick();
        // Idles after every click so its effects are laid out before the next lookup.
        idle();
    }

    static List<String> texts(Activity activity) {
        idle();
        return shownTexts(activity.getWindow().getDecorView());
    }

    static Dialog dialog() {
        // Fails if no dialog has been shown yet in this test.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    static List<String> dialogTexts() {
        idle();
        return shownTexts(dialog().getWindow().getDecorView());
    }

    /** Clicks the shown TextView with exactly this text in the latest dialog. */
    static void clickInDialog(String text) {
        View view = find(dialog().getWindow().getDecorView(), text);
        assertNotNull(text, view);
        click(view);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Unlike BuildingTestCase.textView, the text is not trimmed, so only an exact match
        // counts.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row view at an adapter position of the screen's list (R.id.list). */
    static View row(Activity activity, int position) {
        idle();
        RecyclerView list = ((PullToRefreshLayout) activity.findViewById(R.id.list)).getRecyclerView();
        // A row that is not laid out, for example one off screen, has no holder, and the assertion
        // fails.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    static void expand(Activity activity, int position, int expandId) {
        // Clicks the view with expandId inside that row, then idles.
        click(row(activity, position).findViewById(expandId));
    }

    /** What Alipay or WeChat would tell the server once an order is paid. */
    static void payNotice(String orderNo) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(sServer.getUrl() + "extension/apply/notify").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // The body carries only out_trade_no, with orderNo inserted as is, so it must contain
            // no quote or backslash.
            out.write(("{\"out_trade_no\":\"" + orderNo + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and reads the status; the server must answer 200.
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }
}
