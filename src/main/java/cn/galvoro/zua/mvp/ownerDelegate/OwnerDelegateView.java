/*
 * View told when an owner delegate has been added; progress and errors arrive through BaseMvpView.
 */
package cn.galvoro.zua.mvp.ownerDelegate;

import cn.galvoro.zua.network.BaseMvpView;

public interface OwnerDelegateView extends BaseMvpView{
    void addOwnerDelegateSuccess();
}
