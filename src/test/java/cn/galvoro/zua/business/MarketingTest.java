/*
 * Tests the landlord's promotion campaigns: the list grouped by building, the rule page, a
 * campaign's totals and members, and starting a campaign that is paid through Alipay or WeChat.
 * The payment outcome is preset through static hooks on PayTask and WXAPIFactory. The @After
 * method clears them so one test's preset result or recorded requests never reaches the next test.
 * applyFor walks the shared path from the campaign list to the apply screen of a chosen building's
 * first offered house.
 */
package cn.galvoro.zua.business;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.MarketingApplyActivity;
import cn.galvoro.zua.activites.MarketingDetailActivity;
import cn.galvoro.zua.activites.MarketingManagerActivity;
import cn.galvoro.zua.activites.MarketingRuleActivity;
import cn.galvoro.zua.activites.MyHouseActivity;
import cn.galvoro.zua.event.WXPaySuccessEvent;
import cn.galvoro.zua.widget.GroupEditText;
import cn.galvoro.zua.widget.TitleBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MarketingTest extends BusinessTestCase {

    @After
    public void unpaid() {
        // Both hooks are static, so they must be reset after every test, whether it passed or
        // failed.
        PayTask.resetStandInResult();
        WXAPIFactory.resetStandIn();
    }

    /**
     * Logs in as the landlord account and returns only once the first building is listed, so
     * callers can expand rows right away.
     */
    private static Activity openManager() {
        loginAs("13800000003");
        Activity manager = start(MarketingManagerActivity.class);
        waitFor(() -> texts(manager).contains("广州国际金融中心"));
        return manager;
    }

    @Test
    public void campaignsListByBuildingAndExpandToTheirHouses() {
        Activity manager = openManager();
        assertTrue(texts(manager).contains("中信广场"));
        // The ended-campaign count appears in the list's tab or header text.
        assertTrue(texts(manager).contains("已结束 1"));
        assertEquals(View.VISIBLE, manager.findViewById(R.id.add_marketing).getVisibility());

        // Expanding row 0 reveals that building's houses, each with its campaign status.
        expand(manager, 0, R.id.market_expand);
        assertTrue(texts(manager).contains("A1201"));
        assertTrue(texts(manager).contains("推广中"));
    }

    @Test
    public void ruleOpensFromTheTitleBar() {
        Activity manager = openManager();
        TitleBar titleBar = manager.findViewById(R.id.title_bar);
        // The rule page is reached through the title bar's menu title, not a button in the list.
        click(titleBar.findViewById(R.id.tb_menu_title));
        Activity rule = startNext(MarketingRuleActivity.class);
        // The rule is a longer paragraph, so the test checks containment within any text rather
        // than an exact match.
        waitFor(() -> texts(rule).stream().anyMatch(t -> t.contains("推广金额由业主设定")));
    }

    @Test
    public void aCampaignShowsItsTotalsAndMembers() {
        Activity manager = openManager();
        expand(manager, 0, R.id.market_expand);
        ListView houses = row(manager, 0).findViewById(R.id.apartment_list);
        // ListView.performItemClick needs the row view, its position and its id, all taken from
        // position 0.
        houses.performItemClick(houses.getChildAt(0), 0, houses.getItemIdAtPosition(0));

        Activity detail = startNext(MarketingDetailActivity.class);
        waitFor(() -> texts(detail).contains("王先生"));
        assertTrue(texts(detail).contains("A1201"));
        assertTrue(texts(detail).contains("12.50元"));
        // The total appears inside a longer string, so the test matches with contains.
        assertTrue(texts(detail).stream().anyMatch(t -> t.contains("1173.20")));
    }

    /** From the campaign list: add, then the first house offered in the building at that row. */
    private static Activity applyFor(int buildingRow) {
        Activity manager = openManager();
        // Opens My Houses in picking mode, where the delegate button is hidden (asserted below).
        click(manager.findViewById(R.id.add_marketing));
        Activity houses = startNext(MyHouseActivity.class);
        waitFor(() -> texts(houses).contains("广州国际金融中心"));
        assertEquals(View.GONE, houses.findViewById(R.id.owner_delegate).getVisibility());
        expand(houses, buildingRow, R.id.mansion_expand);
        // The running campaign's house is not offered again.
        assertFalse(texts(houses).contains("A1201"));
        // Clicking the first offered unit of that building opens the apply screen.
        ListView units = row(houses, buildingRow).findViewById(R.id.house_list);
        units.performItemClick(units.getChildAt(0), 0, units.getItemIdAtPosition(0));
        return startNext(MarketingApplyActivity.class);
    }

    @Test
    public void startingACampaignPaysWithAlipayAndShowsItInTheList() throws Exception {
        Activity apply = applyFor(0);
        // A1201 is excluded from row 0, so the first offered unit there is B2305.
        assertTrue(texts(apply).contains("B2305"));
        ((GroupEditText) apply.findViewById(R.id.amount)).setText("800");
        // Presets what PayTask returns. The following asserts show the apply screen treats this
        // result as a completed payment.
        PayTask.setStandInResult("9000", "paid");
        click(apply.findViewById(R.id.submit));

        Intent back = waitForNextStarted();
        assertEquals(MarketingManagerActivity.class.getName(), back.getComponent().getClassName());
        // CLEAR_TOP sends the user back to the existing campaign list instead of stacking a new
        // one.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(apply.isFinishing());
        String order = PayTask.getStandInLastOrderInfo();
        // An amount of 800 is sent with two decimals, as total_amount=800.00.
        assertTrue(order, order.contains("total_amount=800.00"));

        // Assumes the order string begins with out_trade_no. For "out_trade_no=X&...", the
        // substring yields X, which is passed to payNotice before the list is rebuilt.
        payNotice(order.substring("out_trade_no=".length(), order.indexOf('&')));
        // Builds the list from the intent the apply screen sent back, so the new campaign's house
        // B2305 must now appear under row 0.
        Activity list = build(MarketingManagerActivity.class, back);
        waitFor(() -> texts(list).contains("广州国际金融中心"));
        expand(list, 0, R.id.market_expand);
        assertTrue(texts(list).contains("B2305"));
    }

    @Test
    public void anUnpaidCampaignStaysOnTheApplyScreen() {
        Activity apply = applyFor(1);
        ((GroupEditText) apply.findViewById(R.id.amount)).setText("300");
        // No result is preset after the reset, so PayTask reports a failure and the screen stays
        // open.
        click(apply.findViewById(R.id.submit));

        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(apply.isFinishing());
    }

    @Test
    public void weChatPayGoesBackToTheListWhenWeChatReportsSuccess() {
        Activity apply = applyFor(1);
        ((GroupEditText) apply.findViewById(R.id.amount)).setText("300");
        // Selects WeChat as the payment method before submitting.
        click(apply.findViewById(R.id.layout_wechatpay));
        click(apply.findViewById(R.id.submit));

        // The request is sent asynchronously, so the test waits until WXAPIFactory has recorded
        // one.
        waitFor(() -> !WXAPIFactory.getStandInSentRequests().isEmpty());
        assertTrue(((PayReq) WXAPIFactory.getStandInSentRequests().get(0)).prepayId.startsWith("wxEX"));
        assertFalse(apply.isFinishing());
        // The screen stays open until a WXPaySuccessEvent arrives on the default EventBus. Posting
        // it is what sends the user back to the list.
        EventBus.getDefault().post(new WXPaySuccessEvent());
        assertEquals(MarketingManagerActivity.class.getName(), waitForNextStarted().getComponent().getClassName());
        assertTrue(apply.isFinishing());
    }
}
