/*
 * Drives the owner-delegation form through three paths: a visitor delegating from the home page, a
 * refused incomplete form, and a logged-in landlord delegating from My Houses. Every path begins
 * with home(), which waits until the city's region list is loaded, because pickDistrict opens a
 * district dialog that lists those regions. A visitor must fill the contact section (name and
 * mobile) plus the building fields, while the landlord path hides the contact section and needs
 * only fillBuilding and a district. Submission ends either in a confirmation dialog that finishes
 * the screen, or in a toast that leaves it open.
 */
package cn.galvoro.zua.business;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.MyHouseActivity;
import cn.galvoro.zua.activites.OwnerDelegateActivity;
import cn.galvoro.zua.activites.ZuaMainActivity;
import cn.galvoro.zua.tools.CityManager;
import cn.galvoro.zua.widget.GroupEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DelegationTest extends BusinessTestCase {

    /** The app's start: the home page, which also loads the city's districts. */
    private static Activity home() {
        // Uses the package's launch intent, so the main activity starts as the launcher would
        // start it.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity main = build(ZuaMainActivity.class, launch);
        // Waits for a known building and for a non-empty region list. Without the second
        // condition, the district dialog could open with nothing to pick.
        waitFor(() -> texts(main).contains("广州国际金融中心") && !CityManager.getInstance().getAllRegionList().isEmpty());
        return main;
    }

    private static Activity delegateFromHome() {
        Activity main = home();
        click(main.findViewById(R.id.layout_delegate));
        // Returns the delegate screen that the click on layout_delegate launched.
        return startNext(OwnerDelegateActivity.class);
    }

    private static void type(Activity activity, int id, String text) {
        ((GroupEditText) activity.findViewById(id)).setText(text);
    }

    /** Picks a district; steps down from "不限" to the first real district when asked. */
    private static void pickDistrict(Activity delegate, boolean realDistrict) {
        click(delegate.findViewById(R.id.district));
        if (realDistrict) {
            // Without this step the district stays at "不限", which the server refuses.
            // anIncompleteDelegationIsRefused relies on that.
            clickInDialog("▼");
        }
        clickInDialog("确定");
    }

    /**
     * Sets only the building fields. The contact fields are left to the caller because the
     * landlord path hides them.
     */
    private static void fillBuilding(Activity delegate) {
        type(delegate, R.id.building_name, "天河商务中心");
        type(delegate, R.id.area_unit, "200");
        type(delegate, R.id.monthly_rent, "150");
    }

    @Test
    public void anOwnerDelegatesFromTheHomePage() {
        Activity delegate = delegateFromHome();
        // A visitor sees the contact section. The landlord path asserts GONE instead.
        assertEquals(View.VISIBLE, delegate.findViewById(R.id.layout_info).getVisibility());
        type(delegate, R.id.name, "陈先生");
        type(delegate, R.id.mobile, "13912345678");
        fillBuilding(delegate);
        pickDistrict(delegate, true);
        // With realDistrict true, the first wheel moves to the first real district and the
        // sub-area stays unrestricted, giving "天河区 不限".
        assertEquals("天河区 不限", ((GroupEditText) delegate.findViewById(R.id.district)).getText().toString());

        click(delegate.findViewById(R.id.submit));
        // The server reply arrives asynchronously, so the test waits for the dialog rather than
        // checking it right after the click.
        waitFor(() -> dialog().isShowing() && dialogTexts().contains("我们已收到您的委托，工作人员会尽快与您联系"));
        clickInDialog("确定");
        // Confirming the success dialog is what finishes the delegate screen.
        assertTrue(delegate.isFinishing());
    }

    @Test
    public void anIncompleteDelegationIsRefused() {
        Activity delegate = delegateFromHome();
        View submit = delegate.findViewById(R.id.submit);
        type(delegate, R.id.name, "陈先生");
        type(delegate, R.id.mobile, "12345");
        fillBuilding(delegate);
        // All text fields are filled, but submit stays disabled until a district has been picked.
        assertFalse(submit.isEnabled());

        pickDistrict(delegate, false);
        // Picking even "不限" counts as a district for enabling submit.
        assertTrue(submit.isEnabled());
        click(submit);
        // The five-digit mobile is caught on the client, before any request is sent.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        // "不限" is no district: the server refuses.
        type(delegate, R.id.mobile, "13912345678");
        click(submit);
        // This refusal comes back from the server asynchronously, so the test waits for the toast.
        // The screen is not finished.
        waitFor(() -> "请填写完整的委托信息".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(delegate.isFinishing());
    }

    @Test
    public void myHousesExpandAndTheirDelegateButtonDelegatesAsTheLandlord() {
        // The home page is opened only so the region list gets loaded; the activity itself is not
        // used.
        home();
        loginAs("13800000003");
        Activity houses = start(MyHouseActivity.class);
        waitFor(() -> texts(houses).contains("广州国际金融中心"));
        assertTrue(texts(houses).contains("广州市/天河区/珠江新城"));
        // The building row shows its count of units.
        assertTrue(texts(houses).contains("2套"));
        // Expanding row 0 lists the building's units beneath it.
        expand(houses, 0, R.id.mansion_expand);
        assertTrue(texts(houses).contains("A1201"));
        assertTrue(texts(houses).contains("B2305"));

        click(houses.findViewById(R.id.owner_delegate));
        Activity delegate = startNext(OwnerDelegateActivity.class);
        // For a logged-in landlord the contact section is hidden, so only the building fields and
        // a district are needed to submit.
        assertEquals(View.GONE, delegate.findViewById(R.id.layout_info).getVisibility());
        fillBuilding(delegate);
        pickDistrict(delegate, true);
        click(delegate.findViewById(R.id.submit));
        waitFor(() -> dialog().isShowing() && dialogTexts().contains("我们已收到您的委托，工作人员会尽快与您联系"));
    }
}
