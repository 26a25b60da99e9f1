package cn.galvoro.zua.base;

import android.view.View;
import android.view.ViewGroup;

import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.widget.loading.ILoadingView;

/**
 * 适配试图，用于分页列表
 */

public interface IAdapterView {
    /**
     * This is the default value for getPageSize().
     */
    public static final int DEFAULT_PAGE_SIZE = 20;
    /**
     * Page numbering starts at 1, not 0.
     */
    public static final int DEFAULT_INDEX_PAGE = 1;

    /**
     * 是否启用加载更多
     * @return
     */
    boolean enableLoadMore();

    /**
     * 是否启用下拉刷新
     * @return
     */
    boolean enableRefresh();

    /**
     * 每页大小
     * @return
     */
    int getPageSize();

    /**
     * 获取适配器对象
     * @return
     */
    BaseAdapter getAdapter();

    /**
     * 获取空试图
     * @param parent
     * @return
     */
    View getEmptyView(ViewGroup parent);

    /**
     * 获取列表尾视图
     * @param parent
     * @return
     */
    View getEndView(ViewGroup parent);

    /**
     * 获取加载试图对象
     * @return
     */
    ILoadingView getLoadingView();

    /**
     * 加载更多
     * @param currPage
     */
    void loadNext(int currPage);
}
