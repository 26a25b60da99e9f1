/*
 * Callbacks for captcha and email-binding outcomes; each failure passes the error number and
 * message.
 */
package cn.galvoro.zua.mvp.email;

import cn.galvoro.zua.bean.EmailCaptchaBean;

public interface EmailView {

    void onGetCaptchaSuccess(EmailCaptchaBean bean);

    void onGetCaptchaFailure(int errorNo, String strMsg);

    void onBindEmailSuccess();

    void onBindEmailFailure(int errorNo, String strMsg);
}
