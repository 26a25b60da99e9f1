/*
 * Receives the UserBean from password login or from platform login, each through its own method.
 */
package cn.galvoro.zua.mvp.login;

import cn.galvoro.zua.bean.UserBean;
import cn.galvoro.zua.network.BaseMvpView;

public interface ZuaLoginView extends BaseMvpView{

    void loginSuccess(UserBean data);

    void authorizationLoginSuccess(UserBean data);
}
