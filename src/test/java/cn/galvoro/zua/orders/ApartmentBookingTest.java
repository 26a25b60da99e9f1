/*
 * Tests the free viewing booking of one flat. house builds the flat from JSON with Gson.
 * openFreeBooking starts the booking form with it and the building's name and district, then
 * builds the form from the recorded Intent. One test submits and follows the success dialog to the
 * tenant's records; the other checks that the name and mobile fields gate submission.
 */
package cn.galvoro.zua.orders;

import android.app.Activity;
import android.widget.Button;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.LookingRecordActivity;
import cn.galvoro.zua.activites.SubscribeLookingHouseActivity;
import cn.galvoro.zua.bean.ApartmentDetailBean;
import cn.galvoro.zua.widget.GroupEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApartmentBookingTest extends OrdersTestCase {

    static ApartmentDetailBean house() {
        // Only the fields the form uses are set; Gson leaves the bean's other fields at their
        // defaults.
        return new Gson().fromJson("{\"id\":11,\"mansionId\":1,\"apartmentName\":\"A座1201\",\"totalArea\":\"180\","
                + "\"renovation\":\"精装\",\"unitPrice\":\"230\",\"applyType\":2,\"applyPrice\":30}", ApartmentDetailBean.class);
    }

    private static Activity openFreeBooking() {
        SubscribeLookingHouseActivity.startActivity(caller(), house(), 1, "广州国际金融中心", null, "天河区 珠江新城");
        return started(SubscribeLookingHouseActivity.class);
    }

    @Test
    public void freeBookingIsStoredAndListedUnderBooked() {
        loginAs("13800000001");
        Activity form = openFreeBooking();
        // The name and mobile come filled in from the tenant who is logged in.
        assertEquals("租客小陈", ((GroupEditText) form.findViewById(R.id.name)).getText().toString());
        assertEquals("13800000001", ((GroupEditText) form.findViewById(R.id.mobile)).getText().toString());
        Button submit = form.findViewById(R.id.submit);
        // Submit stays off until a viewing time is picked.
        assertFalse(submit.isEnabled());

        pickTime(form);
        assertTrue(submit.isEnabled());
        click(submit);
        waitFor(() -> dialogShows(form.getString(R.string.subscribe_success)));

        clickInDialog(form.getString(R.string.display_looking_record));
        // Choosing to view the records closes the form and starts the records screen, whose tab 0
        // lists the new booking by building name.
        assertTrue(form.isFinishing());
        LookingRecordActivity records = started(LookingRecordActivity.class);
        waitFor(() -> shownTexts(rows(tab(records, 0))).contains("广州国际金融中心"));
    }

    @Test
    public void emptyNameKeepsSubmitOffAndAWrongMobileIsRefused() {
        loginAs("13800000001");
        Activity form = openFreeBooking();
        pickTime(form);
        Button submit = form.findViewById(R.id.submit);
        GroupEditText name = form.findViewById(R.id.name);
        // Clearing the name turns submit off again, even with a time picked.
        name.setText("");
        assertFalse(submit.isEnabled());

        name.setText("陈先生");
        ((GroupEditText) form.findViewById(R.id.mobile)).setText("12345");
        click(submit);
        waitFor(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(submit.isEnabled());
    }
}
