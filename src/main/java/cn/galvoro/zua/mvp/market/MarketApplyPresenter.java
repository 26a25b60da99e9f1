/*
 * Submits a marketing application for an apartment and reports the returned order data to a
 * MarketApplyView. addExtension wraps its arguments in an ExtensionBody and hands the call to
 * addSubscription. The callback shows a loading dialog on begin and hides it on end. Success data,
 * or the error code and message, go to the view, and every step is skipped once isDestroy() is
 * true.
 */
package cn.galvoro.zua.mvp.market;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.ApplyOrderResponseBean;
import cn.galvoro.zua.body.ExtensionBody;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;

public class MarketApplyPresenter extends ZuaBasePresenter<MarketApplyView> {
    public MarketApplyPresenter(MarketApplyView mvpView) {
        super(mvpView);
    }

    /**
     * The three values are sent as given: the apartment to market, the amount typed in and the
     * pay type ("1" Alipay, "2" WeChat).
     */
    public void addExtension(String apartmentId,String money,String payType){
        ExtensionBody applyBody = new ExtensionBody(apartmentId,money,payType);
        addSubscription(apiStores.addExtension(applyBody), new ApiCallback<JsonModel<ApplyOrderResponseBean>>() {
            @Override
            public void onBegin() {
                if(!isDestroy())
                mvpView.showProgressDialog(R.string.on_loading);
            }

            @Override
            public void onSuccess(JsonModel<ApplyOrderResponseBean> jsonModel) {
                if(!isDestroy())
                mvpView.applySuccess(jsonModel.getData());
            }

            @Override
            public void onWrong(int code, String message) {
                // Errors use the shared getDataFail from BaseMvpView, so the screen's generic
                // error handling applies.
                if(!isDestroy())
                mvpView.getDataFail(code,message);
            }

            @Override
            public void onEnd() {
                if(!isDestroy())
                mvpView.hideProgressDialog();
            }
        });

    }
}
