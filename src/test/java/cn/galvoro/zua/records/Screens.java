/*
 * Static helpers shared by the record-screen tests. They let the Robolectric main looper run, look
 * up lists, rows and adapter items, and click views by id or by visible text. They also read and
 * fill GroupEditText fields and turn the Intent an activity started into the next built activity.
 * Most helpers poll through await, which advances the looper's clock on every try, so they can be
 * used while data is still loading.
 */
package cn.galvoro.zua.records;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ServerTestCase;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.widget.GroupEditText;
import cn.galvoro.zua.widget.ptr.PullToRefreshLayout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the record screens' tests: lists, rows, dialogs and started screens. */
final class Screens {

    /**
     * Not instantiable; every member is static.
     */
    private Screens() {
    }

    /** Like waitFor, letting the clock run so delayed posts and layout passes happen. */
    static void await(BooleanSupplier condition) {
        // Every poll first advances the main looper's clock by 100 ms, so postDelayed work and
        // pending layout passes run between tries; otherwise a condition that depends on them
        // would never turn true.
        ServerTestCase.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** The RecyclerView of the PullToRefreshLayout (id list) under the view. */
    static RecyclerView list(View root) {
        return ((PullToRefreshLayout) root.findViewById(R.id.list)).getRecyclerView();
    }

    /** Waits for the list's row at the position and returns it. */
    static View row(RecyclerView list, int position) {
        // A holder exists only once the adapter holds the position and a layout pass has bound it.
        // The second lookup cannot return null, because await returned only after seeing it
        // present.
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the latest CommonDialog's positive button. */
    static void confirmDialog() {
        // Takes whichever dialog was shown last, so it must be called right after the dialog opens
        // and before any other dialog appears.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_p).performClick();
    }

    /** The next screen the activity started, checked to be of the class, started and created. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the Intent from the queue, so each started screen can be
        // taken only once. If nothing was started, the Intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from that same Intent so its extras reach it, and setup() runs it
        // to resumed.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The detail screen's action button with the text (in looking_operation_layout). */
    static View button(Activity activity, String text) {
        ViewGroup buttons = activity.findViewById(R.id.looking_operation_layout);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            // Only direct children are searched, and each one must be a TextView or the cast
            // fails; the first child whose text matches exactly is returned.
            if (text.equals(((TextView) buttons.getChildAt(i)).getText().toString())) {
                return buttons.getChildAt(i);
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** The list's item at the position; an empty item while the list is (re)loading. */
    @SuppressWarnings("unchecked")
    static <T> T item(RecyclerView list, int position) {
        BaseAdapter adapter = (BaseAdapter) list.getAdapter();
        // If the position is at or past the item count, null is returned instead of throwing;
        // position 0 of an empty list gives null.
        return adapter.getItemSize() > position ? (T) adapter.getItem(position) : null;
    }

    /** Clicks the TextView with exactly this text under the view, or its clickable parent. */
    static void clickText(View root, String text) {
        // Walks the tree depth first. A match returns only from its own branch, so every TextView
        // with this text is clicked, not just the first.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View target = root;
            // Climbs to the nearest ancestor with a click listener; if none has one, the topmost
            // View ancestor is clicked.
            while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            target.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    static String text(Activity activity, int id) {
        // text and type both assume the id belongs to a GroupEditText; any other view type fails
        // the cast.
        return ((GroupEditText) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((GroupEditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks a view bound by ButterKnife, whose listeners take one click per main-loop turn. */
    static void click(Activity activity, int id) {
        // Idling before the click, not after, means a click made just before has been let through
        // first.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }
}
