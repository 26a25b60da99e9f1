/*
 * Base class for Robolectric tests of the building screens. Every screen a test builds goes
 * through open, which keeps its ActivityController so that closeScreens can pause, stop and
 * destroy each one after the test and then log out any user still logged in. A screen reached from
 * another screen is checked before it is built: start runs the caller's code, started takes the
 * next Intent from the shadow application and asserts its target class, and the screen is built
 * from that same Intent. textView and click find views by their trimmed shown text and skip any
 * subtree that is not VISIBLE.
 */
package cn.galvoro.zua.building;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.galvoro.zua.ServerTestCase;
import cn.galvoro.zua.ZuaUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Screens of the building area: opened from the Intent their callers start, destroyed and logged
 * out after each test (the app's singletons and EventBus outlive a test).
 */
public abstract class BuildingTestCase extends ServerTestCase {
    /**
     * Holds every controller that open built, in order; comeBack and closeScreens walk it. JUnit
     * makes a new instance for each test, so the list starts empty every time.
     */
    private final List<ActivityController<?>> mControllers = new ArrayList<>();

    /** A plain screen to start others from, as the app's callers are screens. */
    protected Activity host() {
        return open(Activity.class, new Intent());
    }

    /** Runs the caller's start call, checks the screen it starts and brings that screen up. */
    protected <T extends Activity> T start(Class<T> type, Runnable caller) {
        caller.run();
        // started removes the Intent from the application's queue, so each start consumes exactly
        // one started screen.
        return open(type, started(type));
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start, postCreate, resume and visible, so its
        // views exist when the screen is returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        mControllers.add(controller);
        return controller.get();
    }

    /** The screen is left and then shown again (onPause, onResume). */
    protected void comeBack(Activity activity) {
        for (ActivityController<?> controller : mControllers) {
            // Matches by identity. An activity that open did not build is ignored.
            if (controller.get() == activity) {
                controller.pause().resume();
            }
        }
    }

    protected static ShadowApplication shadowOfApp() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** The next Intent the app started, which must be for the given screen. */
    protected static Intent started(Class<?> type) {
        // getNextStartedActivity removes the Intent it returns, so successive calls check started
        // screens in the order they were started. It returns null when nothing is queued.
        Intent intent = shadowOfApp().getNextStartedActivity();
        assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @After
    public void closeScreens() {
        // ButterKnife takes clicks again only once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : mControllers) {
            controller.pause().stop().destroy();
        }
        if (ZuaUser.getInstance().isLogin()) {
            ZuaUser.getInstance().logout();
        }
    }

    /** The shown view under root showing exactly this text. */
    protected static TextView textView(View root, String text) {
        // A view that is INVISIBLE or GONE hides its whole subtree, so nothing under it can match.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The search is depth first and the first match in child order wins. Text is trimmed
        // before comparing, so a label " 李明 " matches "李明".
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the text, or the row holding it when the text itself takes no clicks. */
    protected static void click(View root, String text) {
        View view = textView(root, text);
        assertNotNull("no view shows " + text, view);
        // Climbs to the nearest ancestor that has a click listener. If none has one, the walk
        // stops at the view whose parent is not a View (the window's root), and that view is
        // clicked.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    protected static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    protected static Dialog dialog() {
        // This is the latest dialog shown anywhere in the test, and it is null if none was shown.
        return ShadowDialog.getLatestDialog();
    }
}
