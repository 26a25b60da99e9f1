/*
 * Tests the landlord's records screen, which has a viewings tab and a contracts tab. It covers
 * rejecting and approving a lease from its detail, and the empty and logged-out lists.
 * openContract clicks a contract row, checks that the started Intent carries type 2, builds the
 * detail and waits until it shows the pending-review status, so both lease tests start from a
 * loaded detail.
 */
package cn.galvoro.zua.records;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ServerTestCase;
import cn.galvoro.zua.activites.BuildingLookingDetailedListActivity;
import cn.galvoro.zua.activites.BuildingLookingRecordActivity;
import cn.galvoro.zua.activites.SignContractsActivity;
import cn.galvoro.zua.bean.BuildingRecordBean;
import cn.galvoro.zua.mvp.ZuaApiStores;
import cn.galvoro.zua.network.ApiClient;
import cn.galvoro.zua.widget.TitleBar;

import static cn.galvoro.zua.records.Screens.await;
import static cn.galvoro.zua.records.Screens.button;
import static cn.galvoro.zua.records.Screens.clickText;
import static cn.galvoro.zua.records.Screens.list;
import static cn.galvoro.zua.records.Screens.next;
import static cn.galvoro.zua.records.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LandlordRecordsTest extends ServerTestCase {

    private static RecyclerView tab(FragmentActivity records, int index) {
        ((ViewPager) records.findViewById(R.id.pager)).setCurrentItem(index);
        // Takes the fragment at the same index as the page, so it relies on the manager listing
        // fragments in page order.
        return list(records.getSupportFragmentManager().getFragments().get(index).getView());
    }

    private static Activity openContract(FragmentActivity records, RecyclerView contracts, int position) {
        row(contracts, position).performClick();
        // Peeking leaves the Intent in place, so next() can still build the detail from it.
        Intent intent = shadowOf(records).peekNextStartedActivity();
        assertEquals(2, intent.getIntExtra("type", 0));
        Activity detail = next(records, BuildingLookingDetailedListActivity.class);
        TextView status = detail.findViewById(R.id.looking_status);
        await(() -> "审核中".equals(status.getText().toString()));
        return detail;
    }

    @Test
    public void theLandlordRejectsALeaseWithAReasonAndTheListFollows() {
        loginAs("13800000003");
        FragmentActivity records = Robolectric.buildActivity(BuildingLookingRecordActivity.class).setup().get();
        RecyclerView viewings = tab(records, 0);
        // A fourth item in the viewings list means the list has loaded before its rows are read.
        await(() -> Screens.item(viewings, 3) != null);
        assertTrue(shownTexts(row(viewings, 0)).contains("已看房"));
        RecyclerView contracts = tab(records, 1);
        assertTrue(shownTexts(row(contracts, 1)).contains("审核中"));
        Activity detail = openContract(records, contracts, 1);

        // Rejecting opens a dialog, and confirming it must set the detail's status and change the
        // list's lease to contract status 5.
        button(detail, "不通过").performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TextView status = detail.findViewById(R.id.looking_status);
        await(() -> "审核未通过".equals(status.getText().toString()));
        await(() -> {
            BuildingRecordBean lease = Screens.item(contracts, 1);
            return lease != null && lease.getContractStauts() == 5;
        });

        ((TitleBar) detail.findViewById(R.id.title_bar)).getSubtitle().performClick();
        Intent contract = shadowOf(detail).getNextStartedActivity();
        assertEquals(SignContractsActivity.class.getName(), contract.getComponent().getClassName());
        assertEquals(7, contract.getIntExtra("data", 0));
        assertTrue(contract.getBooleanExtra("isOwner", false));
    }

    @Test
    public void theLandlordApprovesALease() {
        loginAs("13800000003");
        FragmentActivity records = Robolectric.buildActivity(BuildingLookingRecordActivity.class).setup().get();
        Activity detail = openContract(records, tab(records, 1), 0);
        button(detail, "通过审核").performClick();
        TextView status = detail.findViewById(R.id.looking_status);
        await(() -> "审核通过".equals(status.getText().toString()));
        // An approved lease leaves no operation buttons in the detail.
        assertEquals(0, ((android.view.ViewGroup) detail.findViewById(R.id.looking_operation_layout)).getChildCount());
    }

    @Test
    public void withoutRecordsOrWithoutLoginTheListsSayWhy() {
        loginAs("13800000001");
        FragmentActivity tenant = Robolectric.buildActivity(BuildingLookingRecordActivity.class).setup().get();
        // A tenant account has no landlord records, so the screen shows the empty text.
        await(() -> shownTexts(tenant.getWindow().getDecorView()).contains("暂无数据"));

        // Logs out through the API client only, so the next screen's load fails and shows the
        // retry text.
        ApiClient.retrofit(ZuaApiStores.ServerUrl).create(ZuaApiStores.class).logout().toBlocking().first();
        FragmentActivity nobody = Robolectric.buildActivity(BuildingLookingRecordActivity.class).setup().get();
        await(() -> shownTexts(nobody.getWindow().getDecorView()).contains("加载失败，点击重试"));
    }
}
