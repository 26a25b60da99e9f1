/*
 * Gives PullToRefreshLayout a one-argument setAdapter that uses IAdapterView.DEFAULT_PAGE_SIZE,
 * and exposes the inner RecyclerView as a plain ViewGroup.
 */
package cn.galvoro.zua.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.base.IAdapterView;

/**
 * A PullToRefreshLayout used as a plain list: the adapter pages by the default page size, and
 * getAVGroup is the parent for inflating its rows.
 */
public class PullToRefreshListView extends PullToRefreshLayout {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseAdapter adapter) {
        setAdapter(adapter, IAdapterView.DEFAULT_PAGE_SIZE);
    }

    /**
     * Returns the same RecyclerView as getRecyclerView, typed as a ViewGroup.
     */
    public ViewGroup getAVGroup() {
        return getRecyclerView();
    }
}
