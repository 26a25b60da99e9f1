/*
 * Shows one marketing campaign's summary above a paged list of its members. The launcher puts the
 * id, status and title in the intent. initArguments reads them, with -1 and STATUS_MARKETING as
 * defaults, and initContentView sets the title, the status text and a placeholder summary. The
 * list base class calls loadNext with page numbers. Each page response rewrites the summary and
 * hands its members to onLoadSuccess. Pull-to-refresh is turned off and no end view is shown.
 */
package cn.galvoro.zua.activites;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.galvoro.zua.R;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.adapter.MarketMemberAdapter;
import cn.galvoro.zua.bean.MarketApartmentBean;
import cn.galvoro.zua.bean.MarketDetailBean;
import cn.galvoro.zua.mvp.market.MarketDetailPresenter;
import cn.galvoro.zua.mvp.market.MarketDetailView;
import cn.galvoro.zua.widget.TitleBar;

public class MarketingDetailActivity extends BaseListActivity<MarketDetailPresenter> implements MarketDetailView {
    private static final String EXTRA_ID = "id";
    private static final String EXTRA_STATUS = "status";
    private static final String EXTRA_TITLE = "title";
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.marketing_count)
    TextView mMarketingCount;
    @BindView(R.id.marketing_total_amount)
    TextView mMarketingTotalAmount;
    @BindView(R.id.marketing_remain_amount)
    TextView mMarketingRemainAmount;
    @BindView(R.id.share_hits)
    TextView mShareHits;
    @BindView(R.id.marketing_create)
    TextView mMarketingCreate;
    @BindView(R.id.marketing_status)
    TextView mMarketingStatus;
    /**
     * Set to -1 when the intent has no id; that value is still passed to the presenter.
     */
    private int mMarketId;
    private int mMarketStatus;
    private String mTitle;
    private MarketMemberAdapter mAdapter;


    public static void startActivity(Context context, int id, int marketStatus, String title) {
        Intent intent = new Intent(context, MarketingDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_STATUS, marketStatus);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        mMarketId = getIntent().getIntExtra(EXTRA_ID, -1);
        mMarketStatus = getIntent().getIntExtra(EXTRA_STATUS, MarketApartmentBean.Status.STATUS_MARKETING);
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
    }

    @Override
    protected MarketDetailPresenter createPresenter() {
        return new MarketDetailPresenter(this);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        ButterKnife.bind(this);
        mTitleBar.setTitle(mTitle);
        // Any status other than STATUS_MARKETING shows the finished text.
        String status = mMarketStatus == MarketApartmentBean.Status.STATUS_MARKETING ?
            getString(R.string.marketing) : getString(R.string.marketing_finish);
        mMarketingStatus.setText(status);
        // Placeholders stay until the first page response arrives.
        initMarketDetail("-- --", "-- --", "-- --", "-- --", "-- --");
    }

    @Override
    public BaseAdapter getAdapter() {
        // Created lazily so the base class gets the same instance on every call.
        if (mAdapter == null) {
            mAdapter = new MarketMemberAdapter();
        }
        return mAdapter;
    }

    @Override
    public void loadNext(int pageNo) {
        // The page number comes from the base list and the page size from getPageSize.
        mvpPresenter.getMarketDetailById(mMarketId, pageNo, getPageSize());
    }

    /**
     * Each value is formatted into its own string resource; totalAmount and remainAmount are plain
     * aliases of the parameters.
     */
    private void initMarketDetail(String marketCount, String markerAmount, String marketBalance,
                                  String shareCount, String createDate) {
        mMarketingCount.setText(getString(R.string.marketing_count, marketCount));
        mMarketingCreate.setText(getString(R.string.marketing_create_date, createDate));
        String totalAmount = markerAmount;
        mMarketingTotalAmount.setText(getString(R.string.marketing_total_amount, totalAmount));
        String remainAmount = marketBalance;
        mMarketingRemainAmount.setText(getString(R.string.marketing_remain_amount, remainAmount));
        mShareHits.setText(getString(R.string.share_hits, shareCount));
    }

    @Override
    public void onGetMarketDetailSuccess(int pageNo, MarketDetailBean bean) {
        // A response without a wrapper is ignored completely, including onLoadSuccess, so the list
        // gets no result for that page.
        if (bean != null && bean.getWrapper() != null) {
            // Amounts are formatted to two decimals in the default locale, so 1234.5 becomes
            // "1234.50". Each page rewrites the whole summary, so later pages replace it with
            // their own figures.
            initMarketDetail(String.valueOf(bean.getMarketMembers()),
                String.format("%.2f", bean.getMarkerAmount()), String.format("%.2f", bean.getMarketBalance()),
                String.valueOf(bean.getShareCount()), bean.getCreateTime());
            onLoadSuccess(pageNo, bean.getWrapper().getAllMembers());
        }
    }

    @Override
    public void onGetMarketDetailFailure(int pageNo, int code, String message) {
        // The failure is passed unchanged to the base list handling together with the page that
        // failed.
        onLoadFailure(pageNo, code, message);
    }

    @Override
    public boolean enableRefresh() {
        return false;
    }

    @Override
    public View getEndView(ViewGroup parent) {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.zua_activity_marketing_detail;
    }
}
