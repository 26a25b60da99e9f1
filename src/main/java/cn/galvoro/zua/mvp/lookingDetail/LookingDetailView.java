/*
 * Receives order details and the cancel outcome; failures to load details go through BaseMvpView's
 * getDataFail instead.
 */
package cn.galvoro.zua.mvp.lookingDetail;

import cn.galvoro.zua.bean.OrderDetailBean;
import cn.galvoro.zua.network.BaseMvpView;

public interface LookingDetailView extends BaseMvpView {

    void addData(OrderDetailBean data);

    void cancelSubscribeSuccess();

    void cancelSubscribeFailure(int errCode, String msg);
}
