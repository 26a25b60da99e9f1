/*
 * The logged-in state that ZuaUser.setUserBean picks for roleType "3"; it builds a new
 * MineLandlordFragment on each call.
 */
package cn.galvoro.zua.account.state;

import androidx.fragment.app.Fragment;

import cn.galvoro.zua.fragments.MineLandlordFragment;

/**
 * 房东用户状态
 */

public class LandlordState extends LoginUserState {
    @Override
    public Fragment getMineFragment() {
        return new MineLandlordFragment();
    }
}
