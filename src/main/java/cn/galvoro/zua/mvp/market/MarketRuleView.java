/*
 * Receives the marketing rules or the error from MarketRulePresenter.
 */
package cn.galvoro.zua.mvp.market;

import cn.galvoro.zua.bean.MarketingRuleBean;

public interface MarketRuleView {
    void onGetMarketRuleSuccess(MarketingRuleBean data);
    void onGetMarketRuleFailure(int code, String message);
}
