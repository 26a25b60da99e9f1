/*
 * Runs the app's launcher activity against the test server and prints, one per line, the texts of
 * its window, of each dialog still showing and of the latest toast. The launcher class comes from
 * the manifest's launch intent, so the output follows whatever activity the manifest names. The
 * wait for the home page's figures may time out; the screen is printed as it stands either way.
 */
package cn.galvoro.zua;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.galvoro.zua.widget.IndexDatasLayout;

/**
 * Starts the program: the stand-in server, then the launcher activity named by the manifest, and
 * prints what its first screen shows. Run by the README's start command; not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class ZuaStart extends ServerTestCase {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the class the manifest names is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        final IndexDatasLayout figures = activity.findViewById(R.id.layout_datas);
        try {
            // findViewById gives null when the launcher has no layout_datas. The lambda checks for
            // that, so waitFor then times out after ten seconds rather than throwing
            // NullPointerException.
            waitFor(() -> figures != null && figures.getChildCount() > 0);
        } catch (AssertionError e) {
            System.out.println("(the home page did not load)");
        }
        System.out.println("== " + launcher.getSimpleName() + " (server " + sServer.getUrl() + ")");
        for (String text : shownTexts(activity.getWindow().getDecorView())) {
            System.out.println(text);
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== dialog");
                for (String text : shownTexts(dialog.getWindow().getDecorView())) {
                    System.out.println(text);
                }
            }
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
