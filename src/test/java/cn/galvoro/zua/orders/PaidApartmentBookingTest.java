/*
 * Tests the paid booking form through both payment routes. openPaidBooking logs in, starts the
 * form the way a caller would and picks a viewing time. Each test then submits the form and checks
 * the payment outcome and whether the success dialog appears. The last test checks the booking
 * choice dialog's link to the explain page.
 */
package cn.galvoro.zua.orders;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.ChargeSubscribeLookingHouseActivity;
import cn.galvoro.zua.activites.SubscribeExplainActivity;
import cn.galvoro.zua.widget.dialog.SubscribeDialog;
import cn.galvoro.zua.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PaidApartmentBookingTest extends OrdersTestCase {

    private static Activity openPaidBooking() {
        loginAs("13800000001");
        // The final 30 matches the total_amount=30.00 that the first test finds in the Alipay
        // order info.
        ChargeSubscribeLookingHouseActivity.startActivity(caller(), ApartmentBookingTest.house(), 1,
                "广州国际金融中心", null, "天河区 珠江新城", 30);
        Activity form = started(ChargeSubscribeLookingHouseActivity.class);
        pickTime(form);
        return form;
    }

    @Test
    public void alipayPaidShowsTheSuccessDialog() {
        // This is set before the form opens, so the submit's Alipay call returns result 9000,
        // which this test expects to end in the success toast and dialog.
        PayTask.setStandInResult("9000", "paid");
        Activity form = openPaidBooking();
        click(form.findViewById(R.id.submit));
        waitFor(() -> dialogShows(form.getString(R.string.subscribe_success)));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The order string handed to PayTask carries the amount with two decimals.
        assertTrue(PayTask.getStandInLastOrderInfo().contains("total_amount=30.00"));
    }

    @Test
    public void alipayNotPaidSaysSoAndLetsTheUserRetry() {
        // No result is set with setStandInResult here, and the test expects the payment to end as
        // unpaid, with the submit button enabled again for a retry.
        Activity form = openPaidBooking();
        Button submit = form.findViewById(R.id.submit);
        click(submit);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(submit.isEnabled());
        assertFalse(dialogShows(form.getString(R.string.subscribe_success)));
    }

    @Test
    public void wechatPaysOnlyWhenWeChatAnswersPaid() {
        Activity form = openPaidBooking();
        // Choosing the WeChat layout switches the payment route before the form is submitted.
        click(form.findViewById(R.id.layout_wechatpay));
        click(form.findViewById(R.id.submit));
        // The PayReq is sent asynchronously, so the test polls until one has been recorded.
        waitFor(() -> !WXAPIFactory.getStandInSentRequests().isEmpty());
        PayReq req = (PayReq) WXAPIFactory.getStandInSentRequests().get(0);
        assertEquals("YOUR_WECHAT_APP_ID", req.appId);
        assertTrue(req.prepayId.startsWith("wx"));

        // A cancel result reaches WXPayEntryActivity, which must finish at once and report failure
        // without the success dialog. The same form then accepts a second, successful result.
        WXAPIFactory.deliverStandInPayResult(app(), BaseResp.ErrCode.ERR_USER_CANCEL);
        assertTrue(started(WXPayEntryActivity.class).isFinishing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(dialogShows(form.getString(R.string.subscribe_success)));

        WXAPIFactory.deliverStandInPayResult(app(), BaseResp.ErrCode.ERR_OK);
        started(WXPayEntryActivity.class);
        waitFor(() -> dialogShows(form.getString(R.string.subscribe_success)));
    }

    @Test
    public void explainOpensFromTheBookingChoice() {
        // The choice dialog is built directly on a plain caller, and its explain link must pass
        // the text set here on to the explain screen.
        SubscribeDialog choice = new SubscribeDialog(caller());
        choice.setApplyExplain("付费预约可优先安排顾问带看");
        choice.show();
        choice.findViewById(R.id.subscribe_description).performClick();
        Activity explain = started(SubscribeExplainActivity.class);
        assertEquals("付费预约可优先安排顾问带看", ((TextView) explain.findViewById(R.id.explain)).getText().toString());
    }
}
