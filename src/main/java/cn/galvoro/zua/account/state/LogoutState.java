/*
 * The state used while no user is logged in. The Mine tab shows the not-logged-in fragment, every
 * navigation request opens the login screen, and the unread count is always zero.
 */
package cn.galvoro.zua.account.state;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import cn.galvoro.zua.activites.ZuaLoginActivity;
import cn.galvoro.zua.fragments.MineUnLoginFragment;

/**
 * 未登录用户状态
 */

public class LogoutState extends BaseUserState {
    @Override
    public Fragment getMineFragment() {
        return new MineUnLoginFragment();
    }

    @Override
    public void gotoTarget(Context context, Class<? extends Activity> activityClazz) {
        // The requested activityClazz is not used; the login screen opens no matter which target
        // was asked for.
        startActivity(context, ZuaLoginActivity.class);
    }

    @Override
    public int getAllUnReadCount() {
        return 0;
    }
}
