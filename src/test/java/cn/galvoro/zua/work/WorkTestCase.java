/*
 * Drives Robolectric UI tests of the counsellor's screens through four separate helpers. One logs
 * in with loginAs and opens the main activity on its Mine tab. One builds the activity the app
 * started next, and one forces a RecyclerView layout so that a row can be read. The last clicks a
 * view in the newest dialog, matched by its exact text. Each startNext call takes one Intent from
 * the queue of started activities, so repeated calls pick up the starts in order.
 */
package cn.galvoro.zua.work;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ServerTestCase;
import cn.galvoro.zua.activites.ZuaMainActivity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the counsellor's work screens: the Mine page, started screens, list rows and dialogs.
 */
public abstract class WorkTestCase extends ServerTestCase {

    /** The counsellor logged in, the main screen on its Mine tab. */
    static Activity openCounselorMinePage() {
        loginAs("13800000002");
        Activity main = Robolectric.buildActivity(ZuaMainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        // Returns only once showings_scheme exists, so callers can use the Mine tab's views at
        // once.
        waitFor(() -> main.findViewById(R.id.showings_scheme) != null);
        return main;
    }

    /** Builds the screen the app last started, from the Intent it started it with. */
    static <T extends Activity> T startNext(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // getNextStartedActivity removes the Intent from Robolectric's queue. An empty queue fails
        // here, before any activity is built.
        assertNotNull(intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The row view at that adapter position, after a layout pass. */
    static View row(RecyclerView list, int position) {
        // An exact 6000-pixel square lets the list bind and lay out many rows. A position that is
        // still not laid out, or is out of range, gives a null holder, and the return line then
        // throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 6000, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the view showing that text in the dialog shown last. */
    static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog gives null when no dialog has been shown, so this line would then throw
        // NullPointerException.
        View view = find(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        view.performClick();
    }

    /**
     * Searches depth-first, children in index order, so the first match in that order wins. A
     * TextView's whole text must equal the argument exactly.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
