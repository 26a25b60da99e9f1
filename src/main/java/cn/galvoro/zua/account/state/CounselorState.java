/*
 * The logged-in state that ZuaUser.setUserBean picks for roleType "2"; it builds a new
 * MineCounselorFragment on each call.
 */
package cn.galvoro.zua.account.state;

import androidx.fragment.app.Fragment;

import cn.galvoro.zua.fragments.MineCounselorFragment;

/**
 * 管家用户状态
 */

public class CounselorState extends LoginUserState {
    @Override
    public Fragment getMineFragment() {
        return new MineCounselorFragment();
    }
}
