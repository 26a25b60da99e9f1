/*
 * The role-dependent behaviour of the logged-in user: the fragment for the Mine tab, navigation to
 * a target activity, and the total unread count.
 */
package cn.galvoro.zua.account;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * 登录用户状态接口
 */

public interface IUserState {
    Fragment getMineFragment();

    void gotoTarget(Context context, Class<? extends Activity> activityClazz);

    int getAllUnReadCount();
}
