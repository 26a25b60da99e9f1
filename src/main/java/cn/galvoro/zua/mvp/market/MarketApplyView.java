/*
 * View for a marketing application: BaseMvpView dialogs and errors plus the created order's data.
 */
package cn.galvoro.zua.mvp.market;

import cn.galvoro.zua.bean.ApplyOrderResponseBean;
import cn.galvoro.zua.network.BaseMvpView;

public interface MarketApplyView extends BaseMvpView {
    void applySuccess(ApplyOrderResponseBean data);
}
