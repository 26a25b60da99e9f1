/*
 * Handles a house listing: images are compressed one at a time with Luban, base64-encoded and
 * uploaded, and each stored path is returned to the view. The view then submits the listing body
 * on its own through uploadHouseResource. All requests show the view's progress dialog on begin
 * and hide it on end. Results go to the view only while the presenter is not destroyed.
 */
package cn.galvoro.zua.mvp.uploadHouseResource;

import cn.galvoro.zua.BaseApplication;
import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.UploadResultBean;
import cn.galvoro.zua.body.UploadBody;
import cn.galvoro.zua.body.UploadHouseResourceBody;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;
import cn.galvoro.zua.utils.ImageBase64;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UploadHouseResourcePresenter extends ZuaBasePresenter<UploadHouseResourceView> {

    public UploadHouseResourcePresenter(UploadHouseResourceView view) {
        attachView(view);
    }

    /**
     * Posts the listing body and hands the server's data string to the view.
     */
    public void uploadHouseResource(UploadHouseResourceBody uploadHouseResourceBody) {
        addSubscription(apiStores.uploadHouseResource(uploadHouseResourceBody), new ApiCallback<JsonModel>() {
            @Override
            public void onBegin() {
                if (!isDestroy()) {
                    mvpView.showProgressDialog(R.string.on_loading);
                }
            }

            @Override
            public void onSuccess(JsonModel model) {
                if (!isDestroy()) {
                    // The response is a raw JsonModel, so its data is cast to String, and a
                    // payload of any other type throws ClassCastException here.
                    mvpView.uploadHouseResourceSuccess((String) model.getData());
                }
            }

            @Override
            public void onWrong(int code, String msg) {
                if (!isDestroy()) {
                    mvpView.getDataFail(code, msg);
                }
            }

            @Override
            public void onEnd() {
                if (!isDestroy()) {
                    mvpView.hideProgressDialog();
                }
            }
        });
    }

    /**
     * Starts the flow for one image: compress, then uploadPic with the compressed file's path. The
     * dialog opened in onStart stays up through the upload until uploadPic's onEnd or a
     * compression error hides it.
     */
    public void upload(final String imgPath) {
        Luban.with(BaseApplication.getContext()).load(new File(imgPath)).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                mvpView.showProgressDialog(R.string.on_uploading);
            }

            @Override
            public void onSuccess(File file) {
                // Only a non-null compressed file goes on to be uploaded.
                if (file != null) {
                    uploadPic(file.getAbsolutePath());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (!isDestroy()) {
                    mvpView.hideProgressDialog();
                }
            }
        }).launch();
    }

    /**
     * Can also be called directly to upload a file without compressing it. Unlike UploadPresenter,
     * it sets no tag on the body.
     */
    public void uploadPic(String imgPath) {
        UploadBody uploadBody = new UploadBody();
        uploadBody.data = ImageBase64.GetImageStr(imgPath);
        addSubscription(apiStores.upload(uploadBody), new ApiCallback<JsonModel<UploadResultBean>>() {
            @Override
            public void onBegin() {
                if (!isDestroy()) {
                    mvpView.showProgressDialog(R.string.on_uploading);
                }
            }

            @Override
            public void onSuccess(JsonModel<UploadResultBean> model) {
                if (!isDestroy()) {
                    // Passes only the stored file path from the result bean to the view, not the
                    // whole bean.
                    mvpView.uploadImageSuccess(model.getData().getUploadFilePath());
                }
            }

            @Override
            public void onWrong(int code, String msg) {
                if (!isDestroy()) {
                    mvpView.getDataFail(code, msg);
                }
            }

            @Override
            public void onEnd() {
                if (!isDestroy()) {
                    mvpView.hideProgressDialog();
                }
            }
        });
    }
}
