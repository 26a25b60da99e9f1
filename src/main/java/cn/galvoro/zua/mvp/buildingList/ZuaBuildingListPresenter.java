/*
 * Loads one page of the building list using caller-supplied query parameters. It hands the page
 * number and results to ZuaBuildingListView and drops them once isDestroy() is true.
 */
package cn.galvoro.zua.mvp.buildingList;

import cn.galvoro.zua.bean.BuildingListBean;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;

import java.util.Map;

public class ZuaBuildingListPresenter extends ZuaBasePresenter<ZuaBuildingListView> {
    public ZuaBuildingListPresenter(ZuaBuildingListView view) {
        this.attachView(view);
    }

    public void getBuildingList(final Map<String, Object> requestMap) {
        addSubscription(apiStores.getBuildingList(requestMap), new ApiCallback<JsonModel<BuildingListBean>>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(JsonModel<BuildingListBean> model) {
                if (!isDestroy()) {
                    // On success the page number passed on is the one in the response, not the one
                    // in the request.
                    mvpView.onLoadSuccess(model.getData().getPageNo(),model.getData().getResult());
                }
            }

            @Override
            public void onWrong(int code, String msg) {
                if (!isDestroy()) {
                    // On failure the page number comes from the request map instead, so the caller
                    // must store an Integer under "pageNo". Any other type fails this cast.
                    mvpView.onLoadFailure((Integer) requestMap.get("pageNo"), code, msg);
                }
            }

            @Override
            public void onEnd() {

            }
        });
    }
}
