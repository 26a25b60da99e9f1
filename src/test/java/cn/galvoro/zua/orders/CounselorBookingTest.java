package cn.galvoro.zua.orders;

import android.app.Activity;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.ChargeSubscribeLookingActivity;
import cn.galvoro.zua.activites.LookingRecordActivity;
import cn.galvoro.zua.activites.SubscribeLookingActivity;
import cn.galvoro.zua.bean.CounselorDetailBean;
import cn.galvoro.zua.tools.CityManager;
import cn.galvoro.zua.widget.GroupEditText;

import static org.junit.Assert.assertEquals;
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
        CityManager.getInstance().init(app());
        waitFor(() -> !CityManager.getInstance().getAllRegionList().isEmpty());
    }

    private static CounselorDetailBean counselor(int id, int applyType, double applyMoney) {
        return new Gson().fromJson("{\"id\":" + id + ",\"applyType\":" + applyType + ",\"applyMoney\":" + applyMoney + "}",
                CounselorDetailBean.class);
    }

    /** 天河区 珠江新城, 100-200㎡, a time and a remark. */
    private static void fillIn(Activity form) {
        click(form.findViewById(R.id.district));
        stepWheel(0, 1);
        stepWheel(1, 1);
        clickInDialog("确定");
        assertEquals("天河区 珠江新城", ((GroupEditText) form.findViewById(R.id.district)).getText().toString());
        click(form.findViewById(R.id.area_unit));
        stepWheel(0, 2);
        clickInDialog("确定");
        pickTime(form);
        ((EditText) form.findViewById(R.id.remark)).setText("20人团队，需要会议室");
    }

    @Test
    public void freeCounselorBookingIsListedWithTheCounselor() {
        SubscribeLookingActivity.startActivity(caller(), counselor(103, 1, 0));
        Activity form = started(SubscribeLookingActivity.class);
        fillIn(form);
        click(form.findViewById(R.id.submit));
        waitFor(() -> dialogShows(form.getString(R.string.subscribe_success)));
        clickInDialog(form.getString(R.string.display_looking_record));

        LookingRecordActivity records = started(LookingRecordActivity.class);
        waitFor(() -> shownTexts(rows(tab(records, 0))).contains("陈晓东"));
    }

    @Test
    public void paidCounselorBookingChargesTheCounselorsPrice() {
        PayTask.setStandInResult("9000", "paid");
        ChargeSubscribeLookingActivity.startActivity(caller(), counselor(102, 2, 50));
        Activity form = started(ChargeSubscribeLookingActivity.class);
        assertEquals("50.0元", ((GroupEditText) form.findViewById(R.id.subscription)).getText().toString());
        fillIn(form);
        click(form.findViewById(R.id.submit));
        waitFor(() -> dialogShows(form.getString(R.string.subscribe_success)));
        assertTrue(PayTask.getStandInLastOrderInfo().contains("total_amount=50.00"));
    }
}
