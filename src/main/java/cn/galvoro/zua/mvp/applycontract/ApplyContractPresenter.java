/*
 * Backs the contract-signing screen with two requests: one submits a LaunchSignedBody, the other
 * fetches a single signed contract by id. Both go through addSubscription and report to
 * ApplyContractView. Submission shows a progress dialog and passes the whole JsonModel on success.
 * The fetch runs without a dialog and passes only the contract data. No view method is called once
 * isDestroy() reports true.
 */
package cn.galvoro.zua.mvp.applycontract;

import cn.galvoro.zua.bean.SignContractBean;
import cn.galvoro.zua.body.LaunchSignedBody;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;

/**
 * 签约合同Presenter
 */
public class ApplyContractPresenter extends ZuaBasePresenter<ApplyContractView> {

    public ApplyContractPresenter(ApplyContractView view) {
        // Unlike presenters that call attachView themselves, this one hands the view to the base
        // constructor.
        super(view);
    }

    public void applyContract(LaunchSignedBody body) {
        addSubscription(apiStores.applyContract(body), new ApiCallback<JsonModel>() {
            @Override
            public void onBegin() {
                if (!isDestroy()) {
                    // The no-argument dialog variant is used here, with no message resource.
                    mvpView.showProgressDialog();
                }
            }

            @Override
            public void onEnd() {
                if (!isDestroy()){
                    mvpView.hideProgressDialog();
                }
            }

            @Override
            public void onSuccess(JsonModel model) {
                if (!isDestroy()) {
                    mvpView.onApplySuccess(model);
                }
            }

            @Override
            public void onWrong(int code, String msg) {
                if (!isDestroy()) {
                    mvpView.getDataFail(code, msg);
                }
            }
        });
    }

    /**
     * 获取合同详情
     *
     * @param id
     */
    public void getSignContract(int id) {
        addSubscription(apiStores.getSignContractById(id), new ApiCallback<JsonModel<SignContractBean>>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onEnd() {
            }

            @Override
            public void onSuccess(JsonModel<SignContractBean> model) {
                if (!isDestroy()) {
                    mvpView.onGetSignContractSuccess(model.getData());
                }
            }

            // Errors from the contract fetch stop here, so the view receives no getDataFail call
            // for them.
            @Override
            public void onWrong(int code, String msg) {
            }
        });
    }
}
