/*
 * Fetches the user info for the "mine" screen and passes only its bound telephone number to
 * MineView.addPhone. It uses the same notifyUserInfo request as SystemMessagePresenter. A detached
 * view, a null response or missing data produces no callback, and failures are ignored, so the
 * view keeps whatever it showed before.
 */
package cn.galvoro.zua.mvp.mine;

import cn.galvoro.zua.bean.UserInfoBean;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;

/**
 * 我的界面presenter
 */

public class MinePresenter extends ZuaBasePresenter<MineView> {

    public MinePresenter(MineView view){
        super.attachView(view);
    }

    /*获取绑定手机号*/
    public void getTelephone(){
        addSubscription(apiStores.notifyUserInfo(), new ApiCallback<JsonModel<UserInfoBean>>() {
            @Override
            public void onBegin() {



            }

            @Override
            public void onSuccess(JsonModel<UserInfoBean> userInfoBeanJsonModel) {

                if (isDestroy() || userInfoBeanJsonModel == null || userInfoBeanJsonModel.getData() == null) {
                    return;
                }
                mvpView.addPhone(userInfoBeanJsonModel.getData().getTelephone());


            }

            @Override
            public void onWrong(int code, String msg) {

            }

            @Override
            public void onEnd() {

            }
        });



    }
}
