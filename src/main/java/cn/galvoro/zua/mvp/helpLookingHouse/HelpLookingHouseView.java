/*
 * Screen callback fired once a house-finding request is accepted.
 */
package cn.galvoro.zua.mvp.helpLookingHouse;

import cn.galvoro.zua.network.BaseMvpView;

public interface HelpLookingHouseView extends BaseMvpView {
    void addFindHouseSuccess();

}
