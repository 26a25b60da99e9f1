/*
 * Tests the merchant application. The first pager page is filled (résumé, contact and city), then
 * on the next page three ID-card photos are supplied, and the application is submitted. No picker
 * runs: each photo is handed straight to the IDCardFragment as an activity result carrying real
 * PNG files written to the cache directory. The second test deletes one picked file before
 * submitting, to check the failure toast and that the upload dialog is closed again.
 */
package cn.galvoro.zua.business;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.AllMerchantsActivity;
import cn.galvoro.zua.fragments.IDCardFragment;
import cn.galvoro.zua.widget.GroupEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MerchantsTest extends BusinessTestCase {

    /** The form filled in, the next tab open. */
    private static Activity fillForm() {
        Activity merchants = start(AllMerchantsActivity.class);
        ((EditText) merchants.findViewById(R.id.resumes)).setText("十年写字楼运营经验");
        ((GroupEditText) merchants.findViewById(R.id.name)).setText("黄先生");
        ((GroupEditText) merchants.findViewById(R.id.mobile)).setText("13912345678");
        click(merchants.findViewById(R.id.city));
        // Accepting the city dialog without turning it gives its default province, city and
        // district.
        clickInDialog("确定");
        assertEquals("广东省 广州市 天河区", ((GroupEditText) merchants.findViewById(R.id.city)).getText().toString());
        click(merchants.findViewById(R.id.next));
        // The next button moves the pager to page 1, where the photo slots are.
        assertEquals(1, ((ViewPager) merchants.findViewById(R.id.pager)).getCurrentItem());
        return merchants;
    }

    /** Picks a photo for one slot from the album, as the picker would hand it back. */
    private static void pickPhoto(Activity merchants, int slot, String path) {
        click(merchants.findViewById(slot));
        // The click on the slot opens a source dialog; choosing the album leads to the picker
        // result below.
        click(dialog().findViewById(R.id.select_album));
        LocalMedia media = new LocalMedia(path);
        // Both the plain path and the Android Q path point to the same file, so whichever the
        // fragment reads finds it.
        media.setAndroidQToPath(path);
        for (Fragment fragment : ((FragmentActivity) merchants).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IDCardFragment) {
                // Passes request code 111 and RESULT_OK to every IDCardFragment, as the picker
                // would on return.
                fragment.onActivityResult(111, Activity.RESULT_OK,
                        PictureSelector.createStandInResult(Collections.singletonList(media)));
            }
        }
        // Runs queued main-thread work so the picked photo is applied before the next slot is
        // clicked.
        idle();
    }

    private static String photo(String name) throws Exception {
        File file = new File(app().getCacheDir(), name);
        // A small real bitmap is saved so that later compression has a readable image to decode.
        Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void aMerchantUploadsThreeIdPhotosAndApplies() throws Exception {
        Activity merchants = fillForm();
        pickPhoto(merchants, R.id.id_card_front_add, photo("front.png"));
        pickPhoto(merchants, R.id.id_card_reverse_add, photo("reverse.png"));
        pickPhoto(merchants, R.id.id_card_hand_add, photo("hand.png"));
        // Submit is enabled only once all three slots hold a photo.
        assertTrue(merchants.findViewById(R.id.submit).isEnabled());

        click(merchants.findViewById(R.id.submit));
        waitFor(() -> dialog().isShowing() && dialogTexts().contains("委托成功"));
        clickInDialog("确定");
        assertTrue(merchants.isFinishing());
    }

    @Test
    public void aPhotoThatCannotBeCompressedClosesTheUploadDialog() throws Exception {
        Activity merchants = fillForm();
        pickPhoto(merchants, R.id.id_card_front_add, photo("front.png"));
        pickPhoto(merchants, R.id.id_card_reverse_add, photo("reverse.png"));
        String gone = photo("hand.png");
        pickPhoto(merchants, R.id.id_card_hand_add, gone);
        // The path stays recorded in the slot while the file disappears, so compression fails at
        // submit. The assert makes sure the deletion really happened.
        assertTrue(new File(gone).delete());

        click(merchants.findViewById(R.id.submit));
        waitFor(() -> "图片处理失败，请重新选择".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure, the upload dialog is closed rather than left spinning.
        assertFalse(dialog().isShowing());
        assertFalse(merchants.isFinishing());
    }
}
