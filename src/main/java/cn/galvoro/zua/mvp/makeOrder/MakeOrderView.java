/*
 * View for order creation: BaseMvpView's progress and error handling plus a success callback.
 */
package cn.galvoro.zua.mvp.makeOrder;

import cn.galvoro.zua.network.BaseMvpView;

public interface MakeOrderView extends BaseMvpView {
    void createNewOrderSuccess();
}
