/*
 * Screen callbacks for successful code sending and successful password reset.
 */
package cn.galvoro.zua.mvp.forgotPasswordPresenter;

import cn.galvoro.zua.network.BaseMvpView;

public interface ForgotPasswordView extends BaseMvpView {

    void sendCodeSuccess();

    void modifySuccess();
}
