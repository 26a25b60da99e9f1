/*
 * Rebooks a viewing from the counsellor's record list and checks that the new order appears at the
 * top of the viewing list. MakeOrderActivity is opened from a viewing row with the tenant
 * prefilled. An apartment is chosen in SelectHouseResourceActivity by searching and expanding a
 * mansion, and that result is fed back to the order form by hand. A time is picked and the order
 * is submitted. Each screen is built from the Intent its predecessor started, so the order of
 * steps is fixed.
 */
package cn.galvoro.zua.records;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ServerTestCase;
import cn.galvoro.zua.activites.CounselorRecordActivity;
import cn.galvoro.zua.activites.MakeOrderActivity;
import cn.galvoro.zua.activites.SelectHouseResourceActivity;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.bean.LookingRecordBean;
import cn.galvoro.zua.widget.SearchLayout;

import static cn.galvoro.zua.records.Screens.await;
import static cn.galvoro.zua.records.Screens.click;
import static cn.galvoro.zua.records.Screens.clickText;
import static cn.galvoro.zua.records.Screens.list;
import static cn.galvoro.zua.records.Screens.next;
import static cn.galvoro.zua.records.Screens.row;
import static cn.galvoro.zua.records.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RebookingTest extends ServerTestCase {

    @Test
    public void rebookingAViewingAddsANewOrderForTheTenant() {
        loginAs("13800000002");
        FragmentActivity records = Robolectric.buildActivity(CounselorRecordActivity.class).setup().get();
        RecyclerView viewings = list(records.getSupportFragmentManager().getFragments().get(0).getView());
        // Row 2 may lie below the visible area; scrolling first lets RecyclerView bind it so row()
        // can find its holder.
        viewings.scrollToPosition(2);
        row(viewings, 2).findViewById(R.id.make_order).performClick();
        Activity order = next(records, MakeOrderActivity.class);
        assertEquals("陈先生", text(order, R.id.name));
        assertEquals("13800000001", text(order, R.id.mobile));
        // Submit starts disabled while the apartment and viewing time are still unset.
        assertFalse(order.findViewById(R.id.submit).isEnabled());

        click(order, R.id.house_resource);
        // Peeked, not taken, so next() can still build the selector while this copy answers
        // receiveResult.
        Intent pick = shadowOf(order).peekNextStartedActivity();
        // With single set, tapping an apartment row finishes the selector directly, as seen below;
        // there is no confirm step.
        assertTrue(pick.getBooleanExtra("single", false));
        SelectHouseResourceActivity select = next(order, SelectHouseResourceActivity.class);
        BaseAdapter mansions = select.getListView().getAdapter();
        EditText keyword = ((SearchLayout) select.findViewById(R.id.search)).getInput();
        keyword.setText("中信");
        // Sending IME_ACTION_SEARCH runs the search the way the keyboard's search key would.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Exactly one mansion must match. Expanding it adds rows to the same adapter, taking the
        // count from 1 to 4, and row 2 is then the apartment chosen.
        await(() -> mansions.getItemSize() == 1);
        row(select.getListView().getRecyclerView(), 0).findViewById(R.id.mansion_expand).performClick();
        await(() -> mansions.getItemSize() == 4);
        row(select.getListView().getRecyclerView(), 2).performClick();
        assertTrue(select.isFinishing());
        shadowOf(order).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        // The returned apartment is shown as the mansion name with the room number in brackets.
        assertEquals("中信广场(2210室)", text(order, R.id.house_resource));
        click(order, R.id.looking_time);
        // The viewing time dialog is accepted with its preset value, which is all submit still
        // needs.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        click(order, R.id.submit);
        await(order::isFinishing);

        await(() -> {
            LookingRecordBean newest = Screens.item(viewings, 0);
            // The new order must be id 10 with status 1 and must carry the picked apartment, 1005,
            // of the searched mansion.
            return newest != null && newest.getId() == 10 && newest.getStatus() == 1
                    && "中信广场".equals(newest.getMansionName()) && newest.getApartmentId() == 1005;
        });
    }
}
