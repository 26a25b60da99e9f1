/*
 * Submits a new owner delegate and drives OwnerDelegateView through the request. The view gets a
 * progress dialog in onBegin, then addOwnerDelegateSuccess or getDataFail, and the dialog is
 * hidden in onEnd. Each step first checks isDestroy(), so a detached view receives none of these
 * calls. The response body is not read; reaching onSuccess alone reports success.
 */
package cn.galvoro.zua.mvp.ownerDelegate;

import cn.galvoro.zua.body.OwnerDelegateBody;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;

public class OwnerDelegatePresenter extends ZuaBasePresenter<OwnerDelegateView> {

    /**
     * 初始化并且绑定到view
     *
     * @param mvpView
     */
    public OwnerDelegatePresenter(OwnerDelegateView mvpView) {
        super.attachView(mvpView);
    }

    /*添加代理*/
    public void addOwnerDelegate(OwnerDelegateBody ownerDelegateBody) {
        addSubscription(apiStores.addOwnerDelegate(ownerDelegateBody), new ApiCallback<JsonModel>() {
            @Override
            public void onBegin() {
                if (isDestroy()) return;
                mvpView.showProgressDialog();
            }

            @Override
            public void onSuccess(JsonModel o) {
                if (isDestroy()) return;
                mvpView.addOwnerDelegateSuccess();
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
