/*
 * Static helpers that the list-screen tests share: making the default city current with its
 * filters, showing a bottom tab, reading row names from a list's adapter, tapping by visible text
 * and tapping recycler rows. Every wait goes through ServerTestCase's `waitFor`, so each helper
 * blocks until the screen is ready or the wait fails. `loadCity` runs its own ZuaFilterPresenter
 * against the current server and hands the result to CityManager. A test therefore gets filters
 * from its own server, whatever an earlier class left behind. The tap helper climbs to the nearest
 * view that `isClickable()` reports as clickable. MapSearchTest's `tapText` climbs to the nearest
 * view with a click listener instead.
 */
package cn.galvoro.zua.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;



import java.util.ArrayList;
import java.util.List;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.BuildingFilterBean;
import cn.galvoro.zua.bean.CounselorBean;
import cn.galvoro.zua.bean.HouseBean;
import cn.galvoro.zua.mvp.filter.ZuaFilterPresenter;
import cn.galvoro.zua.mvp.filter.ZuaFilterView;
import cn.galvoro.zua.tools.CityManager;
import cn.galvoro.zua.widget.ptr.PullToRefreshLayout;

import static cn.galvoro.zua.ServerTestCase.waitFor;

/**
 * Finding and touching things on the list screens.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * Starts a test with the default city current (ServerTestCase has reset the other statics).
     */
    public static void cleanSlate() throws Exception {
        // Loading the default city's filter tree is what makes it current.
        loadCity("广州市");
    }

    /**
     * Makes the city current with its filter conditions, as a city switch leaves it. (CityManager
     * keeps its own presenter, which may still point at an earlier test class's server.)
     */
    public static void loadCity(String city) {
        // A one-element array lets the anonymous callback set a flag that the lambda below reads;
        // a plain local could not be assigned from the inner class.
        final boolean[] done = {false};
        new ZuaFilterPresenter(new ZuaFilterView() {
            @Override
            public void addFilterData(String name, BuildingFilterBean bean) {
                // Stores the filter tree under the name the presenter reports, then marks the load
                // done.
                CityManager.getInstance().setBuildingFilter(name, bean);
                done[0] = true;
            }

            @Override
            public void getFilterFailure(int errorNo, String msg) {
                // Turns a failed load into a test failure carrying the server's message.
                throw new AssertionError(msg);
            }
        }).getFilterCondition(city);
        // Blocks until the presenter's callback has run.
        waitFor(() -> done[0]);
    }

    /**
     * Shows a bottom tab of the main screen, as a tap on it does, and returns its fragment.
     */
    public static <T extends Fragment> T tab(FragmentActivity activity, int tabId, Class<T> type) {
        ((RadioGroup) activity.findViewById(R.id.main_tabs)).check(tabId);
        // Checking the RadioGroup fires its change listener as a tap does; adding the fragment and
        // creating its view happen after that, so both are waited for.
        waitFor(() -> fragment(activity, type) != null && fragment(activity, type).getView() != null);
        return fragment(activity, type);
    }

    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of the type in the manager's list, or null; child fragments
        // are not searched.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * The names of the rows a list fragment holds (buildings or counsellors).
     */
    public static List<String> rows(Fragment fragment) {
        // Expects the fragment's view to be created and to hold a PullToRefreshLayout with id
        // `list`.
        return rows((PullToRefreshLayout) fragment.getView().findViewById(R.id.list));
    }

    public static List<String> rows(PullToRefreshLayout list) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's data, so rows not laid out on screen count too; rows must be
        // HouseBean or CounselorBean, or the cast fails.
        for (Object row : list.getAdapter().getData()) {
            names.add(row instanceof HouseBean ? ((HouseBean) row).getName() : ((CounselorBean) row).getName());
        }
        return names;
    }

    /**
     * Taps the first shown text with that text (the touch goes to the nearest clickable view).
     */
    public static void tap(View root, String text) {
        waitFor(() -> find(root, text) != null);
        View view = find(root, text);
        // Climbs to the nearest view that reports itself clickable, reaching the root if none
        // does.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // `contentEquals` compares the CharSequence itself, so styled text matches as well as
        // plain.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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

    /**
     * Taps a row of a recycler view once it is laid out.
     */
    public static void tapRow(RecyclerView list, int position) {
        // A holder exists only once the row is laid out; a row that never comes on screen leaves
        // `waitFor` waiting.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
