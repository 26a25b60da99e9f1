/*
 * The logged-in state that ZuaUser.setUserBean picks for roleType "4"; it builds a new
 * MineOperationFragment on each call.
 */
package cn.galvoro.zua.account.state;

import androidx.fragment.app.Fragment;

import cn.galvoro.zua.fragments.MineOperationFragment;

/**
 * 运营用户状态
 */

public class OperationState extends LoginUserState {
    @Override
    public Fragment getMineFragment() {
        return new MineOperationFragment();
    }
}
