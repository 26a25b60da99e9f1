/*
 * Collects three ID-card photos, front, reverse and handheld, each picked from the camera or the
 * gallery through one shared dialog, and enables submit only once all three are set. A tap records
 * the active slot in mCurrentTag. The dialog then starts a picker, and onActivityResult stores the
 * returned path in mUploadMap under that tag. The picture is then shown in place of the slot's add
 * placeholder. Submitting only forwards to the callback the host set; the collected paths are read
 * through getUploadMap.
 */
package cn.galvoro.zua.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.AllMerchantsActivity;
import cn.galvoro.zua.library.kefu.widget.GlideEngine;
import cn.galvoro.zua.library.widget.imageloader.ImageLoader;
import cn.galvoro.zua.library.widget.imageloader.ImageOptionsFactory;
import cn.galvoro.zua.widget.dialog.SelectIDCardDialog;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IDCardFragment extends BaseFragment {
    @BindView(R.id.id_card_front)
    ImageView mIdCardFront;
    @BindView(R.id.id_card_front_add)
    LinearLayout mIdCardFrontAdd;
    @BindView(R.id.id_card_hand)
    ImageView mIdCardHand;
    @BindView(R.id.id_card_hand_add)
    LinearLayout mIdCardHandAdd;
    @BindView(R.id.id_card_reverse)
    ImageView mIdCardReverse;
    @BindView(R.id.id_card_reverse_add)
    LinearLayout mIdCardReverseAdd;
    @BindView(R.id.submit)
    Button mSubmit;
    /**
     * Cached root view, kept across onCreateView calls so the bound views and mUploadMap survive.
     */
    private View mView;


    private static final int REQUEST_IMAGE = 111;
    private static final int REQUEST_CAMERA = 112;

    private static final String EXTRA_OUTPUT = "output";

    private AllMerchantsActivity.ICallback mCallback;
    /**
     * Maps slot tag to local image path; it holds at most three keys, since picking again for a
     * slot overwrites its entry.
     */
    private Map<String, String> mUploadMap;
    private SelectIDCardDialog mIDCardDialog;
    /**
     * Slot tag of the most recently opened dialog; the picker result is filed under it.
     */
    private String mCurrentTag;

    public IDCardFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On later calls the cached view is detached from its old parent and returned; binding and
        // map creation happen only on the first call, so earlier picks are kept.
        if (this.mView != null) {
            ViewGroup parent = (ViewGroup) this.mView.getParent();
            if (parent != null) {
                parent.removeView(this.mView);
            }
            return this.mView;
        }
        this.mView = inflater.inflate(R.layout.zua_fragment_id_card, container, false);
        ButterKnife.bind(this, this.mView);
        mUploadMap = new HashMap<>();
        return mView;
    }

    public void setCallback(AllMerchantsActivity.ICallback callback) {
        mCallback = callback;
    }

    @OnClick({R.id.id_card_front, R.id.id_card_front_add, R.id.id_card_hand, R.id.id_card_hand_add, R.id.id_card_reverse, R.id.id_card_reverse_add, R.id.submit})
    public void onClick(View view) {
        int id = view.getId();
        // Both the image and its add placeholder open the same dialog, with that slot's template
        // image and hint text.
        switch (id) {
            case R.id.id_card_front_add:
            case R.id.id_card_front:
                showIDCardDialog("id_card_front", R.mipmap.id_card_font, R.string.id_card_front_skill);
                break;
            case R.id.id_card_hand_add:
            case R.id.id_card_hand:
                showIDCardDialog("id_card_hand", R.mipmap.id_card_handler, R.string.id_card_hand_skill);
                break;
            case R.id.id_card_reverse_add:
            case R.id.id_card_reverse:
                showIDCardDialog("id_card_reverse", R.mipmap.id_card_reverse, R.string.id_card_reverse_skill);
                break;
            case R.id.submit:
                doSubmit();
                break;
        }
    }

    private void doSubmit() {
        // With no callback set, submit does nothing.
        if (mCallback != null) {
            mCallback.doSubmit();
        }
    }

    private void enableSubmit() {
        // Example: front and hand picked gives size 2 and a disabled button; adding reverse makes
        // 3 and enables it.
        mSubmit.setEnabled(mUploadMap.size() == 3);
    }

    private void displayImage(String tag) {
        // A null or empty tag, or one that is not among the three slot tags, changes nothing on
        // screen.
        if (!TextUtils.isEmpty(tag)) {
            String path = mUploadMap.get(tag);
            switch (tag) {
                case "id_card_front":
                    mIdCardFrontAdd.setVisibility(View.GONE);
                    displayImage(mIdCardFront, path);
                    break;
                case "id_card_hand":
                    mIdCardHandAdd.setVisibility(View.GONE);
                    displayImage(mIdCardHand, path);
                    break;
                case "id_card_reverse":
                    mIdCardReverseAdd.setVisibility(View.GONE);
                    displayImage(mIdCardReverse, path);
                    break;
            }
        }
    }

    /**
     * Every image shown re-checks the submit state, so the button follows the map.
     */
    private void displayImage(ImageView imageView, String path) {
        ImageLoader.getInstance()
                .displayImage(imageView, path, ImageOptionsFactory.getLocalImageOptions());
        enableSubmit();
    }

    private void showIDCardDialog(String tag, int templet, int description) {
        // The dialog and its listener are built once; later calls change only the template, the
        // description and the current tag.
        if (mIDCardDialog == null) {
            mIDCardDialog = new SelectIDCardDialog(getActivity());
            mIDCardDialog.setOnPickerClickListener(new SelectIDCardDialog.OnPickerClickListener() {
                @Override
                public void onTakePic() {
                    showCameraAction();
                    // The dialog is cancelled after the picker is launched, in both branches.
                    mIDCardDialog.cancel();
                }

                @Override
                public void onSelectAlbum() {
                    showAlbumAction();
                    mIDCardDialog.cancel();
                }
            });
        }
        mCurrentTag = tag;
        mIDCardDialog.setTemplet(templet);
        mIDCardDialog.setDescription(description);
        mIDCardDialog.show();
    }

    private void showCameraAction() {
        // The camera result comes back under request code 909, which onActivityResult accepts
        // alongside REQUEST_IMAGE.
        PictureSelector.create(this).openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(909);

    }

    private void showAlbumAction() {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(1)
                .forResult(REQUEST_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            // Both picker codes share one path; only the first item is used, and on Android 10 and
            // later its getAndroidQToPath value replaces getPath.
            if ((requestCode == 909 || requestCode == REQUEST_IMAGE)
                    && result != null && result.size() > 0) {
                String picPath = result.get(0).getPath();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    picPath = result.get(0).getAndroidQToPath();
                }
                mUploadMap.put(mCurrentTag, picPath);
                displayImage(mCurrentTag);
            }
        }
    }

    /**
     * Returns the live map itself, not a copy, so callers see later picks and can change it.
     */
    public Map<String, String> getUploadMap() {
        return mUploadMap;
    }
}
