/*
 * Shows a building's transaction records as a paged list on top of BaseShowAllLayout, four records
 * per page. The building id must be set with setMansionId before a load is started. Pages are
 * requested through TransactionRecordPresenter only while the layout is attached.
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
import cn.galvoro.zua.adapter.TransactionRecordAdapter;
import cn.galvoro.zua.bean.TransactionRecordBean;
import cn.galvoro.zua.mvp.TransactionRecordPresenter;
import cn.galvoro.zua.utils.DensityUtil;
import cn.galvoro.zua.widget.loading.SimpleFooterLoadingView;

public class BuildingTransactionRecordLayout extends BaseShowAllLayout<TransactionRecordPresenter> {
	/**
	 * Has no initializer, so the adapter created when the base constructor calls getAdapter is not
	 * overwritten when this class's fields are initialized.
	 */
	private TransactionRecordAdapter mAdapter;

	private int mMansionId;

	private IBuilderTransactionListener mBuilderTransactionListener;

	public BuildingTransactionRecordLayout(Context context) {
		super(context);
	}

	public BuildingTransactionRecordLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BuildingTransactionRecordLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void loadNext(int page) {
		// Before attach the presenter is null and the request is skipped; the footer stays in its
		// loading state until a callback arrives.
		if (mPresenter != null) {
			mPresenter.loadTransactionRecordById(mMansionId, page, getPageSize());
		}
	}

	public void setMansionId(int mansionId) {
		mMansionId = mansionId;
	}

	public void setBuilderTransactionListener(IBuilderTransactionListener listener) {
		mBuilderTransactionListener = listener;
	}

	@Override
	protected SimpleFooterLoadingView getFooterLoadingView() {
		SimpleFooterLoadingView loadingView = super.getFooterLoadingView();
		loadingView.setLoadingComplete(getContext().getString(R.string.check_more));
		loadingView.setLoadingStart(getContext().getString(R.string.checking_more));
		// Starts the footer in its completed state, so it first shows the check_more text as a
		// prompt to load more.
		loadingView.onLoadingComplete();
		return loadingView;
	}

	@Override
	protected TransactionRecordPresenter getPresenter() {
		return new TransactionRecordPresenter(this);
	}

	@Override
	public IExpandAdapter getAdapter() {
		// Created on first call, so the base constructor, setItems and the load callbacks all use
		// the same adapter.
		if (mAdapter == null) {
			mAdapter = new TransactionRecordAdapter(getContext());
		}
		return mAdapter;
	}

	@Override
	protected View getEmptyView() {
		TextView emptyView = new TextView(mContext);
		emptyView.setTextSize(14);
		emptyView.setBackgroundColor(Color.WHITE);
		emptyView.setText("暂无成交记录");
		emptyView.setGravity(Gravity.CENTER);
		emptyView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(mContext, 100)));
		return emptyView;
	}

	@Override
	protected int getPageSize() {
		// Overrides the base default of 3, so the base uses 4 both as the request size and as the
		// threshold in setItems for whether more records remain.
		return 4;
	}

	public interface IBuilderTransactionListener {
		void onItemClick(TransactionRecordBean bean);
	}
}
