/*
 * Fetches one scheme's detail by id and hands the SchemeDetailBean to the view. Failures go
 * through the list view's onLoadFailure, and neither callback runs once isDestroy() is true.
 */
package cn.galvoro.zua.mvp.scheme;

import cn.galvoro.zua.bean.SchemeDetailBean;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;

public class SchemeDetailPresenter extends ZuaBasePresenter<SchemeDetailView> {
    public SchemeDetailPresenter(SchemeDetailView mvpView) {
        super(mvpView);
    }

    public void getSchemeDetail(int id){
        addSubscription(apiStores.getSchemeDetailById(id), new ApiCallback<JsonModel<SchemeDetailBean>>() {
            @Override
            public void onSuccess(JsonModel<SchemeDetailBean> model) {
                if (!isDestroy()) mvpView.getSchemeDetailSuccess(model.getData());
            }

            @Override
            public void onWrong(int errorCode, String errorMsg) {
                // A detail load has no pages, so its failure is always reported as page 1.
                if (!isDestroy()) mvpView.onLoadFailure(1,errorCode, errorMsg);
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
