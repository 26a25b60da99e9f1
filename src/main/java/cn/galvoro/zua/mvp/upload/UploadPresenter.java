/*
 * Uploads one image file as base64 text and reports the result to an UploadView. The local file
 * path is sent as the body's tag and passed back with each result, so the view can tell which file
 * a reply belongs to.
 */
package cn.galvoro.zua.mvp.upload;

import cn.galvoro.zua.bean.UploadResultBean;
import cn.galvoro.zua.body.UploadBody;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;
import cn.galvoro.zua.utils.ImageBase64;

public class UploadPresenter extends ZuaBasePresenter<UploadView> {

    public UploadPresenter(UploadView view) {
        super(view);
    }

    /**
     * Encodes the whole file into the body before the request is queued. Begin and end are
     * ignored, so the view gets exactly one success or failure call per request.
     */
    public void upload(String filePath) {
        UploadBody uploadBody = new UploadBody();
        uploadBody.tag = filePath;
        uploadBody.data = ImageBase64.GetImageStr(filePath);
        addSubscription(apiStores.upload(uploadBody), new ApiCallback<JsonModel<UploadResultBean>>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(JsonModel<UploadResultBean> model) {
                // Callbacks after the presenter is destroyed are dropped, so a view that has gone
                // away is never called.
                if (!isDestroy()) {
                    mvpView.onUploadSuccess(filePath, model.getData());
                }
            }

            @Override
            public void onWrong(int code, String msg) {
                if (!isDestroy()) {
                    mvpView.onUploadFailure(filePath, code, msg);
                }
            }

            @Override
            public void onEnd() {

            }
        });
    }

}
