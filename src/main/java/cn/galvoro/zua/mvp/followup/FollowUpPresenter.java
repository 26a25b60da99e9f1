/*
 * Loads and adds follow-up records for an id and uploads images, reporting to a FollowUpView.
 * Image upload runs in two stages: upload(String) compresses the file with Luban, and on success
 * encodes the compressed file as Base64 into an UploadBody that the private upload(UploadBody)
 * posts. List, add and upload callbacks reach the view only while isDestroy() is false.
 */
package cn.galvoro.zua.mvp.followup;

import cn.galvoro.zua.BaseApplication;
import cn.galvoro.zua.bean.TrailRecordBean;
import cn.galvoro.zua.bean.UploadResultBean;
import cn.galvoro.zua.body.FollowUpBody;
import cn.galvoro.zua.body.UploadBody;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;
import cn.galvoro.zua.network.model.PageModel;
import cn.galvoro.zua.utils.ImageBase64;
import cn.galvoro.zua.utils.LogUtils;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class FollowUpPresenter extends ZuaBasePresenter<FollowUpView> {

    private static final String TAG = LogUtils.makeLogTag(FollowUpPresenter.class);

    public FollowUpPresenter(FollowUpView mvpView) {
        super(mvpView);
    }

    /**
     * 跟进记录列表
     *
     * @param id
     * @param page
     * @param size
     */
    public void getFollowUpRecordList(int id, final int page, int size) {
        // Logs the requested page at error level; the failure branch below logs too.
        LogUtils.e(TAG, "getFollowUpRecordList,page:" + page);
        addSubscription(apiStores.getFollowUpRecordList(id, page, size), new ApiCallback<JsonModel<PageModel<TrailRecordBean>>>() {
            @Override
            public void onSuccess(JsonModel<PageModel<TrailRecordBean>> model) {
                if (!isDestroy()) {
                    // The view gets only the page's results, tagged with the captured final page
                    // number.
                    mvpView.onLoadSuccess(page, model.getData().getAllResult());
                }
            }

            @Override
            public void onWrong(int errorNo, String strMsg) {
                LogUtils.e(TAG, "onWrong");
                if (!isDestroy()) {
                    mvpView.onLoadFailure(page, errorNo, strMsg);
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
     * 添加跟进记录
     *
     * @param body
     */
    public void addFollUpRecord(final FollowUpBody body) {

        // body is final so that on success TrailRecordBean.convert builds the new record from what
        // was sent; the response content is not read, so the view receives a record made from the
        // request rather than from the server reply.
        addSubscription(apiStores.addFollowUpRecord(body), new ApiCallback<JsonModel>() {
            @Override
            public void onSuccess(JsonModel model) {
                if (!isDestroy()) {
                    mvpView.addRecordSuccess(TrailRecordBean.convert(body));
                }
            }

            @Override
            public void onWrong(int errorNo, String strMsg) {
                if (!isDestroy()) {
                    mvpView.addRecordFailure(errorNo, strMsg);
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
     * 上传图片
     *
     * @param path
     */
    public void upload(final String path) {
        // Compression runs through Luban with the application context and is started by launch();
        // its callback decides whether the network stage runs.
        Luban.with(BaseApplication.getContext())
                .load(new File(path))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file, not the original path, is Base64-encoded; if the
                        // presenter is destroyed by then, nothing is sent.
                        if (!isDestroy()) {
                            UploadBody body = new UploadBody();
                            body.data = ImageBase64.GetImageStr(file.getAbsolutePath());
                            // Resolves to the private overload because the argument is an
                            // UploadBody, not a String.
                            upload(body);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error is reported as error number -1 with a fixed message,
                        // so the view sees compression and network failures through the same
                        // callback.
                        mvpView.onUploadFailure(-1, "压缩失败");
                    }
                }).launch();
    }

    /**
     * 上传图
     * @param body
     */
    private void upload(UploadBody body) {
        // Posts the encoded image; the view gets the UploadResultBean from the response data, or
        // the server's error number and message.
        addSubscription(apiStores.upload(body), new ApiCallback<JsonModel<UploadResultBean>>() {

            @Override
            public void onSuccess(JsonModel<UploadResultBean> model) {
                if (!isDestroy()) {
                    mvpView.onUploadSuccess(model.getData());
                }
            }

            @Override
            public void onWrong(int errorNo, String strMsg) {
                if (!isDestroy()) {
                    mvpView.onUploadFailure(errorNo, strMsg);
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
