/*
 * Tests the counsellor's records screen, logged in before each test as the counsellor account. It
 * covers the viewings tab with its follow-up and owner links and its filtered list, the signings
 * tab and contract page, confirming a viewing, starting a lease, and the owner page. It uses the
 * Screens helpers (await, next, row, item, button, confirmDialog) and its own tab(), which picks
 * the page's fragment by position.
 */
package cn.galvoro.zua.records;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ServerTestCase;
import cn.galvoro.zua.activites.CounselorRecordActivity;
import cn.galvoro.zua.activites.LaunchSignedActivity;
import cn.galvoro.zua.activites.OwnerInfoActivity;
import cn.galvoro.zua.activites.SignContractsActivity;
import cn.galvoro.zua.activites.TenantLookingDetailedListActivity;
import cn.galvoro.zua.bean.LookingRecordBean;
import cn.galvoro.zua.widget.GroupItemLayout;
import cn.galvoro.zua.widget.TitleBar;

import static cn.galvoro.zua.records.Screens.await;
import static cn.galvoro.zua.records.Screens.button;
import static cn.galvoro.zua.records.Screens.click;
import static cn.galvoro.zua.records.Screens.confirmDialog;
import static cn.galvoro.zua.records.Screens.list;
import static cn.galvoro.zua.records.Screens.next;
import static cn.galvoro.zua.records.Screens.row;
import static cn.galvoro.zua.records.Screens.text;
import static cn.galvoro.zua.records.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CounselorRecordsTest extends ServerTestCase {

    @Before
    public void login() {
        loginAs("13800000002");
    }

    private static RecyclerView tab(FragmentActivity records, int index) {
        ((ViewPager) records.findViewById(R.id.pager)).setCurrentItem(index);
        // Takes the fragment at the same index as the page, so it relies on the manager listing
        // fragments in page order.
        return list(records.getSupportFragmentManager().getFragments().get(index).getView());
    }

    @Test
    public void recordsListTheCounsellorsViewingsAndSignings() {
        FragmentActivity records = Robolectric.buildActivity(CounselorRecordActivity.class).setup().get();
        RecyclerView viewings = tab(records, 0);
        // The first row's follow-up link starts a screen with the order id in the int extra data,
        // and 7 is the first id in the list below.
        row(viewings, 0).findViewById(R.id.follow_up_records).performClick();
        assertEquals(7, shadowOf(records).getNextStartedActivity().getIntExtra("data", 0));
        assertTrue(shownTexts(viewings).contains("广州国际金融中心"));
        // the tenant's bookings of this counsellor and of their buildings, not the other counsellor's
        List<Integer> ids = new ArrayList<>();
        // The loop ends at the first position for which Screens.item returns null.
        for (int i = 0; Screens.item(viewings, i) != null; i++) {
            ids.add(Screens.<LookingRecordBean>item(viewings, i).getId());
        }
        // The exact list checks both membership and order, so an extra booking, a missing one or a
        // reordering fails.
        assertEquals(Arrays.asList(7, 6, 5, 3, 1), ids);

        RecyclerView signings = tab(records, 1);
        View signing = row(signings, 0);
        assertTrue(shownTexts(signing).contains("审核中"));
        signing.findViewById(R.id.owner_info).performClick();
        // The owner link carries the owner's id as ownerId.
        assertEquals(3, shadowOf(records).getNextStartedActivity().getIntExtra("ownerId", 0));
        signing.findViewById(R.id.signed_contract).performClick();
        Activity contract = next(records, SignContractsActivity.class);
        GroupItemLayout rent = contract.findViewById(R.id.total);
        // The contract page fills from the server, so the test waits for the rent field before
        // checking the other shown values.
        await(() -> "78400.0元/月".equals(rent.getContent().getText().toString()));
        assertTrue(shownTexts(contract.getWindow().getDecorView()).containsAll(Arrays.asList(
                "440106199001011234", "广州国际金融中心", "B2305", "320㎡", "押二付三", "7840元（10%）")));
    }

    @Test
    public void confirmingAViewingInItsDetailUpdatesTheDetailAndTheList() {
        FragmentActivity records = Robolectric.buildActivity(CounselorRecordActivity.class).setup().get();
        RecyclerView viewings = tab(records, 0);
        // Scrolling first gives position 2 a laid-out row to click.
        viewings.scrollToPosition(2);
        row(viewings, 2).performClick();
        Activity detail = next(records, TenantLookingDetailedListActivity.class);
        TextView status = detail.findViewById(R.id.looking_status);
        await(() -> "待看房".equals(status.getText().toString()));

        button(detail, "确认看房").performClick();
        confirmDialog();
        await(() -> "已看房".equals(status.getText().toString()));
        // Called only for its lookup, showing that the next action has appeared after confirming.
        button(detail, "发起签约");
        // the list followed the state-change event
        await(() -> {
            LookingRecordBean order = Screens.item(viewings, 2);
            return order != null && order.getStatus() == 3;
        });
    }

    @Test
    public void aLeaseMissingAFieldIsRefusedAndLeavingKeepsItAsADraft() {
        FragmentActivity records = Robolectric.buildActivity(CounselorRecordActivity.class).setup().get();
        RecyclerView viewings = tab(records, 0);
        row(viewings, 1).findViewById(R.id.launch_signed).performClick();
        Activity launch = next(records, LaunchSignedActivity.class);
        await(() -> "陈先生".equals(text(launch, R.id.tenant_name)));
        TitleBar titleBar = launch.findViewById(R.id.title_bar);
        // Submitting with the ID number empty is refused with a toast naming that field, and the
        // screen stays open.
        titleBar.getSubtitle().performClick();
        assertEquals("请输入身份证号码", ShadowToast.getTextOfLatestToast());
        assertFalse(launch.isFinishing());

        type(launch, R.id.id_card_no, "440106199001011234");
        // Leaving with back and confirming the dialog closes the screen. Reopening the same row
        // must then show the typed ID number again.
        titleBar.getBack().performClick();
        confirmDialog();
        await(launch::isFinishing);
        row(viewings, 1).findViewById(R.id.launch_signed).performClick();
        Activity again = next(records, LaunchSignedActivity.class);
        await(() -> "440106199001011234".equals(text(again, R.id.id_card_no)));
    }

    @Test
    public void ownerInfoShowsTheLandlordWithTheOrdersApartmentAndOffersACall() {
        FragmentActivity records = Robolectric.buildActivity(CounselorRecordActivity.class).setup().get();
        row(tab(records, 0), 0).findViewById(R.id.owner_info).performClick();
        Activity owner = next(records, OwnerInfoActivity.class);
        RecyclerView apartments = owner.findViewById(R.id.list);
        // Waits for the owner's apartment count before reading the apartment rows.
        await(() -> shownTexts(owner.getWindow().getDecorView()).contains("拥有房源：4套"));
        assertTrue(shownTexts(owner.getWindow().getDecorView()).contains("房东：业主老黄"));
        // the order's apartment (B2305) is marked booked
        assertTrue(shownTexts(row(apartments, 1)).contains("已预约"));
        assertFalse(shownTexts(row(apartments, 0)).contains("已预约"));

        // The phone button asks first, and the dial Intent is read from the owner screen after
        // confirming.
        click(owner, R.id.img_mobile);
        confirmDialog();
        assertEquals("tel:13800000003", shadowOf(owner).getNextStartedActivity().getData().toString());
    }
}
