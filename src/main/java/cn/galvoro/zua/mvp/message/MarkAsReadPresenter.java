/*
 * Sends a single mark-as-read request for a message id and reports the result to MarkAsReadView.
 * The request goes through addSubscription from ZuaBasePresenter. onBegin and onEnd do nothing, so
 * any progress indication is left to the view. Both outcomes are dropped once isDestroy() reports
 * the view detached.
 */
package cn.galvoro.zua.mvp.message;

import cn.galvoro.zua.body.MarkedReadBody;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;

public class MarkAsReadPresenter extends ZuaBasePresenter<MarkAsReadView> {
    public MarkAsReadPresenter(MarkAsReadView mvpView) {
        super(mvpView);
    }

    /**
     * Marks the system message with this id read on the server.
     */
    public void markAsRead(int id){
        // The response body is not examined; only success versus onWrong decides which callback
        // runs.
        addSubscription(apiStores.markedRead(new MarkedReadBody(id)), new ApiCallback<JsonModel>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(JsonModel jsonModel) {
                if (isDestroy()) return;
                mvpView.onMarkAsReadSuccess();
            }

            @Override
            public void onWrong(int code, String msg) {
                if (isDestroy()) return;
                mvpView.onMarkAsReadFailure(code, msg);
            }

            @Override
            public void onEnd() {

            }
        });
    }
}
