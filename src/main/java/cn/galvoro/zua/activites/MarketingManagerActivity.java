/*
 * Lists the user's marketing campaigns page by page, with links to the rule screen and to starting
 * a new campaign. BaseListActivity calls loadNext, which asks the presenter for a page, and
 * results come back through onLoadSuccess. The add button is hidden until the first page loads.
 * Tapping a row's expand control passes that row's position to the adapter.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvoro.zua.R;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.adapter.MarketMansionAdapter;
import cn.galvoro.zua.mvp.market.MarketingPresenter;
import cn.galvoro.zua.mvp.market.MarketingView;
import cn.galvoro.zua.widget.SimpleOnTitleBarClickListener;
import cn.galvoro.zua.widget.TitleBar;

import java.util.List;

public class MarketingManagerActivity extends BaseListActivity<MarketingPresenter> implements MarketingView {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.add_marketing)
    Button mAddMarketing;
    private MarketMansionAdapter mAdapter;

    @Override
    protected MarketingPresenter createPresenter() {
        return new MarketingPresenter(this);
    }

    @Override
    public void onLoadSuccess(int pageNo, List list) {
        // getIndexPage is the base class's first page number. The add button appears only after
        // that page succeeds, and the visibility check avoids setting it again.
        if (pageNo == getIndexPage() && mAddMarketing.getVisibility() != View.VISIBLE) {
            mAddMarketing.setVisibility(View.VISIBLE);
        }
        super.onLoadSuccess(pageNo, list);
    }

    @Override
    protected void initContentView() {
        // Binding comes before the base setup, so mTitleBar and mAddMarketing are already set when
        // super.initContentView runs.
        ButterKnife.bind(this);
        initViews();
        super.initContentView();
    }

    private void initViews() {
        mTitleBar.setOnTitleBarClickListener(new SimpleOnTitleBarClickListener() {
            @Override
            public void onNavigationSubtitleClickListener(View v) {
                super.onNavigationSubtitleClickListener(v);
                // Tapping the title bar's subtitle opens the rule screen.
                startActivity(MarketingRuleActivity.class);
            }
        });
    }

    @Override
    public BaseAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new MarketMansionAdapter(this);
            // Only taps on the market_expand child are handled; the adapter's other child clicks
            // are ignored.
            mAdapter.setOnItemChildClickListener(new BaseAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(View v, int position) {
                    if (v.getId() == R.id.market_expand) {
                        mAdapter.notifyDataSelect(position);
                    }
                }
            });
        }
        return mAdapter;
    }

    @Override
    public void loadNext(int pageNo) {
        // Page size comes from the base list; the presenter's reply returns to onLoadSuccess.
        mvpPresenter.getMarketList(pageNo, getPageSize());
    }

    @OnClick(R.id.add_marketing)
    public void onClick() {
        MyHouseActivity.startActivity(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.zua_activity_marketing_manager;
    }

    @Override
    public View getEndView(ViewGroup parent) {
        return null;
    }
}
