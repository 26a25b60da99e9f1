/*
 * Tests counsellor bookings and how one booking travels between accounts. Before each test the
 * tenant logs in and CityManager loads the district choices the forms' wheels need. fillIn drives
 * those wheel dialogs and the time picker, counselor builds a counsellor bean from JSON, and ids
 * and firstTab read what a records list shows. The long test books a flat and a counsellor as the
 * tenant, then has the counsellor confirm one booking and the landlord see it. Back as the tenant,
 * it rates that booking and sees it move to the rated tab.
 */
package cn.galvoro.zua.orders;

import android.app.Activity;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.BuildingHouseActivity;
import cn.galvoro.zua.activites.BuildingLookingRecordActivity;
import cn.galvoro.zua.activites.ChargeSubscribeLookingActivity;
import cn.galvoro.zua.activites.CounselorDetailsActivity;
import cn.galvoro.zua.activites.CounselorRecordActivity;
import cn.galvoro.zua.activites.EvaluateActivity;
import cn.galvoro.zua.activites.LookingRecordActivity;
import cn.galvoro.zua.activites.SubscribeLookingActivity;
import cn.galvoro.zua.activites.SubscribeLookingHouseActivity;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.bean.BuildingRecordBean;
import cn.galvoro.zua.bean.CounselorDetailBean;
import cn.galvoro.zua.bean.LookingRecordBean;
import cn.galvoro.zua.fragments.LookingRecordListFragment;
import cn.galvoro.zua.tools.CityManager;
import cn.galvoro.zua.widget.GroupEditText;
import cn.galvoro.zua.widget.TitleBar;
import cn.galvoro.zua.widget.ptr.PullToRefreshLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CounselorBookingTest extends OrdersTestCase {

    /**
     * A tenant logs in, and the city's district and area choices load as at the app's start
     * (ZuaMainActivity starts CityManager).
     */
    @Before
    public void logInAndLoadTheCityChoices() {
        loginAs("13800000001");
        // Without the region list the district dialog has nothing to offer, so this wait must
        // finish before any form opens.
        CityManager.getInstance().init(app());
        waitFor(() -> !CityManager.getInstance().getAllRegionList().isEmpty());
    }

    private static CounselorDetailBean counselor(int id, int applyType, double applyMoney) {
        // The double is concatenated as text, so 50 becomes "applyMoney":50.0 and 0 becomes 0.0.
        return new Gson().fromJson("{\"id\":" + id + ",\"applyType\":" + applyType + ",\"applyMoney\":" + applyMoney + "}",
                CounselorDetailBean.class);
    }

    /** 天河区 珠江新城, 100-200㎡, a time and a remark. */
    static void fillIn(Activity form) {
        click(form.findViewById(R.id.district));
        // One step on each of the two wheels gives the district and area asserted below.
        stepWheel(0, 1);
        stepWheel(1, 1);
        clickInDialog("确定");
        assertEquals("天河区 珠江新城", ((GroupEditText) form.findViewById(R.id.district)).getText().toString());
        click(form.findViewById(R.id.area_unit));
        // Two steps on the single area wheel give the 100-200㎡ range.
        stepWheel(0, 2);
        clickInDialog("确定");
        pickTime(form);
        ((EditText) form.findViewById(R.id.remark)).setText("20人团队，需要会议室");
    }

    @Test
    public void freeCounselorBookingIsListedWithTheCounselor() {
        // A free counsellor: applyType 1 and no fee.
        SubscribeLookingActivity.startActivity(caller(), counselor(103, 1, 0));
        Activity form = started(SubscribeLookingActivity.class);
        fillIn(form);
        click(form.findViewById(R.id.submit));
        waitFor(() -> dialogShows(form.getString(R.string.subscribe_success)));
        clickInDialog(form.getString(R.string.display_looking_record));

        LookingRecordActivity records = started(LookingRecordActivity.class);
        // The row is matched by the counsellor's name, shown in tab 0.
        waitFor(() -> shownTexts(rows(tab(records, 0))).contains("陈晓东"));
    }

    /** The ids of the bookings a records list shows, in its order. */
    private static List<Integer> ids(RecyclerView list) {
        List<Integer> ids = new ArrayList<>();
        for (Object record : ((BaseAdapter<?>) list.getAdapter()).getItems()) {
            // Counsellor records hold LookingRecordBean and landlord records BuildingRecordBean;
            // any item that is not the former is cast to the latter.
            ids.add(record instanceof LookingRecordBean ? ((LookingRecordBean) record).getId() : ((BuildingRecordBean) record).getId());
        }
        return ids;
    }

    private static RecyclerView firstTab(FragmentActivity records) {
        // The first fragment in the manager is taken as the first tab; its list is wrapped in a
        // PullToRefreshLayout.
        return ((PullToRefreshLayout) records.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.list)).getRecyclerView();
    }

    @Test
    public void bookingsOfAFlatAndOfACounsellorReachTheCounsellorTheLandlordAndBackTheTenant() {
        // flat A1201 of 广州国际金融中心: its landlord is 业主老黄, the building's counsellor 李明
        BuildingHouseActivity.startActivity(caller(), 3001);
        BuildingHouseActivity flat = started(BuildingHouseActivity.class);
        waitFor(() -> shownTexts(flat.getWindow().getDecorView()).contains("A1201"));
        // The flat's booking button opens a dialog whose free option leads to the flat booking
        // form.
        click(flat.findViewById(R.id.sub_looking_house));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.layout_free_subscribe));
        Activity flatForm = started(SubscribeLookingHouseActivity.class);
        pickTime(flatForm);
        click(flatForm.findViewById(R.id.submit));
        waitFor(() -> dialogShows(flatForm.getString(R.string.subscribe_success)));
        // Counsellor 101 is the building's counsellor, so both new bookings reach the same
        // account.
        CounselorDetailsActivity.startActivity(caller(), 101);
        CounselorDetailsActivity counselor = started(CounselorDetailsActivity.class);
        waitFor(() -> shownTexts(counselor.getWindow().getDecorView()).contains("李明"));
        click(counselor.findViewById(R.id.sub_looking_house));
        Activity counselorForm = started(SubscribeLookingActivity.class);
        fillIn(counselorForm);
        click(counselorForm.findViewById(R.id.submit));
        waitFor(() -> dialogShows(counselorForm.getString(R.string.subscribe_success)));

        loginAs("13800000002");
        FragmentActivity viewings = Robolectric.buildActivity(CounselorRecordActivity.class).setup().get();
        RecyclerView orders = firstTab(viewings);
        // With both new bookings the counsellor sees 7 rows, newest first: 11 is the counsellor
        // booking and 10 the flat booking, which the landlord sees below.
        waitFor(() -> ids(orders).size() == 7);
        assertEquals(Arrays.asList(11, 10), ids(orders).subList(0, 2));
        // Confirming position 1, booking 10, keeps the list at 7 rows but sets that record's
        // status to 3.
        click(orders.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.confirm_looking));
        clickInDialog("确定");
        waitFor(() -> ids(orders).size() == 7
                && ((LookingRecordBean) ((BaseAdapter<?>) orders.getAdapter()).getItem(1)).getStatus() == 3);

        loginAs("13800000003");
        RecyclerView landlords = firstTab(Robolectric.buildActivity(BuildingLookingRecordActivity.class).setup().get());
        waitFor(() -> !ids(landlords).isEmpty());
        // The landlord's list starts with the flat booking 10 and does not hold the counsellor
        // booking 11.
        assertEquals(10, (int) ids(landlords).get(0));
        assertFalse(ids(landlords).contains(11));

        loginAs("13800000001");
        LookingRecordActivity records = Robolectric.buildActivity(LookingRecordActivity.class).setup().get();
        // Tab 3 holds bookings still to rate; the row is found through the index of id 10, since
        // its position is not fixed.
        LookingRecordListFragment toEvaluate = tab(records, 3);
        waitFor(() -> ids(rows(toEvaluate)).contains(10));
        click(rows(toEvaluate).findViewHolderForAdapterPosition(ids(rows(toEvaluate)).indexOf(10)).itemView
                .findViewById(R.id.comment));
        EvaluateActivity evaluate = started(EvaluateActivity.class);
        ((SimpleRatingBar) evaluate.findViewById(R.id.rank)).setRating(5);
        // The rating is sent through the title bar's subtitle, and the screen finishes once the
        // rating is accepted.
        click(((TitleBar) evaluate.findViewById(R.id.title_bar)).getSubtitle());
        waitFor(evaluate::isFinishing);
        // Tab 4 then lists the rated booking 10.
        waitFor(() -> ids(rows(tab(records, 4))).contains(10));
    }

    @Test
    public void paidCounselorBookingChargesTheCounselorsPrice() {
        // Sets the result the pay task returns, before the form pays.
        PayTask.setStandInResult("9000", "paid");
        ChargeSubscribeLookingActivity.startActivity(caller(), counselor(102, 2, 50));
        Activity form = started(ChargeSubscribeLookingActivity.class);
        // The fee shows as 50.0元, from applyMoney 50.0.
        assertEquals("50.0元", ((GroupEditText) form.findViewById(R.id.subscription)).getText().toString());
        fillIn(form);
        click(form.findViewById(R.id.submit));
        waitFor(() -> dialogShows(form.getString(R.string.subscribe_success)));
        // The order info carries the same fee with two decimals: total_amount=50.00.
        assertTrue(PayTask.getStandInLastOrderInfo().contains("total_amount=50.00"));
    }
}
