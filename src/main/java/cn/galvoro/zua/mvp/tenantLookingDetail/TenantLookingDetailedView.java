/*
 * Failures from every request arrive through getDataFail, inherited from BaseMvpView.
 */
package cn.galvoro.zua.mvp.tenantLookingDetail;

import cn.galvoro.zua.bean.OrderDetailBean;
import cn.galvoro.zua.network.BaseMvpView;

public interface TenantLookingDetailedView extends BaseMvpView {
    void addDetailed(OrderDetailBean orderDetailBean);
    void auditSuccess();
    void onConfirmSuccess();
}
