/*
 * Shows a counselor's transaction records as a paged list section backed by
 * TransactionRecordPresenter. The caller sets the counselor id. Each page request goes through
 * loadNext to the presenter, together with that id and the page size. The footer gets its own
 * labels for the idle and loading states, and a placeholder view is supplied for an empty list.
 */
package cn.galvoro.zua.widget.expand;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.adapter.CounselorTradingRecordAdapter;
import cn.galvoro.zua.mvp.TransactionRecordPresenter;
import cn.galvoro.zua.utils.DensityUtil;
import cn.galvoro.zua.widget.loading.SimpleFooterLoadingView;

public class CounselorTransactionRecordLayout extends BaseShowAllLayout<TransactionRecordPresenter> {

    private CounselorTradingRecordAdapter mAdapter;

    /**
     * Defaults to 0 until setCounselorId is called, so set it before any page is requested.
     */
    private int mCounselorId;

    public CounselorTransactionRecordLayout(Context context) {
        super(context);
    }

    public CounselorTransactionRecordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CounselorTransactionRecordLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void loadNext(int page) {
        // The request is skipped when there is no presenter. Otherwise the current counselor id,
        // the requested page number and getPageSize() are all passed on.
        if (mPresenter != null) {
            mPresenter.loadCounselorTransactionList(mCounselorId,page, getPageSize());
        }
    }

    public void setCounselorId(int counselorId) {
        mCounselorId = counselorId;
    }

    @Override
    protected TransactionRecordPresenter getPresenter() {
        // A new presenter bound to this layout is created on every call.
        return new TransactionRecordPresenter(this);
    }

    @Override
    protected SimpleFooterLoadingView getFooterLoadingView() {
        SimpleFooterLoadingView footerLoadingView = super.getFooterLoadingView();
        // Sets both labels: the complete text is shown while idle, and the start text is shown
        // while the next page loads. onLoadingComplete puts the footer in its idle state first.
        footerLoadingView.setLoadingComplete(getContext().getString(R.string.check_more));
        footerLoadingView.setLoadingStart(getContext().getString(R.string.checking_more));
        footerLoadingView.onLoadingComplete();
        return footerLoadingView;
    }

    @Override
    public IExpandAdapter getAdapter() {
        // The adapter is created lazily and cached, so every call returns the same instance.
        if (mAdapter == null) {
            mAdapter = new CounselorTradingRecordAdapter(mContext);
        }
        return mAdapter;
    }

    @Override
    protected View getEmptyView() {
        // The placeholder is a 100dp-tall white TextView with centered 14sp text.
        TextView title = new TextView(mContext);
        title.setTextSize(14);
        title.setBackgroundColor(Color.WHITE);
        title.setText("暂无成交记录");
        title.setGravity(Gravity.CENTER);
        title.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(mContext, 100)));
        return title;
    }
}
