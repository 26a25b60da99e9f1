/*
 * Fetches the marketing rules with a single request that takes no parameters. It gives the
 * MarketingRuleBean, or the error code and message, to a MarketRuleView. The request goes through
 * addSubscription and begin and end events are ignored. Neither callback reaches the view once
 * isDestroy() is true.
 */
package cn.galvoro.zua.mvp.market;

import cn.galvoro.zua.bean.MarketingRuleBean;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;

public class MarketRulePresenter extends ZuaBasePresenter<MarketRuleView> {
    public MarketRulePresenter(MarketRuleView mvpView) {
        super(mvpView);
    }

    public void getMarketingRule(){
        addSubscription(apiStores.getMarketingRule(), new ApiCallback<JsonModel<MarketingRuleBean>>() {
            @Override
            public void onSuccess(JsonModel<MarketingRuleBean> model) {
                if(!isDestroy())
                mvpView.onGetMarketRuleSuccess(model.getData());
            }

            @Override
            public void onWrong(int code, String message) {
                if(!isDestroy())
                mvpView.onGetMarketRuleFailure(code,message);
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }
        });
    }
}
