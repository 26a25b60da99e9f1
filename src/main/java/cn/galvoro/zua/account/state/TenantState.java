/*
 * The logged-in state that ZuaUser.setUserBean picks for roleType "1"; it builds a new
 * MineTenantFragment on each call.
 */
package cn.galvoro.zua.account.state;

import androidx.fragment.app.Fragment;

import cn.galvoro.zua.fragments.MineTenantFragment;

/**
 * 租客用户状态
 */

public class TenantState extends LoginUserState {
    @Override
    public Fragment getMineFragment() {
        return new MineTenantFragment();
    }
}
