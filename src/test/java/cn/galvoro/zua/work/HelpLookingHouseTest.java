/*
 * Checks the "帮我找房" request form opened from the home page, both logged in and logged out. The
 * logged-in test loads the city's regions into CityManager, opens the form and checks the
 * prefilled name and mobile. It then picks a district, fills area and rent, submits, and confirms
 * the success dialog. The logged-out test fills the form with a malformed mobile and expects a
 * toast and no finish. Form fields are read and written as GroupEditText, and submit is awaited
 * until it enables.
 */
package cn.galvoro.zua.work;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ZuaUser;
import cn.galvoro.zua.activites.HelpLookingHouseActivity;
import cn.galvoro.zua.activites.ZuaMainActivity;
import cn.galvoro.zua.mvp.filter.ZuaFilterPresenter;
import cn.galvoro.zua.tools.CityManager;
import cn.galvoro.zua.widget.GroupEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HelpLookingHouseTest extends WorkTestCase {

    /** The home page's 帮我找房 shortcut. */
    private static HelpLookingHouseActivity openFromHomePage() {
        Activity main = Robolectric.buildActivity(ZuaMainActivity.class).setup().get();
        // The shortcut is polled for because the home page can show it only after setup returns.
        waitFor(() -> main.findViewById(R.id.layout_find_house) != null);
        main.findViewById(R.id.layout_find_house).performClick();
        return startNext(HelpLookingHouseActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((GroupEditText) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((GroupEditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void loggedInRequestIsPrefilledAndSent() {
        loginAs("13800000001");
        // Loading the filter conditions for 广州市 fills CityManager's region list, which the
        // district dialog draws from; the wait makes sure it is filled before the form opens.
        new ZuaFilterPresenter(CityManager.getInstance()).getFilterCondition("广州市");
        waitFor(() -> !CityManager.getInstance().getAllRegionList().isEmpty());
        HelpLookingHouseActivity help = openFromHomePage();
        assertEquals("租客小陈", text(help, R.id.name));
        assertEquals("13800000001", text(help, R.id.mobile));

        help.findViewById(R.id.district).performClick();
        // Expanding with ▼ and confirming selects a district whose second level stays 不限, as the
        // next assertion shows.
        clickInDialog("▼");
        clickInDialog("确定");
        assertEquals("天河区 不限", text(help, R.id.district));
        type(help, R.id.area_unit, "200");
        type(help, R.id.monthly_rent, "30000");
        // Submit enables only after the required fields hold text, so it is polled for rather than
        // clicked at once.
        waitFor(() -> help.findViewById(R.id.submit).isEnabled());
        help.findViewById(R.id.submit).performClick();
        // Success is reported in a dialog carrying delegate_success_hint; confirming it is what
        // finishes the screen.
        waitFor(() -> shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(help.getString(R.string.delegate_success_hint)));
        clickInDialog("确定");
        assertTrue(help.isFinishing());
    }

    @Test
    public void loggedOutEmptyRequestOrWrongMobileIsRefused() {
        // Logged out, nothing is prefilled, so the name is empty and submit starts disabled.
        ZuaUser.getInstance().logout();
        HelpLookingHouseActivity help = openFromHomePage();
        assertEquals("", text(help, R.id.name));
        assertFalse(help.findViewById(R.id.submit).isEnabled());

        type(help, R.id.name, "张先生");
        // Five digits are enough to enable submit but fail the mobile check, so the refusal comes
        // as a toast and the screen stays open.
        type(help, R.id.mobile, "12345");
        type(help, R.id.area_unit, "200");
        type(help, R.id.monthly_rent, "30000");
        waitFor(() -> help.findViewById(R.id.submit).isEnabled());
        help.findViewById(R.id.submit).performClick();
        waitFor(() -> help.getString(R.string.input_correct_mobile).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(help.isFinishing());
    }
}
