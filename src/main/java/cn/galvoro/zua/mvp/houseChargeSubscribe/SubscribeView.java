/*
 * Receives the order data from a successful subscription; progress and errors arrive through
 * BaseMvpView methods.
 */
package cn.galvoro.zua.mvp.houseChargeSubscribe;

import cn.galvoro.zua.bean.ApplyOrderResponseBean;
import cn.galvoro.zua.network.BaseMvpView;

public interface SubscribeView extends BaseMvpView {

    void subscribeSuccess(ApplyOrderResponseBean data);
}
