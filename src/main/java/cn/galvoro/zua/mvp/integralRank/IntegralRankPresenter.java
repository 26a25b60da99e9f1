/*
 * Fetches one page of consultant ranking data and hands it to IntegralRankView. onBegin and onEnd
 * are left empty, so no progress dialog is shown. Success and failure reach the view only while
 * isDestroy() is false.
 */
package cn.galvoro.zua.mvp.integralRank;

import cn.galvoro.zua.bean.ConsultantIntegralBean;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;

public class IntegralRankPresenter  extends ZuaBasePresenter<IntegralRankView> {

    public IntegralRankPresenter(IntegralRankView mvpView) {
        attachView(mvpView);
    }

    /**
     * page and pageSize are passed to getConsultantTitle unchanged, so the caller chooses the
     * paging.
     */
    public void getIntegralTitle(int page,int pageSize){
        addSubscription(apiStores.getConsultantTitle(page,pageSize), new ApiCallback<JsonModel<ConsultantIntegralBean>>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(JsonModel<ConsultantIntegralBean> model) {
                if(!isDestroy())
                    mvpView.onLoadSuccess(model.getData());
            }

            @Override
            public void onWrong(int errCode, String msg) {
                // Failures go to onLoadingFailure rather than getDataFail.
                if(!isDestroy())
                    mvpView.onLoadingFailure(errCode,msg);
            }

            @Override
            public void onEnd() {

            }
        });
    }

}
