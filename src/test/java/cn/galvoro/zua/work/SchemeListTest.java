/*
 * Covers the counsellor's showing-scheme list. One test deletes the first scheme by long press and
 * checks the adapter. The other builds a new scheme: it searches and expands a mansion, picks one
 * apartment and reviews the choice in a dialog. It then confirms into EditSchemeActivity, adds a
 * remark through HouseRemarkActivity with its result fed back by hand, creates the scheme, and
 * waits for it at the top of the list. ShowingSchemeActivity stays alive throughout, so its
 * adapter can be checked at the end.
 */
package cn.galvoro.zua.work;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.EditSchemeActivity;
import cn.galvoro.zua.activites.HouseRemarkActivity;
import cn.galvoro.zua.activites.SelectHouseResourceActivity;
import cn.galvoro.zua.activites.ShowingSchemeActivity;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.bean.LookingSchemeBean;
import cn.galvoro.zua.bean.MansionsBean;
import cn.galvoro.zua.widget.SearchLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SchemeListTest extends WorkTestCase {

    private static ShowingSchemeActivity openList() {
        openCounselorMinePage().findViewById(R.id.showings_scheme).performClick();
        return startNext(ShowingSchemeActivity.class);
    }

    @Test
    public void longPressDeletesTheSchemeAfterConfirming() {
        ShowingSchemeActivity list = openList();
        BaseAdapter adapter = list.getListView().getAdapter();
        waitFor(() -> adapter.getItemSize() > 0);
        // Count and first id are captured before deleting, so the check below can prove that
        // exactly that scheme left.
        int count = adapter.getItemSize();
        int id = ((LookingSchemeBean) adapter.getItem(0)).getId();

        // A long press asks for confirmation first; nothing is deleted until 确定 is clicked.
        row(list.getListView().getRecyclerView(), 0).performLongClick();
        clickInDialog("确定");
        waitFor(() -> "删除方案成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row is gone from the adapter once the success toast shows, with no manual refresh.
        assertEquals(count - 1, adapter.getItemSize());
        for (Object scheme : adapter.getItems()) {
            assertNotEquals(id, ((LookingSchemeBean) scheme).getId());
        }
    }

    @Test
    public void schemeMadeFromChosenApartmentsAppearsInTheList() {
        ShowingSchemeActivity list = openList();
        list.findViewById(R.id.btn_add_new_scheme).performClick();
        SelectHouseResourceActivity select = startNext(SelectHouseResourceActivity.class);
        BaseAdapter mansions = select.getListView().getAdapter();
        // Waiting for the unfiltered first load ensures it cannot land after the search and
        // replace the search result.
        waitFor(() -> mansions.getItemSize() > 1);

        EditText keyword = ((SearchLayout) select.findViewById(R.id.search)).getInput();
        keyword.setText("中信");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> mansions.getItemSize() == 1);
        RecyclerView rows = select.getListView().getRecyclerView();
        row(rows, 0).findViewById(R.id.mansion_expand).performClick();
        waitFor(() -> mansions.getItemSize() == 4);
        row(rows, 2).findViewById(R.id.house_select).performClick();
        TextView chosen = select.findViewById(R.id.txt_house_name);
        // The counter reflects the single apartment chosen.
        assertEquals("已选房源(1)", chosen.getText().toString());
        chosen.performClick();
        RecyclerView reviewed = ShadowDialog.getLatestDialog().findViewById(R.id.mansion_list);
        // The review dialog lists the mansion and the chosen apartment, giving 2 items; row 1 is
        // the apartment.
        waitFor(() -> reviewed.getAdapter().getItemCount() == 2);
        assertTrue(shownTexts(row(reviewed, 1)).contains("2210室"));

        select.findViewById(R.id.btn_confirm).performClick();
        // Confirming finishes the selector and starts EditSchemeActivity directly, so no result is
        // fed back here.
        waitFor(select::isFinishing);
        EditSchemeActivity edit = startNext(EditSchemeActivity.class);
        RecyclerView editRows = edit.getListView().getRecyclerView();
        row(editRows, 0).findViewById(R.id.house_remark).performClick();
        Intent remarkIntent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        HouseRemarkActivity remark = startNext(HouseRemarkActivity.class);
        // An empty remark is refused with remark_can_not_null and the screen stays open.
        remark.findViewById(R.id.tb_menu_title).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.remark_can_not_null), ShadowToast.getTextOfLatestToast());
        assertFalse(remark.isFinishing());
        ((EditText) remark.findViewById(R.id.remark)).setText("近地铁");
        remark.findViewById(R.id.tb_menu_title).performClick();
        assertTrue(remark.isFinishing());
        // The remark comes back only through receiveResult, after which it is stored on mansion
        // item 0.
        shadowOf(edit).receiveResult(remarkIntent, Activity.RESULT_OK, shadowOf(remark).getResultIntent());
        assertEquals("近地铁", ((MansionsBean) edit.getListView().getAdapter().getItem(0)).getRemark());

        edit.findViewById(R.id.create_scheme).performClick();
        waitFor(edit::isFinishing);
        BaseAdapter schemes = list.getListView().getAdapter();
        // The list reloads after the editor finishes, and the new scheme, for 中信广场, must come
        // first.
        waitFor(() -> schemes.getItemSize() > 0 && "中信广场".equals(((LookingSchemeBean) schemes.getItem(0)).getMansionName()));
    }
}
