/*
 * Shows the signed-in user's profile and handles changing the avatar, editing the nickname, and
 * binding or unbinding an email. load asks UserInfoPresenter for the profile, and the answer fills
 * the avatar, name, phone and email rows and decides which email button appears. Changing the
 * avatar is a chain: a picker with cropping, an upload of the image, saving the returned file name
 * to the profile, then updating the cached ZuaUser bean and posting UserInfoChangeEvent. The
 * activity stays registered on EventBus from initContentView until onDestroy and refreshes its
 * name row whenever that event arrives.
 */
package cn.galvoro.zua.activites;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ZuaUser;
import cn.galvoro.zua.bean.UploadResultBean;
import cn.galvoro.zua.bean.UserBean;
import cn.galvoro.zua.bean.UserInfoBean;
import cn.galvoro.zua.body.UserInfoBody;
import cn.galvoro.zua.event.UserInfoChangeEvent;
import cn.galvoro.zua.library.kefu.widget.GlideEngine;
import cn.galvoro.zua.library.widget.imageloader.ImageLoader;
import cn.galvoro.zua.library.widget.imageloader.ImageOptionsFactory;
import cn.galvoro.zua.mvp.userinfo.UserInfoPresenter;
import cn.galvoro.zua.mvp.userinfo.UserInfoView;
import cn.galvoro.zua.utils.LogUtils;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.utils.VerifyTool;
import cn.galvoro.zua.widget.GroupItemLayout;
import cn.galvoro.zua.widget.dialog.CommonDialog;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserInfoActivity extends LoadingActivity<UserInfoPresenter> implements UserInfoView {

    private static final String TAG = LogUtils.makeLogTag(UserInfoActivity.class);

    private static final int REQUEST_IMAGE = 2;

    private static final int REQUEST_BIND = 3;

    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.email_icon)
    ImageView mEmailIcon;
    @BindView(R.id.email)
    TextView mEmail;

    @BindView(R.id.unbind)
    Button mUnBind;

    @BindView(R.id.bind)
    Button mBind;
    @BindView(R.id.name)
    GroupItemLayout mName;
    @BindView(R.id.mobile)
    GroupItemLayout mMobile;
    @BindView(R.id.go)
    ImageView mGo;

    private CommonDialog mUnbindDialog;

    /**
     * Kept from onUploadSuccess until onSaveUserInfoSuccess; its file name is what gets saved to
     * the profile, and its file path is what gets cached and displayed.
     */
    private UploadResultBean mUploadResultBean;

    @Override
    protected void load() {
        mvpPresenter.getUserInfo();
    }

    @Override
    protected void initContentView() {
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; this lets a nickname change made in
        // UpdateNickActivity reach onEvent while this screen is behind it.
        EventBus.getDefault().register(UserInfoActivity.this);
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(this);
    }

    private void initData(UserInfoBean userInfo) {
        if (userInfo != null) {
            displayAvatar(userInfo.getAvatar());
            mName.getContent().setText(userInfo.getNickName());
            mMobile.getContent().setText(userInfo.getPhone());
            // A valid email shows the address and reveals the unbind button; any other value
            // reveals the bind button instead.
            if (VerifyTool.isEmail(userInfo.getEmail())) {
                mEmail.setText(userInfo.getEmail());
                mUnBind.setVisibility(View.VISIBLE);
            } else {
                mBind.setVisibility(View.VISIBLE);
            }
        }
    }

    private void displayAvatar(String avatarUrl){
        // The same default avatar resource is passed for both image options of the round loader.
        ImageLoader.getInstance().displayImage(mAvatar, avatarUrl,
                ImageOptionsFactory.getRoundImageOptions(R.mipmap.default_avatar, R.mipmap.default_avatar));
    }

    @Override
    protected int getContentView() {
        return R.layout.zua_activity_user_info;
    }

    @OnClick({R.id.avatar, R.id.unbind, R.id.bind, R.id.name, R.id.mobile})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar:
                choosePhoto();
                break;
            case R.id.name:
                startActivity(UpdateNickActivity.class);
                break;
            case R.id.unbind:
                showUnbindEmailDialog();
                break;
            case R.id.bind:
                // The newly bound address comes back through onActivityResult under REQUEST_BIND.
                startActivityForResult(BindEmailActivity.class, null, REQUEST_BIND);
                break;
            default:
                break;
        }
    }

    private void showUnbindEmailDialog() {
        // Built on the first tap and shown again on later taps; only confirm triggers any action.
        if (mUnbindDialog == null) {
            mUnbindDialog = new CommonDialog(UserInfoActivity.this)
                    .setNegativeButton(R.string.cancel)
                    .setPositiveButton(R.string.unbind)
                    .setMessage(R.string.unbind_email_hint)
                    .setOnHandlerListener(new CommonDialog.OnHandlerListener() {
                        @Override
                        public void confirm() {
                            doUnbindEmail();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
        }
        mUnbindDialog.show();
    }

    private void doUnbindEmail() {
        // The progress dialog is hidden again in both unbind callbacks.
        showProgressDialog();
        mvpPresenter.unBindEmail();
    }

    private void choosePhoto() {
        PictureSelector.create(UserInfoActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isEnableCrop(true)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code that choosePhoto passed to forResult.
        if (requestCode == 188) {
            if (resultCode == RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    final String path = selectList.get(0).getPath();
                    String displayImagePath = path;
                    // On API 29 and above, the path from getAndroidQToPath is uploaded instead of
                    // the one from getPath.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        displayImagePath = selectList.get(0).getAndroidQToPath();
                    }
                    mvpPresenter.upload(displayImagePath);
                }
            }
        } else if (requestCode == REQUEST_BIND && resultCode == RESULT_OK) {
            displayEmail(data.getStringExtra(BindEmailActivity.EXTRA_EMAIL));
        }
    }
    private void displayEmail(String email) {
        // An address that fails VerifyTool.isEmail leaves the buttons and the text as they were.
        if (VerifyTool.isEmail(email)) {
            mBind.setVisibility(View.GONE);
            mUnBind.setVisibility(View.VISIBLE);
            mEmail.setText(email);
        }
    }

    @Override
    public void onUnBindEmailSuccess() {
        hideProgressDialog();
        // Returns the row to the state that initData gives a profile without an email.
        mEmail.setText("");
        mUnBind.setVisibility(View.GONE);
        mBind.setVisibility(View.VISIBLE);
        ToastUtils.showToast(R.string.unbind_success);
    }

    @Override
    public void onUnBindEmailFailure(int errorCode, String errorMsg) {
        hideProgressDialog();
        ToastUtils.showToast(R.string.unbind_failure);
    }

    @Override
    public void onUploadSuccess(UploadResultBean result) {
        this.mUploadResultBean = result;
        // The new image is not shown yet; the avatar changes only after this profile save
        // succeeds.
        mvpPresenter.saveUserInfo(UserInfoBody.newInstanceByAvatar(result.getUploadFileName()));
    }

    @Override
    public void onUploadFailure(int errorCode, String errorMsg) {
        hideProgressDialog();
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void onGetUserInfoSuccess(UserInfoBean userInfoBean) {
        onLoadingSuccess();
        initData(userInfoBean);
    }

    @Override
    public void onGetUserInfoFailure(int errorCode, String errorMsg) {
        onLoadingFailure(errorCode, errorMsg);
    }

    @Override
    public void onSaveUserInfoSuccess() {
        hideProgressDialog();
        ToastUtils.showToast(R.string.save_avatar_success);
        // 更新用户头像
        if (mUploadResultBean != null) {
            UserBean userBean = ZuaUser.getInstance().getUserBean();
            userBean.setHeaderImg(mUploadResultBean.getUploadFilePath());
            ZuaUser.getInstance().saveUserInfo(userBean);
            EventBus.getDefault().post(new UserInfoChangeEvent());
            // The event posted just above also reaches this activity's onEvent, which only
            // rewrites the name row from the same bean.
            displayAvatar(mUploadResultBean.getUploadFilePath());
        }
    }

    @Override
    public void onSaveUserInfoFailure(int errorCode, String errorMsg) {
        ToastUtils.showToast(R.string.save_avatar_failure);
    }

    @Subscribe
    public void onEvent(UserInfoChangeEvent event) {
        updateUserData();
    }

    private void updateUserData() {
        // Reads the nickname from the cached ZuaUser bean, not from the server, so it relies on
        // whoever posts the event having saved the bean first.
        mName.setContent(ZuaUser.getInstance().getUserBean().getNickname());
    }

    @Override
    public void onDestroy() {
        // Without this call, EventBus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(UserInfoActivity.this);
        super.onDestroy();
    }
}
