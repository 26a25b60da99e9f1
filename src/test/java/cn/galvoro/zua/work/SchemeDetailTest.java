/*
 * Exercises a showing scheme's detail screen reached from the counsellor's "mine" page. openDetail
 * opens the scheme list, taps the first scheme and waits for its mansions. The first test checks
 * the header, the call dialog, the building and apartment launches, and a share. The second test
 * edits the scheme, deleting one apartment and adding one through the house selector. It then
 * feeds the results back by hand and checks the reloaded detail.
 */
package cn.galvoro.zua.work;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.BuildingDetailActivity;
import cn.galvoro.zua.activites.BuildingHouseActivity;
import cn.galvoro.zua.activites.EditSchemeActivity;
import cn.galvoro.zua.activites.SchemeDetailActivity;
import cn.galvoro.zua.activites.SelectHouseResourceActivity;
import cn.galvoro.zua.activites.ShowingSchemeActivity;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.bean.MansionsBean;
import cn.galvoro.zua.bean.SchemeApartmentsBean;
import cn.galvoro.zua.widget.SearchLayout;

import com.umeng.socialize.ShareAction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SchemeDetailTest extends WorkTestCase {

    /** The first scheme of the counsellor's list, opened by tapping its row. */
    private static SchemeDetailActivity openDetail() {
        openCounselorMinePage().findViewById(R.id.showings_scheme).performClick();
        ShowingSchemeActivity list = startNext(ShowingSchemeActivity.class);
        // Both lists load after the screens open, so each is polled until it holds at least one
        // item.
        waitFor(() -> list.getListView().getAdapter().getItemSize() > 0);
        row(list.getListView().getRecyclerView(), 0).performClick();
        SchemeDetailActivity detail = startNext(SchemeDetailActivity.class);
        waitFor(() -> detail.getListView().getAdapter().getItemSize() > 0);
        return detail;
    }

    /**
     * Takes, and removes, the oldest Intent any screen started as recorded on the application.
     * Launches can be checked this way without building their activities.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void detailShowsTheCounsellorOpensHousesCallsAndShares() {
        SchemeDetailActivity detail = openDetail();
        List<String> texts = shownTexts(detail.getWindow().getDecorView());
        assertTrue(texts.contains("李明为您推荐的看房方案"));
        assertTrue(texts.contains("金牌顾问"));

        detail.findViewById(R.id.contact).performClick();
        // Confirming 呼叫 starts a dial Intent whose data is a tel: URI with the counsellor's
        // number.
        clickInDialog("呼叫");
        assertEquals("tel:13800000002", next().getDataString());

        RecyclerView rows = detail.getListView().getRecyclerView();
        row(rows, 0).findViewById(R.id.house_title_layout).performClick();
        assertEquals(BuildingDetailActivity.class.getName(), next().getComponent().getClassName());
        ListView apartments = row(rows, 0).findViewById(R.id.house_list);
        // Passing a null view, position 0 and id 0 fires the ListView's item listener as a tap on
        // the first apartment would.
        apartments.performItemClick(null, 0, 0);
        Intent house = next();
        assertEquals(BuildingHouseActivity.class.getName(), house.getComponent().getClassName());

        detail.findViewById(R.id.share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_wechat).performClick();
        // The toast is matched exactly, including its leading space.
        waitFor(() -> " 分享成功啦".equals(ShadowToast.getTextOfLatestToast()));
        // The shared web link must end with the share path and id=1, the scheme opened by
        // openDetail.
        assertTrue(ShareAction.getStandInLastShare().getStandInWeb().toUrl().endsWith("programme/share?id=1"));
    }

    @Test
    public void editRemovesAndAddsApartmentsAndTheDetailReloads() {
        SchemeDetailActivity detail = openDetail();
        detail.findViewById(R.id.edit).performClick();
        // Peeked so startNext can still build the editor while this copy answers receiveResult on
        // the detail screen.
        Intent editIntent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        EditSchemeActivity edit = startNext(EditSchemeActivity.class);
        ListView apartments = row(edit.getListView().getRecyclerView(), 0).findViewById(R.id.scheme_list);
        // getView builds a fresh view for apartment 1 bound to the adapter, so its delete button
        // acts on that apartment even though the view was never on screen.
        apartments.getAdapter().getView(1, null, apartments).findViewById(R.id.house_delete).performClick();

        edit.findViewById(R.id.add).performClick();
        Intent selectIntent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        SelectHouseResourceActivity select = startNext(SelectHouseResourceActivity.class);
        BaseAdapter mansions = select.getListView().getAdapter();
        EditText keyword = ((SearchLayout) select.findViewById(R.id.search)).getInput();
        keyword.setText("TIT");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> mansions.getItemSize() == 1);
        RecyclerView rows = select.getListView().getRecyclerView();
        row(rows, 0).findViewById(R.id.mansion_expand).performClick();
        // Expanding the single TIT match takes the adapter from 1 to 4 items; row 1 is then the
        // first of the added rows.
        waitFor(() -> mansions.getItemSize() == 4);
        row(rows, 1).findViewById(R.id.house_select).performClick();
        // Several apartments can be chosen here, so the selection is sent with btn_confirm, and
        // the selector finishes only after that.
        select.findViewById(R.id.btn_confirm).performClick();
        waitFor(select::isFinishing);
        shadowOf(edit).receiveResult(selectIntent, Activity.RESULT_OK, shadowOf(select).getResultIntent());

        edit.findViewById(R.id.create).performClick();
        waitFor(edit::isFinishing);
        // The editor's result carries no data; RESULT_OK alone makes the detail screen reload.
        shadowOf(detail).receiveResult(editIntent, Activity.RESULT_OK, null);
        BaseAdapter shown = detail.getListView().getAdapter();
        waitFor(() -> shown.getItemSize() == 3);
        List<String> names = new ArrayList<>();
        for (Object mansion : shown.getItems()) {
            for (SchemeApartmentsBean apartment : ((MansionsBean) mansion).getAllApartments()) {
                names.add(apartment.getApartmentName());
            }
        }
        // After one deletion and one addition, three mansions remain with one apartment name each,
        // in this order.
        assertEquals("[2801室, 1608室, A栋201]", names.toString());
    }
}
