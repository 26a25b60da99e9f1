/*
 * Loads one page of points of interest and passes the caller's page number back with every result
 * or failure.
 */
package cn.galvoro.zua.mvp.signedLocation;

import cn.galvoro.zua.bean.TencentPoisDataBean;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.StatusCode;

import java.util.Map;

import rx.Subscriber;

public class SignedLocationPresenter extends ZuaBasePresenter<SignedLocationView> {
    public SignedLocationPresenter(SignedLocationView baseMvpView) {
        attachView(baseMvpView);
    }

    public void getPois(Map<String, Object> params, final int page) {
        // The response is not wrapped in JsonModel, so a plain Subscriber reads its status field
        // instead of using an ApiCallback.
        addSubscription(apiStores.getPois(params), new Subscriber<TencentPoisDataBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (!isDestroy()) {
                    mvpView.onLoadFailure(page, StatusCode.ERR_UNKNOWN, ApiCallback.ERROR_UNKNOWN);
                }
            }

            @Override
            public void onNext(TencentPoisDataBean tencentPoisDataBean) {
                // Status 0 means success. Any other status becomes the failure code with the
                // generic server-message text, while errors reaching onError report ERR_UNKNOWN.
                if (tencentPoisDataBean.getStatus() == 0) {
                    mvpView.onLoadSuccess(page,tencentPoisDataBean.getResultBean().getPois());
                } else {
                    mvpView.onLoadFailure(page, tencentPoisDataBean.getStatus(), ApiCallback.ERROR_SERVER_MSG);
                }
            }
        });
    }
}
