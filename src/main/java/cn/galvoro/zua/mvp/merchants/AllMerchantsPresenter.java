/*
 * Drives the merchant sign-up screen: it compresses a picture with Luban, Base64-encodes it,
 * uploads it, and submits the merchant form, reporting each outcome to AllMerchantsView. upload
 * passes the compressed file to uploadPicture. Picture results come back through onUploadSuccess
 * or onUploadFailure with the caller's tag, so the view can tell several pictures apart. Every
 * view callback is skipped once isDestroy() reports the view detached.
 */
package cn.galvoro.zua.mvp.merchants;

import cn.galvoro.zua.BaseApplication;
import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.UploadResultBean;
import cn.galvoro.zua.body.AllMerchantsBody;
import cn.galvoro.zua.body.UploadBody;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.StatusCode;
import cn.galvoro.zua.network.model.JsonModel;
import cn.galvoro.zua.utils.ImageBase64;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AllMerchantsPresenter extends ZuaBasePresenter<AllMerchantsView> {
    public AllMerchantsPresenter(AllMerchantsView mvpView) {
        super(mvpView);
    }

    /**
     * Compression runs asynchronously after launch(). The upload uses the File that Luban hands to
     * onSuccess, not the file at filePath. A compression error becomes onUploadFailure with
     * ERR_UNKNOWN and a localized message.
     */
    public void upload(final String tag, final String filePath) {
        Luban.with(BaseApplication.getContext()).load(new File(filePath)).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                UploadBody request = new UploadBody();
                // The request body's tag carries the source file path, while the caller's tag is
                // kept only for the view callbacks.
                request.tag = filePath;
                String data = ImageBase64.GetImageStr(file.getAbsolutePath());
                request.data = data;
                // No isDestroy() check happens here because the callbacks in uploadPicture perform
                // it before touching the view.
                uploadPicture(tag, request);
            }

            @Override
            public void onError(Throwable e) {
                if (isDestroy()) return;
                mvpView.onUploadFailure(tag, StatusCode.ERR_UNKNOWN,
                        BaseApplication.getContext().getString(R.string.compress_image_failure));
            }
        }).launch();
    }

    /**
     * 图片上传
     *
     * @param tag
     * @param data
     */
    public void uploadPicture(final String tag, UploadBody data) {
        addSubscription(apiStores.upload(data), new ApiCallback<JsonModel<UploadResultBean>>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(JsonModel<UploadResultBean> upload) {
                if (isDestroy()) return;
                // A null response produces no view callback at all, neither success nor failure.
                if (upload != null) {
                    mvpView.onUploadSuccess(tag, upload.getData());
                }
            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onWrong(int code, String msg) {
                if (isDestroy()) return;
                mvpView.onUploadFailure(tag, code, msg);
            }
        });
    }

    /**
     * 商家入驻提交
     *
     * @param data
     */
    public void submitMerchantsInfo(AllMerchantsBody data) {
        // The response payload is not read; reaching onSuccess alone triggers onSubmitSuccess.
        addSubscription(apiStores.merchants(data), new ApiCallback<JsonModel>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(JsonModel jsonModel) {
                if (isDestroy()) return;
                mvpView.onSubmitSuccess();
            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onWrong(int code, String msg) {
                if (isDestroy()) return;
                mvpView.onSubmitFailure(code, msg);
            }
        });
    }
}
