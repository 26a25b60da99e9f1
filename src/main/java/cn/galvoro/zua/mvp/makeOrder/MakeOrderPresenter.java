/*
 * Submits a new order and runs a progress dialog around the request on a MakeOrderView.
 * createNewOrder passes the body unchanged to addSubscription. onBegin shows the dialog and onEnd
 * hides it, and success or failure goes to the view in between. Each step is skipped once
 * isDestroy() is true.
 */
package cn.galvoro.zua.mvp.makeOrder;

import cn.galvoro.zua.body.CreateOrderBody;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;

public class MakeOrderPresenter extends ZuaBasePresenter<MakeOrderView> {
    public MakeOrderPresenter(MakeOrderView mvpView) {
        attachView(mvpView);
    }

    public void createNewOrder(CreateOrderBody body){
            addSubscription(apiStores.createNewOrder(body), new ApiCallback<JsonModel>() {
                @Override
                public void onBegin() {
                    if(!isDestroy())
                        mvpView.showProgressDialog();
                }

                @Override
                public void onSuccess(JsonModel jsonModel) {
                    if(!isDestroy()){
                        mvpView.createNewOrderSuccess();
                    }
                }
                @Override
                public void onWrong(int code, String message) {
                    // Failure goes to the shared getDataFail of BaseMvpView rather than to an
                    // order-specific callback.
                    if(!isDestroy())
                    mvpView.getDataFail(code, message);
                }

                @Override
                public void onEnd() {
                    if(!isDestroy())
                    mvpView.hideProgressDialog();
                }
            });
    }

}
