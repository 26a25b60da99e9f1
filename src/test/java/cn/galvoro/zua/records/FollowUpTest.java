/*
 * Opens the follow-up records of an order from the third row of the counselor's order list. It
 * then adds a text record, a place chosen through the location screen and a photo from the picture
 * picker, checking each as the newest record. Finally it reopens the screen to see that the server
 * kept all of them. last(records, n) reads the record at index n-1, and the test waits for it to
 * be non-null as the sign that n records are listed.
 */
package cn.galvoro.zua.records;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ServerTestCase;
import cn.galvoro.zua.activites.CounselorRecordActivity;
import cn.galvoro.zua.activites.FollowUpRecordsActivity;
import cn.galvoro.zua.activites.ImagePagerActivity;
import cn.galvoro.zua.activites.SignedLocationActivity;
import cn.galvoro.zua.adapter.FollowUpRecordAdapter;
import cn.galvoro.zua.bean.TrailRecordBean;

import static cn.galvoro.zua.records.Screens.await;
import static cn.galvoro.zua.records.Screens.clickText;
import static cn.galvoro.zua.records.Screens.list;
import static cn.galvoro.zua.records.Screens.next;
import static cn.galvoro.zua.records.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FollowUpTest extends ServerTestCase {

    private static TrailRecordBean last(RecyclerView records, int count) {
        return Screens.item(records, count - 1);
    }

    @Test
    public void followUpsOfAnOrderListAndTakeATextAPlaceAndAPhoto() throws Exception {
        loginAs("13800000002");
        FragmentActivity orders = Robolectric.buildActivity(CounselorRecordActivity.class).setup().get();
        RecyclerView viewings = list(orders.getSupportFragmentManager().getFragments().get(0).getView());
        // Scrolls first so that row 2 is laid out before it is fetched and clicked.
        viewings.scrollToPosition(2);
        row(viewings, 2).findViewById(R.id.follow_up_records).performClick();
        FragmentActivity followUps = next(orders, FollowUpRecordsActivity.class);
        Fragment fragment = followUps.getSupportFragmentManager().getFragments().get(0);
        RecyclerView records = list(fragment.getView());
        // Two records already exist on the server for this order.
        await(() -> last(records, 2) != null);
        assertEquals("已电话联系客户，约好周六看房", Screens.<TrailRecordBean>item(records, 0).getContent());

        ((EditText) followUps.findViewById(R.id.et_sendmessage)).setText("客户希望下周再看一次");
        followUps.findViewById(R.id.btn_send).performClick();
        await(() -> last(records, 3) != null && "客户希望下周再看一次".equals(last(records, 3).getContent()));

        followUps.findViewById(R.id.btn_more).performClick();
        await(() -> followUps.findViewById(R.id.extend_menu).isShown());
        clickText(followUps.findViewById(R.id.extend_menu), "定位签到");
        Intent place = shadowOf(followUps).getNextStartedActivity();
        assertEquals(SignedLocationActivity.class.getName(), place.getComponent().getClassName());
        // Feeds the location screen's answer back by hand as an OK result with an address extra,
        // the form SignedLocationActivity returns.
        shadowOf(followUps).receiveResult(place, Activity.RESULT_OK, new Intent().putExtra("address", "花城广场"));
        await(() -> last(records, 4) != null && "花城广场".equals(last(records, 4).getAddress()));

        clickText(followUps.findViewById(R.id.extend_menu), "相册");
        File photo = new File(followUps.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the picker's result straight to the fragment with the request code it last
        // recorded, carrying the PNG written above.
        fragment.onActivityResult(PictureSelector.getStandInLastRequest().getStandInRequestCode(), Activity.RESULT_OK,
                PictureSelector.createStandInResult(Collections.singletonList(new LocalMedia(photo.getPath()))));
        // Waits until the fifth record has type 3, then reads back the image URL the upload
        // produced.
        await(() -> last(records, 5) != null && last(records, 5).getType() == 3);
        String image = last(records, 5).getImage();
        // The URL must point at the local test server's uploads and end in .jpg, although a PNG
        // was sent.
        assertTrue(image, image.matches("http://127\\.0\\.0\\.1:\\d+/uploads/[^/]+\\.jpg"));
        // Index 4 is the fifth record, the photo.
        records.scrollToPosition(4);
        row(records, 4).findViewById(R.id.photo).performClick();
        Intent viewer = shadowOf(followUps).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), viewer.getComponent().getClassName());
        // getAllImages gives the position of the given image and the list of all image URLs; with
        // one photo that is 0 and a one-item list.
        assertEquals(Arrays.asList(0, Collections.singletonList(image)),
                Arrays.asList(((FollowUpRecordAdapter) records.getAdapter()).getAllImages(image)));

        // the server kept all five
        FragmentActivity again = Robolectric.buildActivity(FollowUpRecordsActivity.class, followUps.getIntent()).setup().get();
        // A fresh activity built from the same intent loads from the server again, so a matching
        // fifth image proves the upload was stored.
        RecyclerView stored = list(again.getSupportFragmentManager().getFragments().get(0).getView());
        await(() -> last(stored, 5) != null && image.equals(last(stored, 5).getImage()));
    }
}
