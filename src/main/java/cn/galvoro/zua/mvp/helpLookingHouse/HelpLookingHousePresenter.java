/*
 * Submits a house-finding request on the user's behalf. findHouse forwards the caller's
 * FindHouseBody to apiStores.findHome unchanged and shows a progress dialog while the request
 * runs. The presenter tells the view addFindHouseSuccess on success or getDataFail on error, and
 * does nothing once isDestroy() is true.
 */
package cn.galvoro.zua.mvp.helpLookingHouse;

import cn.galvoro.zua.body.FindHouseBody;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;

public class HelpLookingHousePresenter extends ZuaBasePresenter<HelpLookingHouseView> {


    public HelpLookingHousePresenter(HelpLookingHouseView view) {
        attachView(view);
    }

    public void findHouse(FindHouseBody body){
        addSubscription(apiStores.findHome(body), new ApiCallback<JsonModel>() {
            @Override
            public void onBegin() {
                if(!isDestroy()){
                    mvpView.showProgressDialog();
                }
            }

            @Override
            public void onSuccess(JsonModel model) {
                if(!isDestroy()){
                    // Any response body is ignored; only the fact that the request succeeded
                    // reaches the view.
                    mvpView.addFindHouseSuccess();
                }
            }

            @Override
            public void onWrong(int code, String message) {
                if(!isDestroy()){
                    mvpView.getDataFail(code,message);
                }

            }

            @Override
            public void onEnd() {
                if(!isDestroy()){
                    // Hiding the dialog here instead of in onSuccess or onWrong clears it after
                    // either outcome.
                    mvpView.hideProgressDialog();
                }

            }
        });
    }
}
