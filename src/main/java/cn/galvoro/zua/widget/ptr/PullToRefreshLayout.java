/*
 * Stacks a header strip above a swipe-to-refresh RecyclerView and can lay a loading view over
 * both, then sends refresh, retry and load-more signals to one IPullToRefreshListener. Callers
 * wire it with bind or the separate setters. After each request they report back through
 * onPageLoaded or onPageFailure, which choose the refresh or load-more ending from the firstPage
 * flag. Every ending stops the swipe spinner, but only first-page endings, or a load-more failure
 * with no rows held, reach the loading view. The listener is read when a signal arrives, so it may
 * be set after the adapter.
 */
package cn.galvoro.zua.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import cn.galvoro.zua.R;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.base.IAdapterView;
import cn.galvoro.zua.network.StatusCode;
import cn.galvoro.zua.widget.loading.ILoadingView;
import cn.galvoro.zua.widget.loading.IReloadListener;

/**
 * A paged list: a RecyclerView under a SwipeRefreshLayout, with a loading view over it for the
 * first page. Pulling asks the listener to refresh; reaching the end of a full page asks it for
 * the next one.
 */
public class PullToRefreshLayout extends FrameLayout {
    private LinearLayout mHeaderLayout;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private ILoadingView mLoadingView;
    private BaseAdapter mAdapter;
    private IPullToRefreshListener mListener;
    /**
     * Read only inside setAdapter, so enableLoadMore must be called before setAdapter to have any
     * effect; it starts on.
     */
    private boolean mEnableLoadMore = true;

    public PullToRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Builds the view tree once per instance. The swipe layout gets height 0 with weight 1, so it
     * takes all the height left under the header strip. The column fills this frame, so a loading
     * view added later draws above it.
     */
    private void init(Context context) {
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mSwipeRefreshLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        mHeaderLayout = new LinearLayout(context);
        mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
        content.addView(mHeaderLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        content.addView(mSwipeRefreshLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A pull reaches the listener only if one is set at that moment; with none, the spinner
        // stays on until an ending method turns it off.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mListener != null) {
                    mListener.onRefresh();
                }
            }
        });
    }

    /**
     * Removes any earlier loading view from this frame first, so two never stack; passing null
     * only removes. The new view is added last so it covers the list, and its retry is routed to
     * onRefresh just like a pull.
     */
    public void setLoadingView(ILoadingView loadingView) {
        if (mLoadingView != null) {
            removeView((View) mLoadingView);
        }
        mLoadingView = loadingView;
        if (loadingView != null) {
            addView((View) loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            loadingView.setReloadListener(new IReloadListener() {
                @Override
                public void reload() {
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                }
            });
        }
    }

    /**
     * Governs only the pull gesture; paging is switched separately through enableLoadMore.
     */
    public void enableRefresh(boolean enable) {
        mSwipeRefreshLayout.setEnabled(enable);
    }

    public void enableLoadMore(boolean enable) {
        mEnableLoadMore = enable;
    }

    public void setPullToRefreshListener(IPullToRefreshListener listener) {
        mListener = listener;
    }

    /**
     * With load more on, the adapter must not be null, since it is given the page size and a
     * listener that forwards to onLoadMore. With it off, no load-more listener is installed here.
     * The adapter is attached to the RecyclerView only after this setup.
     */
    public void setAdapter(BaseAdapter adapter, int pageSize) {
        mAdapter = adapter;
        if (mEnableLoadMore) {
            adapter.openLoadMore(pageSize, true);
            adapter.setLoadMoreListener(new BaseAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    if (mListener != null) {
                        mListener.onLoadMore();
                    }
                }
            });
        }
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Sets the list up as the paged screen says: loading view, refresh, load more, adapter with
     * its end view, page size and listener.
     */
    public void bind(IAdapterView view, IPullToRefreshListener listener) {
        setLoadingView(view.getLoadingView());
        enableRefresh(view.enableRefresh());
        // Must come before setAdapter below, because setAdapter reads the flag.
        enableLoadMore(view.enableLoadMore());
        BaseAdapter adapter = view.getAdapter();
        // The end view is built against this layout's RecyclerView and set before the adapter is
        // attached.
        adapter.setEndView(view.getEndView(mRecyclerView));
        setAdapter(adapter, view.getPageSize());
        // Set last; the earlier wiring reads mListener only when a signal fires, so this order
        // loses nothing.
        setPullToRefreshListener(listener);
    }

    /**
     * Ends a page load whose rows the adapter holds; an empty first page shows the empty message.
     */
    public void onPageLoaded(boolean firstPage, List data) {
        // For example, firstPage true with a null or empty list ends as a refresh failure with
        // ERR_EMPTY_DATA and the no_data text. firstPage true with rows ends the refresh.
        // firstPage false always ends load more, even on an empty list.
        if (firstPage && (data == null || data.isEmpty())) {
            onRefreshFailure(StatusCode.ERR_EMPTY_DATA, getContext().getString(R.string.no_data));
        } else if (firstPage) {
            onRefreshComplete();
        } else {
            onLoadMoreComplete();
        }
    }

    /**
     * Same firstPage split for a failed request, passing the code and message through unchanged.
     */
    public void onPageFailure(boolean firstPage, int errorCode, String errorMsg) {
        if (firstPage) {
            onRefreshFailure(errorCode, errorMsg);
        } else {
            onLoadMoreFailure(errorCode, errorMsg);
        }
    }

    public BaseAdapter getAdapter() {
        return mAdapter;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Shows a view above the rows.
     */
    public void addHeaderView(View header) {
        mHeaderLayout.addView(header);
    }

    /**
     * Covers the list with the loading view until the first page arrives or fails.
     */
    public void onLoadingStart() {
        if (mLoadingView != null) {
            mLoadingView.onLoadingStart();
        }
    }

    /**
     * Tells the loading view the load finished; the rows themselves come from the adapter.
     */
    public void onRefreshComplete() {
        mSwipeRefreshLayout.setRefreshing(false);
        if (mLoadingView != null) {
            mLoadingView.onLoadingComplete();
        }
    }

    /**
     * Leaves the loading view untouched, so rows already shown stay in view.
     */
    public void onLoadMoreComplete() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * This is the path by which an empty or failed first page puts its message on the loading
     * view.
     */
    public void onRefreshFailure(int errorCode, String errorMsg) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (mLoadingView != null) {
            mLoadingView.onLoadingFailure(errorCode, errorMsg);
        }
    }

    /**
     * A failed next page keeps the rows already shown; with none shown, the failure covers the list.
     */
    public void onLoadMoreFailure(int errorCode, String errorMsg) {
        mSwipeRefreshLayout.setRefreshing(false);
        // For example, a null adapter or getItemSize() of 0 sends the failure to the loading view,
        // while with 21 rows held only the spinner is stopped.
        if (mLoadingView != null && (mAdapter == null || mAdapter.getItemSize() == 0)) {
            mLoadingView.onLoadingFailure(errorCode, errorMsg);
        }
    }

    /**
     * onRefresh serves both a pull and the loading view's retry, so it should load the first page
     * again; onLoadMore asks for the page after those held.
     */
    public interface IPullToRefreshListener {
        void onRefresh();

        void onLoadMore();
    }
}
