/*
 * Fetches the filter conditions for a city and hands them to a ZuaFilterView, dropping replies
 * once isDestroy() is true.
 */
package cn.galvoro.zua.mvp.filter;

import cn.galvoro.zua.bean.BuildingFilterBean;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;

public class ZuaFilterPresenter extends ZuaBasePresenter<ZuaFilterView> {

    public ZuaFilterPresenter(ZuaFilterView mvpView) {
        // The view is registered with attachView rather than through a super(mvpView) call.
        attachView(mvpView);
    }

    public void getFilterCondition(final String city) {
        addSubscription(apiStores.getFilterCondition(city), new ApiCallback<JsonModel<BuildingFilterBean>>() {
            @Override
            public void onSuccess(JsonModel<BuildingFilterBean> model) {
                if (!isDestroy()) {
                    // city is final and captured by the callback, so the view receives which city
                    // these conditions belong to alongside the data.
                    mvpView.addFilterData(city, model.getData());
                }
            }

            @Override
            public void onWrong(int errorNo, String strMsg) {
                if (!isDestroy()) {
                    mvpView.getFilterFailure(errorNo,strMsg);
                }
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
