/*
 * The shared behaviour of the logged-in role states: navigation opens the requested activity
 * directly through BaseUserState's startActivity, and the unread total comes from
 * ConversationManager. Subclasses supply only the Mine fragment.
 */
package cn.galvoro.zua.account.state;

import android.app.Activity;
import android.content.Context;

import cn.galvoro.zua.conversation.ConversationManager;

/**
 * 已登录用户状态
 */

public abstract class LoginUserState extends BaseUserState {
    @Override
    public void gotoTarget(Context context, Class<? extends Activity> activityClazz) {
        startActivity(context, activityClazz);
    }

    @Override
    public int getAllUnReadCount() {
        return ConversationManager.getInstance().getAllUnreadCount();
    }
}
