/*
 * Robolectric tests of the building screen for the test server's buildings 1, 2 and 4 and an
 * unknown id. openBuilding waits until the header, the area tabs and the first apartments have
 * loaded. The tests then check the shown data, paging of records and apartments, the tab filters
 * and reloading after a failure, the image pager, the map hand-offs, the consult, share and
 * booking dialogs, and the booked state. The area tabs come from the city filter, which two tests
 * load from the server first.
 */
package cn.galvoro.zua.building;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.BuildingDetailActivity;
import cn.galvoro.zua.activites.BuildingHouseActivity;
import cn.galvoro.zua.activites.ChargeSubscribeLookingHouseActivity;
import cn.galvoro.zua.activites.ImagePagerActivity;
import cn.galvoro.zua.activites.MapActivity;
import cn.galvoro.zua.activites.SubscribeLookingHouseActivity;
import cn.galvoro.zua.activites.ZuaLoginActivity;
import cn.galvoro.zua.bean.ApartmentDetailBean;
import cn.galvoro.zua.conversation.KefuActivity;
import cn.galvoro.zua.mvp.ZuaApiStores;
import cn.galvoro.zua.network.ApiClient;
import cn.galvoro.zua.tools.CityManager;
import cn.galvoro.zua.widget.media.CustomVideoPlayer;
import zuaserver.ZuaServer;

