/*
 * Loads an owner's details from the server and hands them to OwnerInfoView. The two
 * loadOwnerDetails overloads differ only in the request they send, one passing an order type along
 * with the client id. Both show a loading dialog in onBegin, deliver the data or an error, and
 * hide the dialog in onEnd. Each step is skipped once isDestroy() reports the view detached.
 */
package cn.galvoro.zua.mvp.ownerInfo;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.OwnerInfoBean;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;

/**
 * presenter 通过网络获取货主信息
 */

public class OwnerInfoPresenter extends ZuaBasePresenter<OwnerInfoView> {
    /**
     * 初始化并且绑定到view
     *
     * @param mvpView
     */
    public OwnerInfoPresenter(OwnerInfoView mvpView) {
        super.attachView(mvpView);
    }

    /*通过网络获取货主信息*/
    public void loadOwnerDetails(int clientId, int orderType) {
        addSubscription(apiStores.loadOwnerInfo(clientId, orderType), new ApiCallback<JsonModel<OwnerInfoBean>>() {
            @Override
            public void onBegin() {
                if (isDestroy())return;
                mvpView.showProgressDialog(R.string.on_loading);
            }

            @Override
            public void onSuccess(JsonModel<OwnerInfoBean> ownerInfoBeanJsonModel) {
                if (isDestroy())return;
                // getData() is forwarded without a null check, so addOwnerInfo must handle a
                // missing payload.
                mvpView.addOwnerInfo(ownerInfoBeanJsonModel.getData());

            }

            @Override
            public void onWrong(int code, String msg) {
                if (isDestroy())return;
                mvpView.getDataFail(code, msg);

            }

            @Override
            public void onEnd() {
                if (isDestroy())return;
                mvpView.hideProgressDialog();
            }
        });

    }
    /*通过网络获取货主信息*/
    public void loadOwnerDetails(int clientId) {
        // Same flow as the overload above, but the request carries only the client id, with no
        // order type.
        addSubscription(apiStores.loadOwnerInfo(clientId), new ApiCallback<JsonModel<OwnerInfoBean>>() {
            @Override
            public void onBegin() {
                if (isDestroy()) return;
                mvpView.showProgressDialog(R.string.on_loading);
            }

            @Override
            public void onSuccess(JsonModel<OwnerInfoBean> ownerInfoBeanJsonModel) {
                if (isDestroy()) return;
                mvpView.addOwnerInfo(ownerInfoBeanJsonModel.getData());

            }

            @Override
            public void onWrong(int code, String msg) {
                if (isDestroy()) return;
                mvpView.getDataFail(code, msg);

            }

            @Override
            public void onEnd() {
                if (isDestroy()) return;
                mvpView.hideProgressDialog();
            }
        });

    }
}
