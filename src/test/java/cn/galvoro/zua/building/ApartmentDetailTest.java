/*
 * Robolectric tests of the apartment screen opened for apartment 1001 of the test server. They
 * check the shown figures, the colours of the rent, the image pager, follow events posted on the
 * default EventBus, login gating of follow and booking, the reward share, and the booking dialog.
 * Each test opens the screen with openApartment, which waits until the data has loaded.
 */
package cn.galvoro.zua.building;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.BuildingHouseActivity;
import cn.galvoro.zua.activites.ImagePagerActivity;
import cn.galvoro.zua.activites.SubscribeLookingHouseActivity;
import cn.galvoro.zua.activites.ZuaLoginActivity;
import cn.galvoro.zua.event.HouseFollowEvent;

import com.umeng.socialize.ShareAction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApartmentDetailTest extends BuildingTestCase {

    /** Counts the follow events the apartment screen posts. */
    public static class Follows {
        /**
         * The field is read directly by the test after it waits for the click to take effect.
         */
        int mCount;

        @Subscribe
        public void onEvent(HouseFollowEvent event) {
            mCount++;
        }
    }

    private BuildingHouseActivity openApartment(int id) {
        // The screen is started through BuildingHouseActivity.startActivity from host(), so the
        // intent is the one the app itself builds.
        BuildingHouseActivity activity = start(BuildingHouseActivity.class,
                () -> BuildingHouseActivity.startActivity(host(), id));
        // Loading is over when the decoration text shows.
        waitFor(() -> shownTexts(decor(activity)).contains("精装修"));
        return activity;
    }

    @Test
    public void showsTheApartmentAndItsPictures() {
        BuildingHouseActivity activity = openApartment(1001);
        List<String> texts = shownTexts(decor(activity));
        for (String text : new String[]{"2801室", "360°全景（1）", "240.0元/㎡/月起", "180.0㎡", "20-25个"}) {
            assertTrue(text, texts.contains(text));
        }
        Spanned rent = (Spanned) ((TextView) activity.findViewById(R.id.monthly_rent)).getText();
        // Each colour span is checked by where it starts.
        for (ForegroundColorSpan colour : rent.getSpans(0, rent.length(), ForegroundColorSpan.class)) {
            // The number is red and the whole unit "元/月" grey.
            assertEquals(colour.getForegroundColor() == Color.parseColor("#555555") ? rent.toString().indexOf('元') : 0,
                    rent.getSpanStart(colour));
        }
        ViewGroup banner = activity.findViewById(R.id.house_banner);
        // The banner's first child is its ViewPager, which holds the apartment's two pictures.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        ((ViewPager) banner.getChildAt(0)).getChildAt(0).performClick();
        // Clicking the first page opens the pager with the full list, and the second entry is the
        // b picture.
        assertTrue(started(ImagePagerActivity.class).getStringArrayListExtra("data").get(1).endsWith("apartment_1001_b.png"));
        activity.findViewById(R.id.panorama_layout).performClick();
        // The panorama entry opens the pager with its one image only.
        assertEquals(1, started(ImagePagerActivity.class).getStringArrayListExtra("data").size());
    }

    @Test
    public void followAndUnfollowPostTheFollowEvent() {
        Follows follows = new Follows();
        // The default EventBus is shared, so the counter is always unregistered in finally to keep
        // it from counting in other tests.
        EventBus.getDefault().register(follows);
        try {
            loginAs("13800000001");
            BuildingHouseActivity activity = openApartment(1001);
            View focus = activity.findViewById(R.id.tb_focus);
            focus.performClick();
            // The follow takes effect on the reply, shown by the button being selected. Only then
            // is the event count checked.
            waitFor(focus::isSelected);
            assertEquals(1, follows.mCount);

            focus.performClick();
            // Unfollowing posts a second event instead of removing the first.
            waitFor(() -> follows.mCount == 2);
            assertTrue(!focus.isSelected());
        } finally {
            EventBus.getDefault().unregister(follows);
        }
    }

    @Test
    public void loggedOutFollowAndBookGoToTheLoginScreen() {
        BuildingHouseActivity activity = openApartment(1001);
        activity.findViewById(R.id.tb_focus).performClick();
        started(ZuaLoginActivity.class);
        // The main looper is drained between clicks so the first click's pending work does not mix
        // with the second.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.findViewById(R.id.sub_looking_house).performClick();
        started(ZuaLoginActivity.class);
    }

    @Test
    public void rewardShareSharesTheApartmentsFigures() {
        BuildingHouseActivity activity = openApartment(1001);
        // The share button shows the money icon, which marks the reward share.
        assertEquals(R.mipmap.ic_money, shadowOf(((android.widget.ImageButton) activity.findViewById(R.id.tb_share))
                .getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.tb_share).performClick();
        dialog().findViewById(R.id.txt_wechat).performClick();
        waitFor(() -> "WEIXIN 分享成功啦".equals(ShadowToast.getTextOfLatestToast()));
        // The shared description is built from the area and the unit price, without decimals.
        assertEquals("面积:180㎡|单价:240元", ShareAction.getStandInLastShare().getStandInWeb().getDescription());
    }

    @Test
    public void bookingOffersTheFreeOrPaidViewingOfThisApartment() {
        loginAs("13800000001");
        BuildingHouseActivity activity = openApartment(1001);
        activity.findViewById(R.id.sub_looking_house).performClick();
        dialog().findViewById(R.id.layout_free_subscribe).performClick();
        Intent free = started(SubscribeLookingHouseActivity.class);
        // The free booking carries the building id 1 as mansionId, not the apartment id 1001.
        assertEquals(1, free.getIntExtra("mansionId", 0));
    }
}
