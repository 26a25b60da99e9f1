/*
 * Builds chat visitor info from the logged-in user's profile, returning null when no user bean is
 * loaded.
 */
package cn.galvoro.zua.conversation;

import cn.galvoro.zua.ZuaUser;
import cn.galvoro.zua.bean.UserBean;

import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.VisitorInfo;

public class MessageHelper {

    public static VisitorInfo createVisitorInfo() {
        VisitorInfo visitorInfo = null;
        UserBean userBean = ZuaUser.getInstance().getUserBean();
        if (userBean != null) {
            // The nickname fills both the nick and name fields, and the username goes into the
            // phone field.
            visitorInfo = ContentFactory.createVisitorInfo(null);
            visitorInfo.nickName(userBean.getNickname())
                .name(userBean.getNickname())
                .phone(userBean.getUsername());
        }
        return visitorInfo;
    }
}
