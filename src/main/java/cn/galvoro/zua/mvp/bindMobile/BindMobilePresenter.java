/*
 * Binds a phone number to the account in two requests. sendCode asks for a verification code for
 * the number, and bindMobile submits the number together with a code. A successful bind stores the
 * returned user through ZuaUser before notifying the view. Both requests report errors through the
 * shared getDataFail, and only code sending shows a progress dialog.
 */
package cn.galvoro.zua.mvp.bindMobile;

import cn.galvoro.zua.ZuaUser;
import cn.galvoro.zua.bean.UserBean;
import cn.galvoro.zua.body.BindMobileBody;
import cn.galvoro.zua.body.UserNameBody;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;

/**
 * 绑定手机Presenter
 */

public class BindMobilePresenter extends ZuaBasePresenter<BindMobileView> {
    public BindMobilePresenter(BindMobileView baseMvpView) {
        this.attachView(baseMvpView);
    }

    public void bindMobile(String mobile, String code) {
        // The mobile and the code travel in one body, so a bind needs a code obtained beforehand,
        // normally through sendCode on the same number.
        BindMobileBody body = new BindMobileBody(mobile, code);
        addSubscription(apiStores.bindMobile(body), new ApiCallback<JsonModel<UserBean>>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onSuccess(JsonModel<UserBean> model) {
                // The user is saved before the isDestroy() check, so the new binding is kept
                // locally even if the screen has already gone.
                ZuaUser.getInstance().saveUserInfo(model.getData());
                if (!isDestroy()) {
                    mvpView.bindSuccess(model.getData());
                }
            }

            @Override
            public void onWrong(int code, String msg) {
                if (!isDestroy()) {
                    mvpView.getDataFail(code, msg);
                }
            }

            @Override
            public void onEnd() {
            }
        });
    }

    public void sendCode(String mobile) {
        // The mobile is wrapped in a UserNameBody for the bind-specific code endpoint, and the
        // response payload is not used.
        addSubscription(apiStores.sendCodeByBind(new UserNameBody(mobile)), new ApiCallback<JsonModel>() {
            @Override
            public void onBegin() {
                if (!isDestroy()) {
                    mvpView.showProgressDialog();
                }
            }

            @Override
            public void onSuccess(JsonModel model) {
                if (!isDestroy()) {
                    mvpView.sendCodeSuccess();
                }
            }

            @Override
            public void onWrong(int code, String msg) {
                if (!isDestroy()) {
                    mvpView.getDataFail(code, msg);
                }
            }

            @Override
            public void onEnd() {
                if (!isDestroy()) {
                    mvpView.hideProgressDialog();
                }
            }
        });
    }
}
