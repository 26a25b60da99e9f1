/*
 * Drives paging through PullToRefreshLayout. initContentView binds it; load shows the loading
 * state and requests the index page; pull-to-refresh clears and reloads; load-more asks loadNext
 * for the page after mCurrentPage. Results return through onLoadSuccess or onLoadFailure, which
 * ignore calls arriving before the layout is bound and hand the page outcome to the layout.
 */
package cn.galvoro.zua.fragments;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import cn.galvoro.zua.R;
import cn.galvoro.zua.base.IAdapterView;
import cn.galvoro.zua.mvp.ZuaListView;
import cn.galvoro.zua.network.BasePresenter;
import cn.galvoro.zua.widget.loading.DefaultLoadingView;
import cn.galvoro.zua.widget.loading.ILoadingView;
import cn.galvoro.zua.widget.ptr.PullToRefreshLayout;

/**
 * A lazily loaded paged list. The layout holds a PullToRefreshLayout with the id list; subclasses
 * give the adapter and fetch a page in loadNext, then report through onLoadSuccess or
 * onLoadFailure.
 */
public abstract class BaseListFragment<P extends BasePresenter> extends LazyFragment<P> implements IAdapterView, ZuaListView {
    private PullToRefreshLayout mPullToRefreshLayout;
    /**
     * Initialised from getIndexPage while the superclass fields are set up, before any subclass
     * field or constructor body runs, so an override must not depend on subclass state.
     */
    private int mCurrentPage = getIndexPage();

    @Override
    protected void initArguments() {
    }

    @Override
    protected void initContentView(View contentView) {
        mPullToRefreshLayout = (PullToRefreshLayout) contentView.findViewById(R.id.list);
        mPullToRefreshLayout.bind(this, new PullToRefreshLayout.IPullToRefreshListener() {
            @Override
            public void onRefresh() {
                BaseListFragment.this.onRefresh();
            }

            @Override
            public void onLoadMore() {
                // The page advances only after a success, because onLoadSuccess is what moves
                // mCurrentPage. With mCurrentPage 2, load-more asks for 3; if that fails, the next
                // load-more asks for 3 again.
                loadNext(mCurrentPage + 1);
            }
        });
    }

    /**
     * Loads the first page, covering the list while it loads.
     */
    @Override
    protected void load() {
        mPullToRefreshLayout.onLoadingStart();
        loadNext(getIndexPage());
    }

    /**
     * Drops the rows shown, so the next page loaded is the first one.
     */
    protected void reset() {
        mCurrentPage = getIndexPage();
        // Before the layout is bound, only the page counter is reset; the adapter is touched only
        // once the layout exists.
        if (mPullToRefreshLayout != null) {
            getAdapter().removeEndView();
            getAdapter().setItems(new ArrayList());
        }
    }

    public void onRefresh() {
        reset();
        load();
    }

    @Override
    public void onLoadSuccess(int page, List data) {
        if (mPullToRefreshLayout == null) {
            return;
        }
        // A first page replaces the list instead of being appended, so a refresh answer does not
        // duplicate rows.
        if (page == getIndexPage()) {
            reset();
        }
        mCurrentPage = page;
        notifyDataChangeAfter(data);
        mPullToRefreshLayout.onPageLoaded(page == getIndexPage(), data);
    }

    protected void notifyDataChangeAfter(List data) {
        getAdapter().notifyDataChangeAfter(data);
    }

    @Override
    public void onLoadFailure(int page, int code, String msg) {
        // A failure arriving before initContentView bound the layout is dropped.
        if (mPullToRefreshLayout == null) {
            return;
        }
        mPullToRefreshLayout.onPageFailure(page == getIndexPage(), code, msg);
    }

    @Override
    public boolean enableLoadMore() {
        return true;
    }

    @Override
    public boolean enableRefresh() {
        return true;
    }

    @Override
    public int getPageSize() {
        return DEFAULT_PAGE_SIZE;
    }

    public int getIndexPage() {
        return DEFAULT_INDEX_PAGE;
    }

    @Override
    public View getEmptyView(ViewGroup parent) {
        return null;
    }

    @Override
    public View getEndView(ViewGroup parent) {
        return null;
    }

    @Override
    public ILoadingView getLoadingView() {
        return new DefaultLoadingView(getActivity());
    }
}
