/*
 * Submits a withdrawal body via apiStores.withdraw and tells the WithdrawView whether it went
 * through. The response is read as a raw JsonModel, so success carries no data beyond passing
 * ApiCallback's positive-result test. The view is not called once isDestroy() is true.
 */
package cn.galvoro.zua.mvp.wallet;

import cn.galvoro.zua.body.WithdrawBody;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;

/**
 * 提现
 */

public class WithdrawPresenter extends ZuaBasePresenter<WithdrawView> {
    public WithdrawPresenter(WithdrawView mvpView) {
        super(mvpView);
    }

    public void submitWithdraw(WithdrawBody body){
        addSubscription(apiStores.withdraw(body), new ApiCallback<JsonModel>() {
            @Override
            public void onSuccess(JsonModel model) {
                if (!isDestroy())mvpView.onWithdrawSuccess();
            }

            @Override
            public void onWrong(int result, String msg) {
                if (!isDestroy())mvpView.onWithdrawFailure(result,msg);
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
