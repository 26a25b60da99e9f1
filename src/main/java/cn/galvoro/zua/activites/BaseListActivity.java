/*
 * Drives a paged list. It binds a PullToRefreshLayout, asks for the first page on create, tracks
 * the last page that loaded, and feeds each result into the adapter and the layout.
 * Pull-to-refresh clears the list and starts again from the index page; load-more asks for the
 * page after mCurrentPage. Results come back through onLoadSuccess and onLoadFailure, keyed by
 * page number. A subclass may change the content view, but the new layout must still hold a
 * PullToRefreshLayout with the list id.
 */
package cn.galvoro.zua.activites;

import android.os.Bundle;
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
 * A screen with a paged list (a PullToRefreshLayout with the id list). Order on create:
 * initArguments, setContentView(getContentView()), initContentView, load.
 */
public abstract class BaseListActivity<P extends BasePresenter> extends MvpActivity<P> implements IAdapterView, ZuaListView {
    private PullToRefreshLayout mPullToRefreshLayout;
    /**
     * The last page that loaded. Only onLoadSuccess and reset move it, so a failed page leaves it
     * alone. E.g. after page 3 loads, load-more requests 4; if 4 fails, the next load-more
     * requests 4 again.
     */
    private int mCurrentPage = getIndexPage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArguments();
        setContentView(getContentView());
        initContentView();
        load();
    }

    protected int getContentView() {
        return R.layout.zua_activity_base_list;
    }

    protected void initArguments() {
    }

    protected void initContentView() {
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.list);
        mPullToRefreshLayout.bind(this, new PullToRefreshLayout.IPullToRefreshListener() {
            @Override
            public void onRefresh() {
                resetStatus();
            }

            @Override
            public void onLoadMore() {
                loadNext(mCurrentPage + 1);
            }
        });
    }

    public PullToRefreshLayout getListView() {
        return mPullToRefreshLayout;
    }

    /**
     * Loads the first page, covering the list while it loads.
     */
    protected void load() {
        // Puts the layout into its first-load state before the request goes out.
        mPullToRefreshLayout.onLoadingStart();
        loadNext(getIndexPage());
    }

    /**
     * Drops the rows shown, so the next page loaded is the first one.
     */
    protected void reset() {
        mCurrentPage = getIndexPage();
        getAdapter().removeEndView();
        getAdapter().setItems(new ArrayList());
    }

    /**
     * Starts over from the first page.
     */
    protected void resetStatus() {
        reset();
        load();
    }

    @Override
    public void onLoadSuccess(int page, List data) {
        // A first-page result replaces what is shown, whether it came from the initial load or
        // from a refresh. Any other page is appended after the current rows.
        if (page == getIndexPage()) {
            reset();
        }
        mCurrentPage = page;
        getAdapter().notifyDataChangeAfter(data);
        mPullToRefreshLayout.onPageLoaded(page == getIndexPage(), data);
    }

    @Override
    public void onLoadFailure(int page, int code, String msg) {
        // mCurrentPage is not touched, so the rows already shown stay and a retry asks for the
        // same page.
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
        return new DefaultLoadingView(this);
    }
}
