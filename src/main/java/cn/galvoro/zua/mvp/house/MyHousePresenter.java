/*
 * Fetches the current owner's buildings in a single request with no paging. The caller's string
 * map goes straight to apiStores.getMineHouse, and the wrapper's getAllMansion list is handed to
 * MyHouseView. Nothing reaches the view after isDestroy() is true.
 */
package cn.galvoro.zua.mvp.house;

import cn.galvoro.zua.bean.OwnerHouseWrapperBean;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;

import java.util.Map;

public class MyHousePresenter extends ZuaBasePresenter<MyHouseView> {


    public MyHousePresenter(MyHouseView view) {
        super(view);
    }

    public void getMyHouseList(Map<String, String> body) {
        addSubscription(apiStores.getMineHouse(body), new ApiCallback<JsonModel<OwnerHouseWrapperBean>>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(JsonModel<OwnerHouseWrapperBean> model) {
                if (!isDestroy()) {
                    mvpView.onLoadSuccess(model.getData().getAllMansion());
                }
            }

            @Override
            public void onWrong(int code, String message) {
                if (!isDestroy()) {
                    // The list is not paged, so failures are always reported as page 1.
                    mvpView.onLoadFailure(1, code, message);
                }
            }

            @Override
            public void onEnd() {

            }
        });
    }
}
