/*
 * Base for the account-area tests. Before each test it clears the user held by the ZuaUser
 * singleton, logs out the chat client and lets ZuaUser restore itself; after each test it destroys
 * every activity it started. Activities are started through start, which records their
 * controllers. Screens the app launches itself are found by draining Robolectric's
 * started-activity queues in nextStarted and nextStartedForResult, then started with the intent
 * the app built. The small helpers type, click and find the Mine tab's fragments.
 */
package cn.galvoro.zua.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ServerTestCase;
import cn.galvoro.zua.ZuaUser;
import cn.galvoro.zua.account.state.LogoutState;
import cn.galvoro.zua.activites.ZuaMainActivity;
import cn.galvoro.zua.fragments.MineFragment;

import com.hyphenate.chat.EMClient;
import com.umeng.socialize.UMShareAPI;

import static org.robolectric.Shadows.shadowOf;

/**
 * Screens of the account area: each test starts logged out; screens it starts are closed after it.
 */
public abstract class AccountTestCase extends ServerTestCase {
    /**
     * Controllers in the order their screens were started; closeScreens destroys them newest
     * first.
     */
    private final List<ActivityController<?>> mControllers = new ArrayList<>();

    /** As in a new process: the app's own restore from the (empty) cache. */
    @Before
    public void startLoggedOut() throws Exception {
        newProcess();
        ZuaUser.getInstance().init();
    }

    /**
     * Forgets the user held in memory (and the logout client made with an earlier test's cookie
     * jar), as a new process of the app would start.
     */
    protected static void newProcess() throws Exception {
        set("mCurrentState", new LogoutState());
        set("userBean", null);
        set("mLogoutPresenter", null);
        // Also ends any chat-client login an earlier test left behind.
        EMClient.getInstance().logout(true);
    }

    private static void set(String field, Object value) throws Exception {
        // Finds the field by name through reflection, so renaming a field in ZuaUser makes this
        // throw NoSuchFieldException.
        Field f = ZuaUser.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(ZuaUser.getInstance(), value);
    }

    @After
    public void closeScreens() {
        // Lets ButterKnife's click debouncing re-enable clicks for the next test.
        shadowOf(Looper.getMainLooper()).idle();
        // Closes the newest screen first, as a back stack would unwind. A screen that is already
        // destroyed throws, and the exception is swallowed so the others still close.
        for (int i = mControllers.size() - 1; i >= 0; i--) {
            try {
                mControllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        // Clears the third-party accounts a test registered on UMShareAPI and resets the chat
        // client, so the next test starts without them.
        UMShareAPI.clearStandInAccounts();
        EMClient.getInstance().reset();
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup takes the activity through create, start and resume, so the returned screen is
        // already showing.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        mControllers.add(controller);
        return controller.get();
    }

    /** The next screen the app started of that class (earlier ones of other classes are skipped). */
    protected static Intent nextStarted(Class<?> cls) {
        // A one-element array lets the lambda pass its match back out.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            // Each polled intent is consumed, so a non-matching one is gone for good. For example,
            // with Login then Wallet queued, asking for Wallet discards Login, and a later
            // nextStarted(Login) waits until it times out. A match returns at once and leaves
            // later intents queued.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Like nextStarted, for a screen the caller started for a result. */
    protected static ShadowActivity.IntentForResult nextStartedForResult(Activity caller, Class<?> cls) {
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        waitFor(() -> {
            ShadowActivity.IntentForResult next;
            // Reads only the given caller's queue, so screens started for a result by other
            // activities are not seen.
            while ((next = shadowOf(caller).getNextStartedActivityForResult()) != null) {
                if (cls.getName().equals(next.intent.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    protected <T extends Activity> T startNext(Class<T> cls) {
        // Passes on the intent the app built unchanged, so the new screen sees the extras the app
        // put in it.
        return start(cls, nextStarted(cls));
    }

    /** The launcher screen, as the launcher starts it. */
    protected ZuaMainActivity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Fixes the class to ZuaMainActivity rather than using the class the intent names.
        return start(ZuaMainActivity.class, launch);
    }

    /** The launcher screen with its Mine tab shown. */
    protected ZuaMainActivity mineTab() {
        ZuaMainActivity main = launch();
        click(main, R.id.tab_mine);
        return main;
    }

    /** The Mine tab's view: the header and the role's page. */
    protected static View mineView(ZuaMainActivity main) {
        // Goes up from the role page to its parent fragment, so the returned view includes the
        // header as well as the page.
        return minePage(main).getParentFragment().getView();
    }

    /** The role's page inside the Mine tab. */
    protected static Fragment minePage(ZuaMainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                // Returns the child in fragment_container of the first MineFragment found, and
                // null when no MineFragment is attached.
                return fragment.getChildFragmentManager().findFragmentById(R.id.fragment_container);
            }
        }
        return null;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the tap runs what the click posted, such as toasts from input checks;
        // replies from the server still need waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String string(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }
}
