/*
 * Base for Robolectric screen tests. Once per test class it starts the test server and points the
 * app's ApiClient at it through a system property. Before each test it uses reflection to reset
 * the singletons the app keeps between tests. Helpers log in and out against the server, run the
 * main looper until a condition holds, and collect the texts a screen shows. Work the app posts to
 * the main looper reaches the screens only when waitFor, loginAs or a caller idles the looper.
 */
package cn.galvoro.zua;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import cn.galvoro.zua.account.state.LogoutState;
import cn.galvoro.zua.bean.UserBean;
import cn.galvoro.zua.body.LoginBody;
import cn.galvoro.zua.conversation.provider.SystemPushProvider;
import cn.galvoro.zua.mvp.message.SystemMessagePresenter;
import cn.galvoro.zua.mvp.ZuaApiStores;
import cn.galvoro.zua.network.ApiClient;
import cn.galvoro.zua.network.cookie.CookieManager;
import cn.galvoro.zua.network.model.JsonModel;
import cn.galvoro.zua.tools.CityManager;
import cn.galvoro.zua.utils.Md5Tool;
import okhttp3.HttpUrl;
import zuaserver.ZuaServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: a fresh stand-in server on an ephemeral 127.0.0.1 port for each test
 * class, the app pointed at it, and waiting on the main looper for its replies.
 */
public abstract class ServerTestCase {
    protected static ZuaServer sServer;

    @BeforeClass
    public static void startServer() {
        // Port 0 lets the system pick a free port, so only getUrl tells where the server listens.
        sServer = ZuaServer.start(0);
        // Set before any test of the class runs, so the app's API client reads this server's URL.
        System.setProperty(ApiClient.SERVER_URL_SETTING, sServer.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        // The null check keeps stopServer from throwing when startServer failed and left the field
        // empty.
        if (sServer != null) {
            sServer.stop();
            sServer = null;
        }
    }

    /**
     * Statics outlive a test: the screens of earlier tests stay on the event bus, ButterKnife's
     * click debouncer stays off when a test ends right after a tap, the user stays logged in, the
     * city manager keeps a location client bound to an earlier test's looper, and the system
     * messages' provider keeps a presenter whose client holds an earlier test's cookie jar and
     * whose unanswered requests would set this test's unread count.
     */
    @Before
    public void resetStatics() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // EventBus.getDefault builds a new bus when this static is null, so each test starts with
        // no subscribers left from earlier screens.
        bus.set(null, null);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field user = ZuaUser.class.getDeclaredField("userBean");
        user.setAccessible(true);
        user.set(ZuaUser.getInstance(), new UserBean());
        Field state = ZuaUser.class.getDeclaredField("mCurrentState");
        state.setAccessible(true);
        state.set(ZuaUser.getInstance(), new LogoutState());
        Field city = CityManager.class.getDeclaredField("sInstance");
        city.setAccessible(true);
        city.set(null, null);
        Field presenter = SystemPushProvider.class.getDeclaredField("mDelegatePresenter");
        presenter.setAccessible(true);
        // The old presenter is detached before the field is cleared, because once cleared nothing
        // holds it to detach later.
        SystemMessagePresenter earlier = (SystemMessagePresenter) presenter.get(SystemPushProvider.getInstance());
        if (earlier != null) {
            earlier.detachView();
        }
        presenter.set(SystemPushProvider.getInstance(), null);
    }

    /**
     * Logs in as a seed user (password 123456) through the app's API client, so the session cookie
     * lands in the app's cookie jar, then stores the user as the login screen does.
     * Seed users: 13800000001 tenant, 13800000002 counsellor, 13800000003 landlord, 13800000004 operation.
     */
    public static UserBean loginAs(String mobile) {
        // toBlocking().first() waits on the test thread for the login reply, so the session cookie
        // is already in the jar when ZuaUser.login runs.
        JsonModel<UserBean> model = ApiClient.retrofit(ZuaApiStores.ServerUrl).create(ZuaApiStores.class)
                .login(new LoginBody(mobile, Md5Tool.Md5("123456"))).toBlocking().first();
        ZuaUser.getInstance().login(model.getData());
        // Runs what ZuaUser.login posted to the main looper before the caller inspects any screen.
        shadowOf(Looper.getMainLooper()).idle();
        return model.getData();
    }

    /** Logs out as Settings does and waits until the server has ended the session. */
    public static void logOut() {
        ZuaUser.getInstance().logout();
        HttpUrl url = HttpUrl.get(sServer.getUrl());
        // Asks the jar for cookies that match the server's URL; an empty list is taken to mean the
        // session has ended.
        waitFor(() -> CookieManager.getInstance().getCookieJar().loadForRequest(url).isEmpty());
    }

    /**
     * Runs the main looper until the condition holds; fails after ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The looper is idled before each check, so even a condition that is already true
            // costs one idle. The deadline is tested after the condition, so one last check still
            // happens once the ten seconds have passed.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the screen");
            }
            try {
                // The 20 ms pause gives other threads, such as the server's, time to progress
                // before the next round.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The texts of the shown TextViews under the view, in layout order.
     */
    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // Both GONE and INVISIBLE stop the walk, so nothing under a hidden group is collected.
        // Only the flags from the starting view downward count, not those of its ancestors.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed and blank ones skipped. For example, a LinearLayout holding
            // TextViews " A " and " " plus a GONE FrameLayout containing "B" yields ["A"].
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited depth first in index order, which gives the layout order.
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
