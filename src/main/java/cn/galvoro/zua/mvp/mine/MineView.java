/*
 * View for the "mine" screen; receives the bound telephone number from MinePresenter.
 */
package cn.galvoro.zua.mvp.mine;

import cn.galvoro.zua.network.BaseMvpView;

/**
 * 我的界面view
 */

public interface MineView extends BaseMvpView{

    void addPhone(String telephone);
}
