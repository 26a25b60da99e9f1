/*
 * Fetches the signing contract for a lease id and reports it to a SignContractView: success goes
 * to onGetSignContractSuccess, and failure goes to onLoadingFailure.
 */
package cn.galvoro.zua.mvp.contract;

import cn.galvoro.zua.bean.SignContractBean;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;

public class SignContractPresenter extends ZuaBasePresenter<SignContractView> {

    public SignContractPresenter(SignContractView mvpView) {
        super(mvpView);
    }

    /**
     * The lease id goes straight to getSignContractById, and the request is registered through
     * addSubscription rather than subscribed to here.
     */
    public void getSignContract(int leaseId){
        addSubscription(apiStores.getSignContractById(leaseId), new ApiCallback<JsonModel<SignContractBean>>() {
            @Override
            public void onSuccess(JsonModel<SignContractBean> model) {
                // Skips the view once isDestroy() is true.
                if (isDestroy()) return;

                mvpView.onGetSignContractSuccess(model.getData());
            }

            @Override
            public void onWrong(int resultCode, String message) {
                if (isDestroy()) return;

                mvpView.onLoadingFailure(resultCode,message);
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