import com.umeng.socialize.ShareAction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BuildingDetailTest extends BuildingTestCase {

    private BuildingDetailActivity openBuilding(int id) {
        // The screen is started through the app's own startActivity with the building id.
        BuildingDetailActivity activity = start(BuildingDetailActivity.class,
                () -> BuildingDetailActivity.startActivity(host(), id));
        TextView name = activity.findViewById(R.id.building_cover_name);
        // The header, the "全部" tab and more than two texts in the apartment list must all be
        // present. Each loads on its own, so checking only one is not enough.
        waitFor(() -> name.getText().length() > 0 && textView(decor(activity), "全部") != null
                && shownTexts(activity.findViewById(R.id.all_house)).size() > 2);
        return activity;
    }

    @Test
    public void showsTheBuildingItsVideoAndRecommendations() {
        BuildingDetailActivity activity = openBuilding(1);
        List<String> texts = shownTexts(decor(activity));
        for (String text : new String[]{"广州国际金融中心", "230.0元/㎡/月起", "12套在租", "广州市天河区珠江新城珠江西路5号",
                "360°全景（2）", "45万㎡", "押三付三", "距珠江新城站，步行约4分钟", "中信广场", "2024-05-12", "180.0㎡"}) {
            assertTrue(text, texts.contains(text));
        }
        CustomVideoPlayer player = activity.findViewById(R.id.player);
        // The video player is given the building's video URL from the server.
        assertTrue(player.getUrl().endsWith("images/mansion_1_video.mp4"));

        click(decor(activity), "中信广场");
        // The recommended building opens its own detail screen, with its id 2 in the "data" extra.
        assertEquals(2, started(BuildingDetailActivity.class).getIntExtra("data", 0));
    }

    @Test
    public void checkMoreShowsTheNextRecordsOfThisBuilding() {
        BuildingDetailActivity activity = openBuilding(1);
        // Only the first records are shown at first, so the older date is absent.
        assertFalse(shownTexts(decor(activity)).contains("2023-10-18"));
        click(activity.findViewById(R.id.transaction_record), "查看更多");
        waitFor(() -> shownTexts(decor(activity)).contains("2023-10-18"));
        // After the last page loads, the "查看更多" link goes away.
        assertFalse(shownTexts(decor(activity)).contains("查看更多"));
    }

    @Test
    public void areaTabsListTheirApartmentsPageByPageAndOpenThem() {
        // The area tabs are built from the city's filter, so it is loaded from the server and
        // stored before the screen opens.
        CityManager.getInstance().setBuildingFilter("广州市", ApiClient.retrofit(ZuaApiStores.ServerUrl)
                .create(ZuaApiStores.class).getFilterCondition("广州市").toBlocking().first().getData());
        BuildingDetailActivity activity = openBuilding(1);
        View allHouse = activity.findViewById(R.id.all_house);
        click(allHouse, "查看全部房源");
        waitFor(() -> shownTexts(allHouse).contains("150.0㎡"));
        // Each tap loads one more page. After the second, no page is left and the link goes away.
        click(allHouse, "查看全部房源");
        waitFor(() -> shownTexts(allHouse).contains("320.0㎡"));
        assertFalse(shownTexts(allHouse).contains("查看全部房源"));

        click(allHouse, "1000㎡以上");
        // The "1000㎡以上" tab must drop the 180㎡ apartment and show the 1200㎡ one.
        waitFor(() -> !shownTexts(allHouse).contains("180.0㎡") && shownTexts(allHouse).contains("1200.0㎡"));
        click(allHouse, "1200.0㎡");
        // The apartment is opened by its id through the "id" extra.
        assertEquals(1003, started(BuildingHouseActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void aTabThatFailedToLoadReloadsOnATap() {
        CityManager.getInstance().setBuildingFilter("广州市", ApiClient.retrofit(ZuaApiStores.ServerUrl)
                .create(ZuaApiStores.class).getFilterCondition("广州市").toBlocking().first().getData());
        BuildingDetailActivity activity = openBuilding(1);
        View allHouse = activity.findViewById(R.id.all_house);
        // The port is kept so the server can restart at the address the app already uses.
        int port = sServer.getPort();
        sServer.stop();
        // The restart is always in finally, so the shared server is running for later tests even
        // if this wait fails.
        try {
            click(allHouse, "100㎡以下");
            waitFor(() -> shownTexts(allHouse).contains("加载失败，点击重试"));
        } finally {
            sServer = ZuaServer.start(port);
        }
        // Tapping the status layout retries the load that failed.
        allHouse.findViewById(R.id.status_layout).performClick();
        waitFor(() -> shownTexts(allHouse).contains("80.0㎡"));
    }

    @Test
    public void bannerAndPanoramaOpenTheImagePager() {
        BuildingDetailActivity activity = openBuilding(1);
        ViewGroup banner = activity.findViewById(R.id.building_cover);
        ((ViewPager) banner.getChildAt(0)).getChildAt(0).performClick();
        Intent images = started(ImagePagerActivity.class);
        // The building has three cover pictures.
        assertEquals(3, images.getStringArrayListExtra("data").size());
        ImagePagerActivity pager = open(ImagePagerActivity.class, images);
        // The pager shows a 1-based position over the total, so index 0 reads "1/3".
        assertEquals((images.getIntExtra("index", 0) + 1) + "/3",
                ((TextView) pager.findViewById(R.id.pager_index)).getText().toString());

        activity.findViewById(R.id.layout_panorama).performClick();
        // The panorama pictures are a separate list from the cover pictures.
        assertTrue(started(ImagePagerActivity.class).getStringArrayListExtra("data").get(1).endsWith("mansion_1_360_b.png"));
    }

    @Test
    public void navigationAndSurroundingsHandOffToMaps() {
        BuildingDetailActivity activity = openBuilding(1);
        activity.findViewById(R.id.layout_gps).performClick();
        // Choosing Baidu Maps starts an outside intent whose URI holds the building's coordinates.
        dialog().findViewById(R.id.txt_baidu_map).performClick();
        Intent navigation = shadowOfApp().getNextStartedActivity();
        // %3A and %2C are the URL-encoded ':' and ',' between the coordinates.
        assertTrue(navigation.getDataString().contains("destination=latlng%3A23.126051%2C113.330432"));

        // A surroundings category opens the in-app map at the building's latitude, with the places
        // passed in "data".
        click(activity.findViewById(R.id.building_surround), "银行");
        Intent map = started(MapActivity.class);
        assertEquals(23.126051, map.getDoubleExtra("latitude", 0), 1e-6);
        assertTrue(map.hasExtra("data"));
    }

    @Test
    public void consultOffersTheCallAndOnlineServiceAfterLogin() {
        BuildingDetailActivity activity = openBuilding(1);
        activity.findViewById(R.id.consult).performClick();
        // The phone option dials without a login check.
        dialog().findViewById(R.id.consult_phone).performClick();
        assertEquals("tel:020-38880001", shadowOfApp().getNextStartedActivity().getDataString());
        // The online option needs a login, so it first leads to the login screen.
        dialog().findViewById(R.id.consult_online).performClick();
        started(ZuaLoginActivity.class);

        loginAs("13800000001");
        // The same consult dialog is still showing, and after login the online entry opens
        // customer service.
        dialog().findViewById(R.id.consult_online).performClick();
        started(KefuActivity.class);
    }

    @Test
    public void shareSendsTheBuildingsPage() {
        BuildingDetailActivity activity = openBuilding(1);
        activity.findViewById(R.id.tb_menu).performClick();
        dialog().findViewById(R.id.txt_wechat_circle).performClick();
        // The expected toast text starts with a space before "分享成功啦".
        waitFor(() -> " 分享成功啦".equals(ShadowToast.getTextOfLatestToast()));
        // The shared link is the building's web page.
        assertTrue(ShareAction.getStandInLastShare().getStandInWeb().toUrl().endsWith("pages/mansion_1.html"));
    }

    @Test
    public void bookingPicksAnApartmentThenTheFreeOrPaidViewing() {
        loginAs("13800000001");
        BuildingDetailActivity activity = openBuilding(1);
        activity.findViewById(R.id.sub_looking_house).performClick();
        // Building 1 first asks which apartment to book, from a list that loads later.
        View list = dialog().findViewById(R.id.list);
        waitFor(() -> textView(list, "180㎡精装修") != null);
        click(list, "180㎡精装修");
        // Choosing the paid viewing passes the picked apartment, id 1001, as a Parcelable "house"
        // extra.
        dialog().findViewById(R.id.layout_charge_subscribe).performClick();
        Intent paid = started(ChargeSubscribeLookingHouseActivity.class);
        assertEquals(1001, ((ApartmentDetailBean) paid.getParcelableExtra("house")).getId());

        // For building 4, picking the apartment leads straight to the free booking screen.
        BuildingDetailActivity direct = openBuilding(4);
        direct.findViewById(R.id.sub_looking_house).performClick();
        View list2 = dialog().findViewById(R.id.list);
        waitFor(() -> textView(list2, "120㎡精装修") != null);
        click(list2, "120㎡精装修");
        started(SubscribeLookingHouseActivity.class);
    }

    @Test
    public void aBookedBuildingShowsBookedOnceTheTenantLogsIn() {
        BuildingDetailActivity activity = openBuilding(2);
        TextView book = activity.findViewById(R.id.sub_looking_house);
        // The button's text before login is kept to check that it really changes.
        String free = book.getText().toString();
        book.performClick();
        started(ZuaLoginActivity.class);

        loginAs("13800000001");
        // The screen is brought back to the foreground, where it checks the booking again as the
        // logged-in tenant.
        comeBack(activity);
        waitFor(() -> "已预约".contentEquals(book.getText()));
        assertFalse("已预约".equals(free));
    }

    @Test
    public void anUnknownBuildingShowsTheLoadingFailure() {
        // Id 999 does not exist on the server, so the load fails and the retry message shows.
        BuildingDetailActivity activity = start(BuildingDetailActivity.class,
                () -> BuildingDetailActivity.startActivity(host(), 999));
        waitFor(() -> shownTexts(decor(activity)).contains("加载失败，点击重试"));
    }
}
