/*
 * Drives the forgot-password screen by sending a verification code to a mobile number or email
 * address and then resetting the password with that code. Each public method wraps its arguments
 * in a request body, passes the matching apiStores call to addSubscription and handles the result
 * in an ApiCallback. Every callback that touches mvpView checks isDestroy() first, so a response
 * that arrives after the view is gone changes nothing. The two send-code calls show a progress
 * dialog in onBegin and hide it in onEnd. The two modify calls show no progress and report only
 * success or failure.
 */
package cn.galvoro.zua.mvp.forgotPasswordPresenter;

import cn.galvoro.zua.bean.EmailCaptchaBean;
import cn.galvoro.zua.body.EmailBody;
import cn.galvoro.zua.body.ModifyPasswordBody;
import cn.galvoro.zua.body.UserNameBody;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;

public class ForgotPasswordPresenter extends ZuaBasePresenter<ForgotPasswordView> {


    public ForgotPasswordPresenter(ForgotPasswordView view) {
        attachView(view);
    }

    /**
     * Wraps the mobile number in a UserNameBody. The progress dialog stays up from onBegin until
     * onEnd, and onEnd is the step that hides it on both success and failure.
     */
    public void sendCodeByMobile(String mobile) {
        UserNameBody body = new UserNameBody(mobile);
        addSubscription(apiStores.sendCodeByForgetPsw(body), new ApiCallback<JsonModel>() {
            @Override
            public void onBegin() {
                // Skips the view call once isDestroy() returns true. The same guard appears in
                // every callback below.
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
            public void onWrong(int code, String message) {
                if (!isDestroy()) {
                    mvpView.getDataFail(code, message);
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

    /**
     * Uses the same apiStores.sendCodeByForgetPsw method, but with an EmailBody. The response is
     * typed with EmailCaptchaBean, yet its payload is never read, so the view only learns that
     * sending succeeded.
     */
    public void sendCodeByEmail(String email) {
        EmailBody body = new EmailBody(email);
        addSubscription(apiStores.sendCodeByForgetPsw(body), new ApiCallback<JsonModel<EmailCaptchaBean>>() {
            @Override
            public void onBegin() {
                if (!isDestroy()) {
                    mvpView.showProgressDialog();
                }
            }

            @Override
            public void onSuccess(JsonModel<EmailCaptchaBean> model) {
                if (!isDestroy()) {
                    mvpView.sendCodeSuccess();
                }
            }

            @Override
            public void onWrong(int code, String message) {
                if (!isDestroy()) {
                    mvpView.getDataFail(code, message);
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

    /**
     * Puts the mobile, code, password and type into the body in that order; type is forwarded
     * unchanged. There is no progress dialog, so the view must show its own busy state if it needs
     * one.
     */
    public void modifyPasswordByMobile(String mobile, String code, String password, int type) {
        ModifyPasswordBody body = new ModifyPasswordBody(mobile, code, password, type);
        addSubscription(apiStores.modifyPasswordByMobile(body), new ApiCallback<JsonModel>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(JsonModel model) {
                if (!isDestroy()) {
                    mvpView.modifySuccess();
                }
            }

            @Override
            public void onWrong(int errorCode, String message) {
                if (!isDestroy()) {
                    mvpView.getDataFail(errorCode, message);
                }
            }

            @Override
            public void onEnd() {

            }
        });
    }

    /**
     * The parameters come in the order code, email, but the body is built with email first, which
     * matches the layout of the mobile variant. Callers must pass the code as the first argument.
     */
    public void modifypasswordByEmail(String code, String email, String password, int type) {
        ModifyPasswordBody body = new ModifyPasswordBody(email, code, password, type);
        addSubscription(apiStores.modifypasswordByEmail(body), new ApiCallback<JsonModel>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(JsonModel model) {
                if (!isDestroy()) {
                    mvpView.modifySuccess();
                }
            }

            @Override
            public void onWrong(int errorCode, String message) {
                if (!isDestroy()) {
                    // Failures from both modify calls go to the same getDataFail handler as the
                    // send-code calls, so the view cannot tell which request failed from the
                    // callback alone.
                    mvpView.getDataFail(errorCode, message);

                }
            }

            @Override
            public void onEnd() {

            }
        });
    }
}
