/*
 * Drives the user profile screen: it loads the profile, unbinds the email, saves edited fields,
 * and uploads a new avatar. Each request is queued with addSubscription, and its result goes to
 * one UserInfoView success or failure method, but only while the presenter is not destroyed. An
 * avatar upload first runs the image through Luban compression, then hands a base64 body to the
 * second upload overload.
 */
package cn.galvoro.zua.mvp.userinfo;

import cn.galvoro.zua.BaseApplication;
import cn.galvoro.zua.bean.UploadResultBean;
import cn.galvoro.zua.bean.UserInfoBean;
import cn.galvoro.zua.body.UploadBody;
import cn.galvoro.zua.body.UserInfoBody;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;
import cn.galvoro.zua.utils.ImageBase64;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UserInfoPresenter extends ZuaBasePresenter<UserInfoView> {
    public UserInfoPresenter(UserInfoView view) {
        super(view);
    }

    /**
     * Hands the view the data bean from the response, which can be null if the server sent none.
     */
    public void getUserInfo() {
        addSubscription(apiStores.getUserInfo(), new ApiCallback<JsonModel<UserInfoBean>>() {
            @Override
            public void onSuccess(JsonModel<UserInfoBean> model) {
                if (!isDestroy()) {
                    mvpView.onGetUserInfoSuccess(model.getData());
                }
            }

            @Override
            public void onWrong(int status, String msg) {
                if (!isDestroy()) {
                    mvpView.onGetUserInfoFailure(status, msg);
                }
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }
        });
    }

    public void unBindEmail() {
        addSubscription(apiStores.unBindEmail(), new ApiCallback<JsonModel>() {
            @Override
            public void onSuccess(JsonModel model) {
                if (!isDestroy()) {
                    mvpView.onUnBindEmailSuccess();
                }
            }

            @Override
            public void onWrong(int status, String msg) {
                if (!isDestroy()) {
                    mvpView.onUnBindEmailFailure(status, msg);
                }
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }
        });
    }

    /**
     * Compresses the chosen image before uploading it. Nothing is shown to the view while it
     * compresses.
     */
    public void upload(String imgPath) {
        Luban.with(BaseApplication.getContext())
                .load(new File(imgPath))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        UploadBody uploadBody = new UploadBody();
                        // Sets the body's avatar field, which UploadPresenter and
                        // UploadHouseResourcePresenter leave unset.
                        uploadBody.avatar = "avatar";
                        uploadBody.data = ImageBase64.GetImageStr(file.getAbsolutePath());
                        // Calls the UploadBody overload, not this method again.
                        upload(uploadBody);
                    }

                    // A compression failure is not passed on, so the view gets neither
                    // onUploadSuccess nor onUploadFailure for that image.
                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();
    }

    /**
     * Sends a body that is already built. The view gets the whole result bean rather than just a
     * path.
     */
    public void upload(UploadBody body) {
        addSubscription(apiStores.upload(body), new ApiCallback<JsonModel<UploadResultBean>>() {
            @Override
            public void onSuccess(JsonModel<UploadResultBean> model) {
                if (!isDestroy()) {
                    mvpView.onUploadSuccess(model.getData());
                }
            }

            @Override
            public void onWrong(int status, String msg) {
                if (!isDestroy()) {
                    mvpView.onUploadFailure(status, msg);
                }
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }
        });
    }

    /**
     * The same save request that UpdateNickPresenter uses. On success the view gets no data back,
     * only a signal.
     */
    public void saveUserInfo(UserInfoBody body) {
        addSubscription(apiStores.saveUserInfo(body), new ApiCallback<JsonModel>() {
            @Override
            public void onSuccess(JsonModel model) {
                if (!isDestroy()) {
                    mvpView.onSaveUserInfoSuccess();
                }
            }

            @Override
            public void onWrong(int status, String msg) {
                if (!isDestroy()) {
                    mvpView.onSaveUserInfoFailure(status, msg);
                }
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }
        });
    }


}
