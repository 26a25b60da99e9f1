package cn.galvoro.zua.mvp.logout;

import cn.galvoro.zua.ZuaUser;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.cookie.CookieManager;
import cn.galvoro.zua.network.model.JsonModel;
import cn.galvoro.zua.utils.LogUtils;

/**
 * Has no view; attachView(null) means callbacks must never use mvpView.
 */
public class LogoutPresenter extends ZuaBasePresenter {

    private static final String TAG = LogUtils.makeLogTag(LogoutPresenter.class);

    public LogoutPresenter() {
        attachView(null);
    }

    /**
     * Fires the logout request and ignores the outcome; errors are only logged. The cookies are
     * cleared when it ends.
     */
    public void logout() {
        addSubscription(apiStores.logout(), new ApiCallback<JsonModel>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(JsonModel model) {

            }

            @Override
            public void onWrong(int errCode, String msg) {
                LogUtils.e(TAG, "errCode:" + errCode + ",msg:" + msg);
            }

            @Override
            public void onEnd() {
                // Only now, so the request still carried the session cookie; not when someone has
                // logged in again meanwhile.
                if (!ZuaUser.getInstance().isLogin()) {
                    CookieManager.getInstance().clearAllCookies();
                }
            }
        });
    }
}
