/*
 * Loads the marketing rule text and shows it. LoadingActivity calls load, which asks the
 * presenter. Success ends the loading state and sets the text, and failure passes the code and
 * message to the base failure handling.
 */
package cn.galvoro.zua.activites;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.MarketingRuleBean;
import cn.galvoro.zua.mvp.market.MarketRulePresenter;
import cn.galvoro.zua.mvp.market.MarketRuleView;

public class MarketingRuleActivity extends LoadingActivity<MarketRulePresenter> implements MarketRuleView {
    @BindView(R.id.rule)
    TextView mRule;

    @Override
    protected int getContentView() {
        return R.layout.zua_activity_marketing_rule;
    }

    @Override
    protected MarketRulePresenter createPresenter() {
        return new MarketRulePresenter(this);
    }

    @Override
    protected void load() {
        mvpPresenter.getMarketingRule();
    }

    @Override
    protected void initContentView() {
        // Only binds views; nothing else is set up before load runs.
        ButterKnife.bind(this);
    }

    @Override
    public void onGetMarketRuleSuccess(MarketingRuleBean bean) {
        // Loading ends even when bean is null; mRule then keeps the text from the layout.
        onLoadingSuccess();
        if (bean != null) {
            mRule.setText(bean.getRule());
        }
    }

    @Override
    public void onGetMarketRuleFailure(int code, String message) {
        onLoadingFailure(code, message);
    }
}
