/*
 * Fetches a building's detail by id and reports it to a BuildingDetailView: success goes to
 * onLoadSuccess, and failure goes to onLoadingFailure with the result code and message.
 */
package cn.galvoro.zua.mvp.buildingdetail;

import cn.galvoro.zua.bean.BuildingDetailBean;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;

public class BuildingDetailPresenter extends ZuaBasePresenter<BuildingDetailView> {

    public BuildingDetailPresenter(BuildingDetailView mvpView) {
        super(mvpView);
    }

    public void getBuildingDetail(int id) {
        addSubscription(apiStores.getBuildingDetail(id), new ApiCallback<JsonModel<BuildingDetailBean>>() {
            @Override
            public void onSuccess(JsonModel<BuildingDetailBean> model) {
                // Once isDestroy() reports true, the callback returns without touching mvpView.
                if (isDestroy()) return;

                // The response's data is passed on as it is, with no null check.
                mvpView.onLoadSuccess(model.getData());
            }

            @Override
            public void onWrong(int resultCode, String message) {
                if (isDestroy()) return;

                mvpView.onLoadingFailure(resultCode,message);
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
