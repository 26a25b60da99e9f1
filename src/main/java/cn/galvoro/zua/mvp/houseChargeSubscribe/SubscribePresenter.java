/*
 * Submits a subscription order built from a SubscribeBody and reports the result to the attached
 * SubscribeView. applyOrder passes the API call and a callback to addSubscription. The callback
 * shows a loading dialog, hands the view the response data or the error code and message, and then
 * hides the dialog. Every view call is skipped once isDestroy() reports true.
 */
package cn.galvoro.zua.mvp.houseChargeSubscribe;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.ApplyOrderResponseBean;
import cn.galvoro.zua.body.SubscribeBody;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;

public class SubscribePresenter extends ZuaBasePresenter<SubscribeView> {

    /**
     * Attaching here means mvpView is set before any request can call back.
     */
    public SubscribePresenter(SubscribeView mvpView) {
        attachView(mvpView);
    }

    public void applyOrder(SubscribeBody body) {
        addSubscription(apiStores.applyOrder(body), new ApiCallback<JsonModel<ApplyOrderResponseBean>>() {

            @Override
            public void onBegin() {
                if(!isDestroy())
                    mvpView.showProgressDialog(R.string.on_loading);
            }

            @Override
            public void onSuccess(JsonModel<ApplyOrderResponseBean> model) {
                if(!isDestroy())
                    mvpView.subscribeSuccess(model.getData());
            }

            @Override
            public void onWrong(int errCode, String msg) {
                if(!isDestroy())
                    mvpView.getDataFail(errCode,msg);
            }

            @Override
            public void onEnd() {
                if(!isDestroy())
                    mvpView.hideProgressDialog();
            }
        });
    }

}
