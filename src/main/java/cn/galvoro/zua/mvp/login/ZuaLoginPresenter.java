/*
 * Signs a user in either with a username and password or with a platform, open id, nickname and
 * token, and reports the result to ZuaLoginView. Each method builds a request body and passes the
 * API call and a callback to addSubscription. The callback shows a loading dialog, delivers the
 * UserBean or the error code and message, and then hides the dialog. View calls are skipped once
 * isDestroy() reports true.
 */
package cn.galvoro.zua.mvp.login;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ZuaUser;
import cn.galvoro.zua.bean.UserBean;
import cn.galvoro.zua.body.AuthorizationLoginBody;
import cn.galvoro.zua.body.LoginBody;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;
import cn.galvoro.zua.utils.LogUtils;

public class ZuaLoginPresenter extends ZuaBasePresenter<ZuaLoginView> {

    private static final String TAG = LogUtils.makeLogTag(ZuaLoginPresenter.class);

    public ZuaLoginPresenter(ZuaLoginView mvpView) {
        attachView(mvpView);
    }

    public void login(String username, String password) {
        LoginBody body = new LoginBody(username, password);
        addSubscription(apiStores.login(body), new ApiCallback<JsonModel<UserBean>>() {

            @Override
            public void onSuccess(JsonModel<UserBean> model) {
                // The user is recorded in the ZuaUser singleton before the isDestroy() check, so a
                // successful login is kept even if the screen is already gone.
                ZuaUser.getInstance().login(model.getData());
                if (!isDestroy())
                    mvpView.loginSuccess(model.getData());
            }

            @Override
            public void onWrong(int errCode, String msg) {
                if (!isDestroy())
                    mvpView.getDataFail(errCode, msg);
            }

            @Override
            public void onEnd() {
                if (!isDestroy())
                    mvpView.hideProgressDialog();
            }

            @Override
            public void onBegin() {
                if (!isDestroy())
                    mvpView.showProgressDialog(R.string.on_loading);
            }
        });
    }


    /**
     * The four values go into AuthorizationLoginBody in this order. On success only the view is
     * told, because this method does not pass the user to ZuaUser itself.
     */
    public void authorizationLogin(String platform, String openId, String nickname, String token) {
        AuthorizationLoginBody body = new AuthorizationLoginBody(platform, openId, nickname, token);
        addSubscription(apiStores.authorizationLogin(body), new ApiCallback<JsonModel<UserBean>>() {
            @Override
            public void onSuccess(JsonModel<UserBean> model) {
                if (!isDestroy())
                    mvpView.authorizationLoginSuccess(model.getData());
            }

            @Override
            public void onWrong(int errCode, String msg) {
                if (!isDestroy())
                    mvpView.getDataFail(errCode, msg);
            }

            @Override
            public void onEnd() {
                if (!isDestroy())
                    mvpView.hideProgressDialog();
            }

            @Override
            public void onBegin() {
                if (!isDestroy())
                    mvpView.showProgressDialog(R.string.on_loading);
            }
        });
    }
}
