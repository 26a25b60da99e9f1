/*
 * Collects a rental listing (district, building name, an area range, monthly rent and an optional
 * photo) and submits it through UploadHouseResourcePresenter. The district dialog writes the
 * chosen county and street ids into fields. Picking a photo uploads it at once, and the returned
 * string becomes mImagePath. Tapping the title bar's subtitle runs isFillInComplete and, only if
 * that passes, builds an UploadHouseResourceBody from those fields and the current text. Success
 * closes the screen, and every failure message, including local validation, ends in a toast
 * through getDataFail.
 */
package cn.galvoro.zua.activites;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.FilterBean;
import cn.galvoro.zua.body.UploadHouseResourceBody;
import cn.galvoro.zua.library.kefu.widget.GlideEngine;
import cn.galvoro.zua.library.widget.imageloader.ImageLoader;
import cn.galvoro.zua.mvp.uploadHouseResource.UploadHouseResourcePresenter;
import cn.galvoro.zua.mvp.uploadHouseResource.UploadHouseResourceView;
import cn.galvoro.zua.tools.CityManager;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.widget.GroupEditText;
import cn.galvoro.zua.widget.SelectorView;
import cn.galvoro.zua.widget.SimpleOnTitleBarClickListener;
import cn.galvoro.zua.widget.TitleBar;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class UploadHouseResourceActivity extends MvpActivity<UploadHouseResourcePresenter> implements UploadHouseResourceView {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.district)
    GroupEditText mDistrict;
    @BindView(R.id.building_name)
    GroupEditText mBuildingName;
    @BindView(R.id.min_area)
    EditText mMinArea;
    @BindView(R.id.max_area)
    EditText mMaxArea;
    @BindView(R.id.monthly_rent)
    GroupEditText mMonthlyRent;
    @BindView(R.id.upload)
    ImageView mUpload;

    private OptionsPickerView optionsPickerView;

    private SelectorView areaView;

    /**
     * Set only by the district selector callback, together with streetId; both stay null until a
     * selection has been made.
     */
    private String countyId;

    private String streetId;

    /**
     * Holds the value returned by uploadImageSuccess, not the local file path; it starts empty
     * because isFillInComplete does not require a photo.
     */
    private String mImagePath = "";
    /**
     * Request code handed to the picture picker and matched again in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2;
    private ArrayList<String> mSelectPath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_upload_house_resource);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected UploadHouseResourcePresenter createPresenter() {
        return new UploadHouseResourcePresenter(this);
    }

    private void initViews() {
        mTitleBar.setOnTitleBarClickListener(new SimpleOnTitleBarClickListener() {
            @Override
            public void onNavigationSubtitleClickListener(View v) {
                super.onNavigationSubtitleClickListener(v);
                // The subtitle acts as the submit action; nothing is sent unless every required
                // field has text.
                if (isFillInComplete()) {

                    // Area and rent go into the body as the raw text of their fields, in the
                    // constructor order county, street, min area, max area, rent, building name,
                    // image.
                    UploadHouseResourceBody body = new UploadHouseResourceBody(countyId, streetId, mMinArea.getText().toString(),
                            mMaxArea.getText().toString(), mMonthlyRent.getText().toString(), mBuildingName.getText().toString(), mImagePath);
                    mvpPresenter.uploadHouseResource(body);
                }
            }
        });

    }

    @OnClick({R.id.district, R.id.upload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.district:
                // The selector is built on the first tap and reused afterwards, so later taps
                // reopen the same dialog with the region lists read at that first tap.
                if (areaView == null) {
                    areaView = new SelectorView(getContext(), mDistrict.getContent(), getString(R.string.select_district),
                            CityManager.getInstance().getAllRegionList(),
                            CityManager.getInstance().getRegionSecondFilters(), new SelectorView.OnSelectListener() {
                        @Override
                        public void OnSelectData(FilterBean filter1, FilterBean filter2, FilterBean filter3) {
                            countyId = String.valueOf(filter1.getId());
                            streetId = String.valueOf(filter2.getId());
                        }
                    });
                }
                areaView.showDialog();
                break;
            case R.id.upload:
                choosePhoto();
                break;
            default:
                break;
        }

    }

    @Override
    public void uploadHouseResourceSuccess(String message) {
        finish();
    }

    @Override
    public void uploadImageSuccess(String avatar) {
        // Stored before the preview is shown, so a submit right after the upload already carries
        // the image value.
        mImagePath = avatar;
        ImageLoader.getInstance().displayImage(mUpload, avatar);
    }

    @Override
    public void getDataFail(int errorCode, String message) {
        // Also used for local validation messages, with error code 0.
        ToastUtils.showToast(message);
    }

    /**
     * Checks fields in screen order and reports only the first empty one; e.g. a filled district
     * with an empty building name toasts enter_building_names and returns false. Only emptiness is
     * tested.
     */
    private boolean isFillInComplete() {
        if (TextUtils.isEmpty(mDistrict.getText().toString())) {
            getDataFail(0, getString(R.string.select_district));
            return false;
        } else if (TextUtils.isEmpty(mBuildingName.getText().toString())) {
            getDataFail(0, getString(R.string.enter_building_names));
            return false;
        } else if (TextUtils.isEmpty(mMinArea.getText().toString()) || TextUtils.isEmpty(mMaxArea.getText().toString())) {
            getDataFail(0, getString(R.string.enter_lease_area));
            return false;
        } else if (TextUtils.isEmpty(mMonthlyRent.getText().toString())) {
            getDataFail(0, getString(R.string.enter_monthly_rent));
            return false;
        }
        return true;
    }

    private void choosePhoto() {
        PictureSelector.create(UploadHouseResourceActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .forResult(REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item is used; a null or empty list means nothing is
                // uploaded.
                if (selectList != null && selectList.size() > 0) {
                    final String path = selectList.get(0).getPath();
                    String displayImagePath = path;
                    // On API 29 and above, the path from getAndroidQToPath is uploaded instead of
                    // the one from getPath.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        displayImagePath = selectList.get(0).getAndroidQToPath();
                    }
                    // Uploads right away; the preview and mImagePath change only when
                    // uploadImageSuccess is called.
                    mvpPresenter.upload(displayImagePath);
                }
            }
        }
    }
}
