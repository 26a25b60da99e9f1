/*
 * Loads one order's details by id and cancels a subscription by id, reporting each result to
 * LookingDetailView. Both methods pass an API call and a callback to addSubscription. Both leave
 * onBegin and onEnd empty, so neither shows a progress dialog. Results reach the view only while
 * isDestroy() is false.
 */
package cn.galvoro.zua.mvp.lookingDetail;

import cn.galvoro.zua.bean.OrderDetailBean;
import cn.galvoro.zua.body.CancelSubscribeBody;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;

public class LookingDetailedPresenter extends ZuaBasePresenter<LookingDetailView> {

    public LookingDetailedPresenter(LookingDetailView mvpView) {
        attachView(mvpView);
    }

    /**
     * The id goes to getApplyDetailsById. A failure is reported through getDataFail, so the view
     * can tell it apart from a cancel failure.
     */
    public void getContractDetailsById(int id) {
        addSubscription(apiStores.getApplyDetailsById(id), new ApiCallback<JsonModel<OrderDetailBean>>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(JsonModel<OrderDetailBean> model) {
                if (!isDestroy())
                    mvpView.addData(model.getData());
            }

            @Override
            public void onWrong(int errCode, String msg) {
                if (!isDestroy())
                    mvpView.getDataFail(errCode, msg);
            }

            @Override
            public void onEnd() {

            }
        });
    }

    /**
     * Wraps the id in a CancelSubscribeBody. Success carries no data, so the content of the raw
     * JsonModel response is never read.
     */
    public void cancelSubscribe(int id) {
        addSubscription(apiStores.cancelSubscribe(new CancelSubscribeBody(id)), new ApiCallback<JsonModel>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(JsonModel model) {
                if (!isDestroy())
                    mvpView.cancelSubscribeSuccess();
            }

            @Override
            public void onWrong(int errCode, String msg) {
                if (!isDestroy())
                    mvpView.cancelSubscribeFailure(errCode, msg);
            }

            @Override
            public void onEnd() {

            }
        });
    }
}
