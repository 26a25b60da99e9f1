/*
 * Walks a logged-in counsellor from the viewing records through the launch-signing form, then
 * checks that the signing list follows. CounselorRecordActivity is built first,
 * LaunchSignedActivity is started from a viewing row, and OwnerInfoActivity is used to pick the
 * apartment, with its result handed back to the form by hand. The form is filled and submitted,
 * and the test finishes once the signing tab's first item shows the new contract. Each screen is
 * built by Screens.next from the Intent the previous screen sent, so every step has to run after
 * the click that launched its screen.
 */
package cn.galvoro.zua.records;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ServerTestCase;
import cn.galvoro.zua.activites.CounselorRecordActivity;
import cn.galvoro.zua.activites.LaunchSignedActivity;
import cn.galvoro.zua.activites.OwnerInfoActivity;
import cn.galvoro.zua.bean.LookingRecordBean;
import cn.galvoro.zua.widget.TitleBar;

import static cn.galvoro.zua.records.Screens.await;
import static cn.galvoro.zua.records.Screens.click;
import static cn.galvoro.zua.records.Screens.clickText;
import static cn.galvoro.zua.records.Screens.list;
import static cn.galvoro.zua.records.Screens.next;
import static cn.galvoro.zua.records.Screens.row;
import static cn.galvoro.zua.records.Screens.text;
import static cn.galvoro.zua.records.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchSigningTest extends ServerTestCase {

    @Before
    public void login() {
        // Runs before each test so that every record, tenant and apartment asserted below belongs
        // to this counsellor account.
        loginAs("13800000002");
    }

    /**
     * Opens the time picker behind the field and accepts its preset value with the positive
     * button. It then drains the main looper so the chosen time is written into the field before
     * the next field is touched.
     */
    private static void pickTime(Activity launch, int id) {
        click(launch, id);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aViewedOrderIsSignedWithTheOwnersApartmentAndTheSigningListFollows() {
        // setup() takes the activity to resumed, so its fragments exist at once; fragment 0 is
        // used as the viewing tab and fragment 1 as the signing tab.
        FragmentActivity records = Robolectric.buildActivity(CounselorRecordActivity.class).setup().get();
        RecyclerView viewings = list(records.getSupportFragmentManager().getFragments().get(0).getView());
        ((ViewPager) records.findViewById(R.id.pager)).setCurrentItem(1);
        RecyclerView signings = list(records.getSupportFragmentManager().getFragments().get(1).getView());
        // Waiting for a first signing item confirms the list has finished its first load before
        // anything is signed, so the final wait looks at a list that changed afterwards.
        await(() -> Screens.item(signings, 0) != null);
        // row() waits until viewing row 1 is bound before its launch_signed button is clicked.
        row(viewings, 1).findViewById(R.id.launch_signed).performClick();
        Activity launch = next(records, LaunchSignedActivity.class);
        // The tenant fields are filled after the screen opens, so the name is polled rather than
        // asserted at once.
        await(() -> "陈先生".equals(text(launch, R.id.tenant_name)));
        assertEquals("13800000001", text(launch, R.id.mobile));

        click(launch, R.id.house_resource);
        // peek leaves the Intent queued, so next() can still take it to build the picker, while
        // this copy is kept as the request that receiveResult answers.
        Intent pick = shadowOf(launch).peekNextStartedActivity();
        assertEquals(2, pick.getIntExtra("TYPE", 0));
        Activity owner = next(launch, OwnerInfoActivity.class);
        RecyclerView apartments = owner.findViewById(R.id.list);
        // Tapping apartment row 2 sets the picker's result and finishes it. Activities built
        // separately do not pass results to each other here, so receiveResult delivers it to the
        // form.
        row(apartments, 2).performClick();
        assertTrue(owner.isFinishing());
        shadowOf(launch).receiveResult(pick, Activity.RESULT_OK, shadowOf(owner).getResultIntent());
        assertEquals("中信广场 1506", text(launch, R.id.house_resource));

        type(launch, R.id.id_card_no, "440106199001011234");
        type(launch, R.id.id_card_address, "广州市天河区体育西路1号");
        type(launch, R.id.unit_price, "160");
        // total_price is recomputed by the form as soon as unit_price is typed; no click or wait
        // is needed before reading it.
        assertEquals("19200.0", text(launch, R.id.total_price));
        click(launch, R.id.tenancy_term);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Accepting the term dialog without changing it leaves a term of 1.
        assertEquals("1", text(launch, R.id.tenancy_term));
        pickTime(launch, R.id.start_time);
        pickTime(launch, R.id.stop_time);
        type(launch, R.id.deposit_way, "押二付三");
        type(launch, R.id.total_deposit, "38400");
        type(launch, R.id.increase_way, "每年递增5%");
        type(launch, R.id.management_cost, "20元/㎡·月");
        type(launch, R.id.pay_taxes, "含税");
        ((TitleBar) launch.findViewById(R.id.title_bar)).getSubtitle().performClick();
        await(launch::isFinishing);

        // the signing list followed the state-change event
        await(() -> {
            // item() returns null while the adapter is empty during a reload, so the null check
            // keeps the poll from throwing. The top item must be id 6 with contract status 1.
            LookingRecordBean newest = Screens.item(signings, 0);
            return newest != null && newest.getId() == 6 && newest.getContractStauts() == 1;
        });
    }
}
