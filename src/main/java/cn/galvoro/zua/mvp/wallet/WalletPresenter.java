/*
 * Loads one page of wallet detail records from apiStores.getWalletDetail, filtered by type, and
 * passes the data or the error to the WalletView together with the page that was asked for.
 * ApiCallback decides success, and nothing reaches the view once isDestroy() is true.
 */
package cn.galvoro.zua.mvp.wallet;

import cn.galvoro.zua.bean.WalletBean;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;

/**
 * 获取钱包明细
 */

public class WalletPresenter extends ZuaBasePresenter<WalletView> {

    public WalletPresenter(WalletView mvpView) {
        super(mvpView);
    }

    /**
     * page is final because the anonymous callback captures it. It is echoed to both view methods
     * so that each reply names its page; type goes only to the request.
     */
    public void getWalletDetail(final int page, int type) {
        addSubscription(apiStores.getWalletDetail(page, type), new ApiCallback<JsonModel<WalletBean>>() {
            @Override
            public void onSuccess(JsonModel<WalletBean> model) {
                if (!isDestroy()) mvpView.onGetWalletDetailSuccess(page, model.getData());
            }

            @Override
            public void onWrong(int result, String msg) {
                if (!isDestroy()) mvpView.onGetWalletDetailFailure(page, result, msg);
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
