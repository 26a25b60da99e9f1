/*
 * Drives the sign-up screen: getCode asks the server to send a verification code for a user name,
 * and register submits the name, password, code and referrer. Both calls go through
 * addSubscription with a callback that reports back to ZuaRegisterView. Every callback first
 * checks isDestroy(), so no result reaches mvpView once that check is true.
 */
package cn.galvoro.zua.mvp.register;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.UserBean;
import cn.galvoro.zua.body.RegisterBody;
import cn.galvoro.zua.body.UserNameBody;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;

public class ZuaRegisterPresenter extends ZuaBasePresenter<ZuaRegisterView> {

    /**
     * Attaches the view directly instead of going through the superclass constructor that the
     * other presenters use.
     */
    public ZuaRegisterPresenter(ZuaRegisterView view){
        attachView(view);
    }

    /**
     * 注册方法
     * @param userName
     * @param realPass
     * @param code
     * @param referrer
     */
    public void register(String userName, String realPass, String code, String referrer) {
        RegisterBody registerBody = new RegisterBody(userName, realPass, code, referrer);

        // onBegin shows a dialog with the loading string and onEnd hides it. On success the
        // returned UserBean goes to the view, and on failure the server's code and message are
        // forwarded unchanged.
        addSubscription(apiStores.register(registerBody), new ApiCallback<JsonModel<UserBean>>() {
            @Override
            public void onSuccess(JsonModel<UserBean> model) {
                if (!isDestroy())mvpView.registerSuccess(model.getData());
            }

            @Override
            public void onWrong(int errorCode, String errorMsg) {
                if (!isDestroy())mvpView.getDataFail(errorCode, errorMsg);
            }

            @Override
            public void onEnd() {
                if (!isDestroy())mvpView.hideProgressDialog();
            }

            @Override
            public void onBegin() {
                if (!isDestroy())mvpView.showProgressDialog(R.string.on_loading);
            }
        });
    }

    /**
     * 获取验证码
     * @param userName
     */
    public void getCode(String userName) {
        UserNameBody userNameBody = new UserNameBody(userName);
        // This dialog is shown without a message. The response body is never read, so a successful
        // reply alone triggers sendCodeSuccess.
        addSubscription(apiStores.sendCodeByReg(userNameBody), new ApiCallback<JsonModel>() {
            @Override
            public void onBegin() {
                if (!isDestroy())mvpView.showProgressDialog();
            }

            @Override
            public void onSuccess(JsonModel model) {
                if (!isDestroy())mvpView.sendCodeSuccess();
            }

            @Override
            public void onWrong(int errorCode, String errorMsg) {
                if (!isDestroy())mvpView.getDataFail(errorCode, errorMsg);
            }

            @Override
            public void onEnd() {
                if (!isDestroy())mvpView.hideProgressDialog();
            }
        });
    }
}
