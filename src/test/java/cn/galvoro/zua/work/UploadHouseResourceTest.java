/*
 * Has a counsellor upload a listing from the "mine" page. Regions are loaded into CityManager so
 * the district dialog has data, and the form is filled. A first submit must be refused for lack of
 * a photo. A real PNG is then written to the cache directory and passed in as the picker's result.
 * The second submit must finish the screen.
 */
package cn.galvoro.zua.work;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.UploadHouseResourceActivity;
import cn.galvoro.zua.mvp.filter.ZuaFilterPresenter;
import cn.galvoro.zua.tools.CityManager;
import cn.galvoro.zua.widget.GroupEditText;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UploadHouseResourceTest extends WorkTestCase {

    @Test
    public void counsellorUploadsAListingWithItsPhoto() throws Exception {
        Activity mine = openCounselorMinePage();
        new ZuaFilterPresenter(CityManager.getInstance()).getFilterCondition("广州市");
        // The district dialog draws from CityManager's region list, so the list must be filled
        // before the form is opened.
        waitFor(() -> !CityManager.getInstance().getAllRegionList().isEmpty());
        mine.findViewById(R.id.upload_house_resource).performClick();
        UploadHouseResourceActivity upload = startNext(UploadHouseResourceActivity.class);

        upload.findViewById(R.id.district).performClick();
        clickInDialog("▼");
        clickInDialog("确定");
        ((GroupEditText) upload.findViewById(R.id.building_name)).setText("珠江新城新楼");
        ((EditText) upload.findViewById(R.id.min_area)).setText("100");
        ((EditText) upload.findViewById(R.id.max_area)).setText("500");
        ((GroupEditText) upload.findViewById(R.id.monthly_rent)).setText("150");
        upload.findViewById(R.id.tb_menu_title).performClick();
        // Without a photo the submit is refused with this toast and the screen stays open.
        waitFor(() -> "请上传房源图片".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(upload.isFinishing());

        File photo = new File(upload.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40×30 PNG is written so the screen has a readable image file to process.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia(photo.getPath());
        // Both paths point at the same file, so whichever one the screen reads, the file exists.
        media.setAndroidQToPath(photo.getPath());
        upload.findViewById(R.id.upload).performClick();
        // Delivers the picked media through onActivityResult under the request code taken from
        // getStandInLastRequest, matching the picker request made by the upload click.
        shadowOf(upload).callOnActivityResult(PictureSelector.getStandInLastRequest().getStandInRequestCode(),
                Activity.RESULT_OK, PictureSelector.createStandInResult(Collections.singletonList(media)));
        // The latest dialog closing is the signal that the photo has been handled, after which
        // submitting can pass.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        upload.findViewById(R.id.tb_menu_title).performClick();
        // This time the submit passes, and the screen finishing marks success.
        waitFor(upload::isFinishing);
    }
}
