/*
 * Success callbacks for the register presenter; failures and progress dialogs come through
 * BaseMvpView.
 */
package cn.galvoro.zua.mvp.register;

import cn.galvoro.zua.bean.UserBean;
import cn.galvoro.zua.network.BaseMvpView;

public interface ZuaRegisterView extends BaseMvpView {

    /**
     * 获取验证码成功
     */
    void sendCodeSuccess();

    /**
     * 注册成功 返回UserBean
     * @param user
     */
    void registerSuccess(UserBean user);
}
