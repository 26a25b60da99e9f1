/*
 * Sends the two requests of the email flow, fetching a captcha and saving the bound address, and
 * reports each outcome to an EmailView. Each request is registered through addSubscription with an
 * ApiCallback whose success and error branches reach the view only while isDestroy() is false, so
 * a reply that arrives after the presenter is destroyed is dropped. The begin and end hooks do
 * nothing.
 */
package cn.galvoro.zua.mvp.email;

import cn.galvoro.zua.bean.EmailCaptchaBean;
import cn.galvoro.zua.body.EmailBody;
import cn.galvoro.zua.body.UserInfoBody;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;

public class EmailPresenter extends ZuaBasePresenter<EmailView> {

    public EmailPresenter(EmailView mvpView) {
        super(mvpView);
    }

    /**
     * 获取验证码
     *
     * @param body
     */
    public void getEmailCaptcha(EmailBody body) {
        // Only the captcha payload from model.getData() is passed on; the rest of the response
        // wrapper is not read.
        addSubscription(apiStores.getEmailCaptcha(body), new ApiCallback<JsonModel<EmailCaptchaBean>>() {
            @Override
            public void onSuccess(JsonModel<EmailCaptchaBean> model) {
                if (!isDestroy()) {
                    mvpView.onGetCaptchaSuccess(model.getData());
                }
            }

            @Override
            public void onWrong(int errorNo, String strMsg) {
                if (!isDestroy()) {
                    mvpView.onGetCaptchaFailure(errorNo, strMsg);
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

    /**
     * 绑定邮箱
     *
     * @param body
     */
    public void bindEmail(UserInfoBody body) {
        // Binding reuses the saveUserInfo endpoint with the given body, and success carries no
        // data because the reply is not read.
        addSubscription(apiStores.saveUserInfo(body), new ApiCallback<JsonModel>() {
            @Override
            public void onSuccess(JsonModel model) {
                if (!isDestroy()) {
                    mvpView.onBindEmailSuccess();
                }
            }

            @Override
            public void onWrong(int errorNo, String strMsg) {
                if (!isDestroy()) {
                    mvpView.onBindEmailFailure(errorNo, strMsg);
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
