/*
 * Shows a paged list of follow-up records for one id taken from the arguments, and lets the user
 * add new records as text, as a picture or as a location through an input menu with extension
 * items. Each send path shows a progress dialog and calls the presenter, which answers through the
 * FollowUpView callbacks. On success, addRecordSuccess appends the returned record and hides the
 * dialog. Pictures take two requests: the upload first, then onUploadSuccess posts a record naming
 * the uploaded file. The ITEM_ constants serve as both extension menu ids and activity request
 * codes, so the click listener and onActivityResult switch on the same values.
 */
package cn.galvoro.zua.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.ImagePagerActivity;
import cn.galvoro.zua.activites.SignedLocationActivity;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.adapter.FollowUpRecordAdapter;
import cn.galvoro.zua.bean.TrailRecordBean;
import cn.galvoro.zua.bean.UploadResultBean;
import cn.galvoro.zua.body.FollowUpBody;
import cn.galvoro.zua.library.chat.widget.input.ChatExtendMenu;
import cn.galvoro.zua.library.chat.widget.input.MenuItem;
import cn.galvoro.zua.library.kefu.widget.GlideEngine;
import cn.galvoro.zua.mvp.followup.FollowUpPresenter;
import cn.galvoro.zua.mvp.followup.FollowUpView;
import cn.galvoro.zua.utils.LogUtils;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.widget.FollowUpInputMenu;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class FollowUpFragment extends NoLazyListFragment<FollowUpPresenter> implements FollowUpView {
    private static final String TAG = LogUtils.makeLogTag(FollowUpFragment.class);
    /**
     * Each value is used twice: as the id of an extension menu item and as the request code of the
     * screen that item opens, which is how onActivityResult knows which kind of record to send.
     */
    private static final int ITEM_TAKE_PICTURE = 1;
    private static final int ITEM_PICTURE = 2;
    private static final int ITEM_LOCATION = 3;

    public static final String EXTRA_DATA = "data";
    /**
     * Id read from the arguments under EXTRA_DATA, or -1 when absent; it goes, as a string, into
     * every new record and is the first argument of each page request.
     */
    private int mId;
    private FollowUpInputMenu mInputMenu;

    private MyItemClickListener mExtendMenuItemClickListener;
    private FollowUpRecordAdapter mAdapter;
    /**
     * Path of the most recent camera photo, set in onActivityResult just before it is sent.
     */
    private String mTakePicture;

    public static FollowUpFragment newInstance(Bundle bundle) {
        FollowUpFragment fragment = new FollowUpFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BaseAdapter getAdapter() {
        // The adapter is created on the first call and then reused; its child-click listener
        // reacts only to views with id photo and opens ImagePagerActivity with that record's image
        // as a one-element list.
        if (mAdapter == null) {
            mAdapter = new FollowUpRecordAdapter();
            mAdapter.setOnItemChildClickListener(new BaseAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(View view, int position) {
                    switch (view.getId()) {
                        case R.id.photo:
                            TrailRecordBean bean = mAdapter.getItem(position);
                            FollowUpFragment.this.gotoImagePager(bean.getImage());
                            break;
                    }

                }
            });
        }
        return mAdapter;
    }

    private void gotoImagePager(String imagePath) {
        ArrayList<String> images = new ArrayList<>();
        images.add(imagePath);
        ImagePagerActivity.startActivity(getActivity(), images);
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        mId = getArguments().getInt(EXTRA_DATA, -1);
    }

    @Override
    public void loadNext(int index) {
        // Each page request carries the record id, the page index handed in by the list base and
        // its page size.
        mvpPresenter.getFollowUpRecordList(mId, index, getPageSize());
    }

    @Override
    protected void initContentView(View view) {
        super.initContentView(view);
        mInputMenu = view.findViewById(R.id.input_menu);
        mInputMenu.setInputMenuListener(new FollowUpInputMenu.InputMenuListener() {
            @Override
            public void sendMessage(String content) {
                FollowUpFragment.this.sendTextMessage(content);
            }
        });
        // The listener must exist before registerExtendMenuItem runs, since every registered item
        // is given this same instance.
        mExtendMenuItemClickListener = new MyItemClickListener();
        registerExtendMenuItem();
    }

    private void registerExtendMenuItem() {
        List<MenuItem> menuItemList = getAllExtendMenu();
        if (menuItemList != null && menuItemList.size() > 0) {
            for (MenuItem item : menuItemList) {
                // Registers the camera, gallery and location items in that order; all share one
                // listener that dispatches by item id.
                mInputMenu.registerExtendMenuItem(item.getName(), item.getDrawable(), item.getId(), mExtendMenuItemClickListener);
            }
        }
    }

    private void sendTextMessage(String content) {
        // The dialog stays up until addRecordSuccess or addRecordFailure hides it; text records
        // pass 1 as the last argument, address records 2 and file records 3.
        showProgressDialog(getResources().getString(R.string.sending));

        mvpPresenter.addFollUpRecord(FollowUpBody.newContentInstance(String.valueOf(mId), content, 1));
    }

    private void sendAddressMessage(String address) {
        showProgressDialog(getResources().getString(R.string.sending));

        mvpPresenter.addFollUpRecord(FollowUpBody.newAddressInstance(String.valueOf(mId), address, 2));
    }

    private void sendImageMessage(String imagePath) {
        showProgressDialog(getResources().getString(R.string.sending));

        // Only the upload starts here; the record itself is posted from onUploadSuccess, so the
        // dialog opened above spans both requests.
        mvpPresenter.upload(imagePath);
    }

    @Override
    public void addRecordSuccess(TrailRecordBean bean) {
        hideProgressDialog();

        // The returned record is added straight to the adapter, so the new entry appears without
        // reloading pages.
        getAdapter().addItem(bean);
    }

    @Override
    public void addRecordFailure(int errorCode, String errorMsg) {
        // Failure only closes the dialog; unlike onUploadFailure, no message is shown.
        hideProgressDialog();
    }

    @Override
    public void onUploadSuccess(UploadResultBean bean) {
        // Second step of sending a picture: the file name and path returned by the upload become a
        // file record for the same id, while the dialog is still showing.
        mvpPresenter.addFollUpRecord(FollowUpBody.newFileInstance(String.valueOf(mId), bean.getUploadFileName(), bean.getUploadFilePath(), 3));
    }

    @Override
    public void onUploadFailure(int errorCode, String errorMsg) {
        hideProgressDialog();

        // Upload failure ends the picture flow here: no record is posted and the returned message
        // is toasted.
        ToastUtils.showToast(errorMsg);
    }

    private void selectPicFromCamera() {
        PictureSelector.create(this).openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(ITEM_TAKE_PICTURE);
    }

    private void selectPicFromLocal() {
        // Only the first picked item is read in onActivityResult.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(1)
                .forResult(ITEM_PICTURE);
    }

    private void selectLocation() {
        SignedLocationActivity.startActivity(this, ITEM_LOCATION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored, so nothing is sent and no dialog opens.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ITEM_PICTURE://图库
                    List<LocalMedia> selectPicList = PictureSelector.obtainMultipleResult(data);
                    if (selectPicList != null && selectPicList.size() > 0) {
                        String picPath = selectPicList.get(0).getPath();
                        // On Android 10 (API 29) and later, the value from getAndroidQToPath
                        // replaces the one from getPath before upload.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            picPath = selectPicList.get(0).getAndroidQToPath();
                        }
                        sendImageMessage(picPath);
                    }
                    break;
                case ITEM_TAKE_PICTURE://拍照
                    List<LocalMedia> takePicList = PictureSelector.obtainMultipleResult(data);
                    if (takePicList != null && takePicList.size() > 0) {
                        mTakePicture = takePicList.get(0).getPath();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            mTakePicture = takePicList.get(0).getAndroidQToPath();
                        }
                    }
                    sendImageMessage(mTakePicture);
                    break;
                case ITEM_LOCATION:
                    // The location screen returns its text under the "address" extra, which is
                    // sent as an address record.
                    String address = data.getStringExtra("address");
                    sendAddressMessage(address);
                    break;
            }
        }
    }

    private List<MenuItem> getAllExtendMenu() {
        List<MenuItem> items = new ArrayList<>();
        MenuItem item = new MenuItem();
        item.setName(R.string.attach_take_pic);
        item.setDrawable(R.mipmap.ic_take_pic);
        item.setId(ITEM_TAKE_PICTURE);
        items.add(item);

        item = new MenuItem();
        item.setName(R.string.attach_picture);
        item.setDrawable(R.mipmap.ic_photo);
        item.setId(ITEM_PICTURE);
        items.add(item);

        item = new MenuItem();
        item.setName(R.string.menu_location_signed);
        item.setDrawable(R.mipmap.ic_location_signed);
        item.setId(ITEM_LOCATION);
        items.add(item);
        return items;
    }

    @Override
    protected FollowUpPresenter createPresenter() {
        return new FollowUpPresenter(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.zua_fragment_follow_up;
    }

    @Override
    protected void reset() {

    }

    /**
     * Bridges extension menu clicks to the three pickers; any id other than the three ITEM_
     * constants does nothing.
     */
    class MyItemClickListener implements ChatExtendMenu.ChatExtendMenuItemClickListener {

        @Override
        public void onClick(int itemId, View view) {
            switch (itemId) {
                case ITEM_TAKE_PICTURE:
                    selectPicFromCamera();
                    break;
                case ITEM_PICTURE:
                    selectPicFromLocal();
                    break;
                case ITEM_LOCATION:
                    selectLocation();
                    break;
            }
        }
    }

    @Override
    public View getEndView(ViewGroup parent) {
        return null;
    }

    public void onBackPressed() {
        // The activity is finished only when the input menu's own back handling returns true.
        if (mInputMenu.onBackPressed()) {
            getActivity().finish();
        }
    }

    @Override
    protected void notifyDataChangeAfter(List data) {
        // Hands the new page to the adapter's notifyDataChangeAfter with false as its second
        // argument.
        getAdapter().notifyDataChangeAfter(data, false);
    }
}
