/*
 * Shared base of the message tests. Before each test it clears the system message provider's
 * presenter and resets the IM, customer-service and push clients, so no state crosses tests. Its
 * static helpers open the main screen on its Mine tab and build whichever activity the app
 * started. They also force a RecyclerView to lay out every row, make chat rows from a ListView's
 * adapter and locate a visible TextView by its text.
 */
package cn.galvoro.zua.message;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;

import org.junit.Before;

import java.lang.reflect.Field;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ServerTestCase;
import cn.galvoro.zua.activites.ZuaMainActivity;
import cn.galvoro.zua.conversation.provider.SystemPushProvider;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the message tests: the IM, helpdesk and push stand-ins reset, the Mine tab, started
 * screens and views found by their text.
 */
public abstract class MessageTestCase extends ServerTestCase {

    /**
     * A new application per test gets a new cookie jar, so the system message provider (a process
     * singleton) must drop its presenter made with the old one.
     */
    @Before
    public void resetStandIns() throws Exception {
        // The field is private, so it is reached by reflection; if it is renamed, getDeclaredField
        // throws and every message test fails in setup.
        Field presenter = SystemPushProvider.class.getDeclaredField("mDelegatePresenter");
        presenter.setAccessible(true);
        presenter.set(SystemPushProvider.getInstance(), null);
        EMClient.getInstance().reset();
        ChatClient.getInstance().reset();
        JPushInterface.reset();
        // Zeroed so that a count raised in one test, such as by a received push, does not carry
        // into the next.
        SystemPushProvider.getInstance().setUnReadMsgCount(0);
    }

    /** The main screen on its Mine tab. */
    static Activity openMinePage() {
        Activity main = Robolectric.buildActivity(ZuaMainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        // Waits for the msg entry to exist, so callers can click it right away.
        waitFor(() -> main.findViewById(R.id.msg) != null);
        return main;
    }

    /** Builds the screen the app last started, from the Intent it started it with. */
    static <T extends Activity> T startNext(Class<T> type) {
        // Each call consumes the Intent it reads, so two calls never build the same screen; null
        // means nothing was started, and the assertion fails.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The list after a layout pass that shows all its rows. */
    static RecyclerView laidOut(RecyclerView list) {
        // Exact 6000 by 6000 pixel specs make the list tall enough that every row of these short
        // lists is created and bound, so findViewHolderForAdapterPosition finds any of them.
        list.measure(View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 6000, 6000);
        return list;
    }

    /** The row view at that adapter position, after a layout pass. */
    static View row(RecyclerView list, int position) {
        // A position without a bound holder gives null here, and reading itemView then throws.
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row views of a chat message list, as its adapter makes them. */
    static View chatRow(ListView list, int position) {
        // With a null convertView the adapter builds a fresh row view, not attached to the list;
        // tests read its texts and click its views directly.
        return list.getAdapter().getView(position, null, list);
    }

    /** The shown view under the root whose text holds that text, or null. */
    static View find(View view, String text) {
        // Views that are INVISIBLE or GONE are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matching is by substring, so "!" in ChatTest matches any text containing it; children
        // are searched depth first in index order, and the first hit wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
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
