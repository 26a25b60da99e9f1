/*
 * Callbacks for the phone-binding screen: bind result with user, and code-sent notice.
 */
package cn.galvoro.zua.mvp.bindMobile;

import cn.galvoro.zua.bean.UserBean;
import cn.galvoro.zua.network.BaseMvpView;

/**
 * 绑定手机View
 */

public interface BindMobileView extends BaseMvpView {
    void bindSuccess(UserBean user);
    void sendCodeSuccess();
}
