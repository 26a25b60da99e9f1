/*
 * Shared helpers for the booking screen tests, run against the server from ServerTestCase. A test
 * starts a screen from a caller and then builds the target screen with started() from the next
 * started Intent. It drives that screen with click(), which drains the main looper, and answers
 * dialogs through clickInDialog(), stepWheel() and dialogShows(), which all look only at the
 * latest dialog. tab(), rows() and row() map a status to a pager page and search its shown rows by
 * text. book() creates server data directly through the API client.
 */
package cn.galvoro.zua.orders;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.bigkoo.pickerview.view.BasePickerView;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ServerTestCase;
import cn.galvoro.zua.bean.ApplyOrderResponseBean;
import cn.galvoro.zua.body.SubscribeBody;
import cn.galvoro.zua.fragments.LookingRecordListFragment;
import cn.galvoro.zua.mvp.ZuaApiStores;
import cn.galvoro.zua.network.ApiClient;
import cn.galvoro.zua.network.model.JsonModel;
import cn.galvoro.zua.widget.ptr.PullToRefreshLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Screen tests of the bookings: starting the screens as their callers do, answering dialogs and
 * reading the records tabs (on a tall screen, so that a tab shows all its rows).
 */
@Config(qualifiers = "h2000dp")
abstract class OrdersTestCase extends ServerTestCase {

    /**
     * Runs after every test in the subclasses and clears the result and requests held by PayTask
     * and WXAPIFactory, so an Alipay result or a sent WeChat request from one test cannot carry
     * over into the next.
     */
    @After
    public void resetBilling() {
        PayTask.resetStandInResult();
        WXAPIFactory.resetStandIn();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A screen to start others from, standing for their callers (building page, counsellor page). */
    static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Builds the screen from the Intent of the last startActivity call, which must be for cls. */
    static <T extends Activity> T started(Class<T> cls) {
        // getNextStartedActivity removes the Intent it returns, so each started screen can be
        // built only once; a second call sees the following start, or null.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        // Checking the class name first makes a wrong navigation fail here instead of later on a
        // missing view.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The screen is built from the started Intent, so its extras arrive as they would in the
        // app.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns false rather than failing when there is no dialog yet, so it can be polled with
        // waitFor. Only the latest dialog is inspected.
        return dialog != null && dialog.isShowing() && shownTexts(dialog.getWindow().getDecorView()).contains(text);
    }

    /** Clicks the shown view with that text in the latest dialog (a picker's 确定, a button). */
    static void clickInDialog(String text) {
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Clicks the shown view with that text under root. */
    static void clickText(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no " + text + " shown", view);
        click(view);
    }

    /** Steps the index-th wheel of the latest picker by count items. */
    static void stepWheel(int index, int count) {
        // Wheels are numbered in the order a depth-first walk meets them, and an index past the
        // last wheel throws IndexOutOfBoundsException.
        List<BasePickerView.Wheel> wheels = new ArrayList<>();
        collectWheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        wheels.get(index).step(count);
    }

    private static void collectWheels(View view, List<BasePickerView.Wheel> wheels) {
        // A wheel is taken whole and its children are not searched; other view groups are walked
        // child by child.
        if (view instanceof BasePickerView.Wheel) {
            wheels.add((BasePickerView.Wheel) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    private static View findText(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, so nothing beneath it can match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The text is trimmed and then compared exactly, so surrounding spaces still match, but a
        // longer text that contains the target does not.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        // Children are searched in order and the first match wins, which keeps the result
        // deterministic when a label repeats.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks as a user does: ButterKnife's click handlers take one click per main-loop turn. */
    static void click(View view) {
        view.performClick();
        // Idling runs the work the click posted, so started screens, dialogs and toasts can be
        // seen right after this returns, and the next click is not swallowed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a viewing time with the picker the field opens (the picker's current time). */
    static void pickTime(Activity activity) {
        // The field's click opens the picker as a dialog, which then becomes the latest dialog
        // that clickInDialog reads.
        click(activity.findViewById(R.id.looking_time));
        clickInDialog("确定");
    }

    /** Opens the records tab of this status (-1 all, 0 booked, 3 to evaluate, 4 done, 10 cancelled). */
    static LookingRecordListFragment tab(FragmentActivity records, int status) {
        // Pages are in the order -1, 0, 3, 4, 10, so status 3 maps to page 2 and status 10 maps to
        // page 4. A status not in the list gives -1.
        int index = Arrays.asList(-1, 0, 3, 4, 10).indexOf(status);
        ((ViewPager) records.findViewById(R.id.pager)).setCurrentItem(index);
        // Idling lets the pager create and attach the page's fragment before the fragment manager
        // is searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : records.getSupportFragmentManager().getFragments()) {
            // The tab is matched by its status argument rather than by its position in the
            // manager's list, and fragments without arguments are skipped.
            if (fragment.getArguments() != null && fragment.getArguments().getInt("status") == status) {
                return (LookingRecordListFragment) fragment;
            }
        }
        throw new AssertionError("no tab for status " + status);
    }

    static RecyclerView rows(LookingRecordListFragment tab) {
        // The tab's list view is the pull-to-refresh layout, and the rows live in the RecyclerView
        // inside it.
        return ((PullToRefreshLayout) tab.getView().findViewById(R.id.list)).getRecyclerView();
    }

    /** The shown row of the tab that has this text. */
    static View row(LookingRecordListFragment tab, String text) {
        RecyclerView list = rows(tab);
        // Only the attached children are searched, which is why the class runs on a tall screen.
        // The first row that contains the text wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shownTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /** A free booking of one of the building's apartments, made through the app's API client. */
    static void book(int mansionId) {
        // Goes straight to the server through Retrofit and blocks for the first emission, so the
        // booking exists before any screen loads. The mansion id is sent as text, with fixed
        // values for the other body fields.
        JsonModel<ApplyOrderResponseBean> model = ApiClient.retrofit(ZuaApiStores.ServerUrl).create(ZuaApiStores.class)
                .applyOrder(new SubscribeBody(String.valueOf(mansionId), "1", "租客小陈", "13800000001", "1",
                        "2030-01-01 10:00:00", "0", "0")).toBlocking().first();
        // Any result other than 1 fails the booking here rather than in a later screen.
        assertEquals(1, model.getResult());
    }
}
