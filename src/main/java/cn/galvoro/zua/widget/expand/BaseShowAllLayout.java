/*
 * Builds a vertical list that loads one page at a time: a title row, a one-pixel divider, an
 * ExpandListView fed by the subclass adapter, and a footer that asks for the next page when
 * tapped. A tap either hands the current page number to an outside listener or calls prepare,
 * which makes the subclass fetch that page through loadNext. The presenter then reports back
 * through onLoadSuccess or onLoadFailure. mCurrentPage and the mLoadMore flag are the state shared
 * along that path, and the presenter is obtained on attach.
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
import cn.galvoro.zua.mvp.expand.IExpandListView;
import cn.galvoro.zua.network.BasePresenter;
import cn.galvoro.zua.utils.DensityUtil;
import cn.galvoro.zua.utils.LogUtils;
import cn.galvoro.zua.widget.loading.SimpleFooterLoadingView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseShowAllLayout<P extends BasePresenter> extends LinearLayout implements IExpandListView {
	private static final String TAG = LogUtils.makeLogTag(BaseShowAllLayout.class);
	/**
	 * Page size used when getPageSize is not overridden; setItems compares list lengths against it
	 * to decide whether more pages exist.
	 */
	private static final int DEFAULT_PAGE_SIZE = 3;

	protected TextView mSubTitle;

	protected Context mContext;

	private ExpandListView mExpandListView;

	protected P mPresenter;

	private SimpleFooterLoadingView mFooterLoadingView;

	private OnLoadMoreClickListener mDelegateListener;

	public void setOnLoadMoreClickListener(OnLoadMoreClickListener listener) {
		mDelegateListener = listener;
	}

	/**
	 * Set while a footer-driven load is in flight, so repeated taps call loadNext only once; both
	 * result callbacks clear it.
	 */
	private AtomicBoolean mLoadMore = new AtomicBoolean(false);

	/**
	 * Next page to request. It starts at 1 and is advanced by setItems and onLoadSuccess but not
	 * by a failure, so a retry asks for the same page.
	 */
	private int mCurrentPage = 1; //分页请求的页数

	public BaseShowAllLayout(Context context) {
		super(context);
		init(context);
	}

	public BaseShowAllLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BaseShowAllLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public interface OnLoadMoreClickListener{
		void onLoadMore(int page);
	}

	/**
	 * Page number treated as the first page: onLoadSuccess replaces the adapter contents for it
	 * and appends for any other page.
	 */
	protected int getIndexPage() {
		return 1;
	}

	/**
	 * Runs from every constructor, so getAdapter and getEmptyView are called before a subclass
	 * constructor body and its field initializers run; overrides must not depend on subclass
	 * fields assigned there. mContext is set first because the child builders read it.
	 */
	protected void init(Context context) {
		setOrientation(VERTICAL);
		mContext = context;

		addSubTitleView();
		addDivider();

		mExpandListView = new ExpandListView(mContext);
		mExpandListView.setAdapter(getAdapter());
		mExpandListView.setEmptyView(getEmptyView());
		addView(mExpandListView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		mFooterLoadingView = getFooterLoadingView();
		addView(mFooterLoadingView);
		mFooterLoadingView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a delegate, the delegate owns the load and mLoadMore is left untouched;
				// without one, prepare applies the double-load guard.
				if (mDelegateListener != null) {
					mDelegateListener.onLoadMore(mCurrentPage);
				} else {
					prepare();
				}
			}
		});
	}

	protected void addSubTitleView() {
		mSubTitle = new TextView(mContext);
		mSubTitle.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(mContext, 40)));
		mSubTitle.setTextSize(16);
		mSubTitle.setBackgroundColor(Color.WHITE);
		mSubTitle.setTextColor(mContext.getResources().getColor(R.color.col_141414));
		mSubTitle.setGravity(Gravity.CENTER);
		addView(mSubTitle);
	}

	/**
	 * Returns early while a load is pending; otherwise it flags the load, switches the footer to
	 * its loading state and asks loadNext for mCurrentPage.
	 */
	protected void prepare() {
		if (mLoadMore.get()) {
			return;
		}
		mLoadMore.set(true);
		mFooterLoadingView.onLoadingStart();
		loadNext(mCurrentPage);
	}
	
	private void addDivider() {
		View divider = new View(mContext);
		divider.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
		divider.setBackgroundResource(R.color.col_BEBEBE);
		addView(divider);
	}

	public void setTitle(String txt) {
		mSubTitle.setText(txt);
	}

	public void setTitle(int resourceId) {
		mSubTitle.setText(resourceId);
	}

	protected SimpleFooterLoadingView getFooterLoadingView() {
		SimpleFooterLoadingView loadingView = new SimpleFooterLoadingView(mContext);
		loadingView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(mContext, 40)));
		loadingView.setTextSize(16);
		loadingView.setBackgroundColor(Color.WHITE);
		loadingView.setTextColor(mContext.getResources().getColor(R.color.col_333333));
		loadingView.setGravity(Gravity.CENTER);
		return loadingView;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (mPresenter != null) {
			mPresenter.detachView();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A new presenter is obtained on every attach, so a reattached layout gets a fresh one;
		// before the first attach mPresenter is null.
		mPresenter = getPresenter();
	}

	/**
	 * Fills the first page directly, without the presenter. With a page size of 3, a two-item list
	 * hides the footer and tells the adapter there is no more. A three-item list keeps the footer
	 * and moves mCurrentPage from 1 to 2, so the next tap loads page 2.
	 */
	public void setItems(List items) {
		if (items == null || items.size() == 0 || items.size() < getPageSize()) {
			mFooterLoadingView.setVisibility(GONE);
		}
		getAdapter().setItems(items, items.size() >= getPageSize());
		mCurrentPage++;
	}

	@Override
	public void onLoadSuccess(int index, List data, boolean hasMore) {
		LogUtils.e(TAG, "onLoadSuccess,page:" + index + ",hasMore:" + hasMore);
		mLoadMore.set(false);
		mCurrentPage++;
		if (index == getIndexPage()) {
			getAdapter().setItems(data, hasMore);
		} else {
			getAdapter().addItems(data, hasMore);
		}

		mFooterLoadingView.onLoadingComplete();
		if (!hasMore) {
			mFooterLoadingView.setVisibility(GONE);
		}
	}

	@Override
	public void onLoadFailure(int page, int errorCode, String errorMsg) {
		// Leaves mCurrentPage unchanged and keeps the footer showing the failure, so tapping it
		// retries the same page.
		mLoadMore.set(false);
		mFooterLoadingView.onLoadingFailure(errorCode, errorMsg);
	}

	protected int getPageSize() {
		return DEFAULT_PAGE_SIZE;
	}

	protected abstract void loadNext(int page);

	protected abstract View getEmptyView();

	protected abstract P getPresenter();

	public abstract IExpandAdapter getAdapter();
}
