/*
 * Saves a new nickname through the general user-info save request and tells an UpdateNickView
 * whether it worked.
 */
package cn.galvoro.zua.mvp.userinfo;

import cn.galvoro.zua.body.UserInfoBody;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;

public class UpdateNickPresenter extends ZuaBasePresenter<UpdateNickView> {
    public UpdateNickPresenter(UpdateNickView view) {
        super(view);
    }

    /**
     * The caller builds the update body itself; nick is kept only so it can be handed back on
     * success. The server's reply data is not read.
     */
    public void updateNick(final String nick, UserInfoBody update) {
        addSubscription(apiStores.saveUserInfo(update), new ApiCallback<JsonModel>() {
            @Override
            public void onSuccess(JsonModel model) {
                if(!isDestroy()){
                    // Returns the nickname the caller supplied, not a value from the server.
                    mvpView.onUpdateNickSuccess(nick);
                }
            }

            @Override
            public void onWrong(int status, String msg) {
                if(!isDestroy()){
                    mvpView.onUpdateNickFailure(status, msg);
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
