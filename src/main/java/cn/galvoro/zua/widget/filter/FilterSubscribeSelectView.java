/*
 * Shows the children of a single filter entry in one list and forwards item clicks to the select
 * listener, tagged with that entry's filter type. update stores the entry and builds the adapter
 * the first time, with this view acting as its click listener. onFinishInflate must have run first
 * so that the list view exists.
 */
package cn.galvoro.zua.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.adapter.filter.FilterWrapperAdapter;
import cn.galvoro.zua.bean.FilterBean;

public class FilterSubscribeSelectView extends LinearLayout implements IFilterView, FilterWrapperAdapter.IFilterItemClickListener{

    private Context mContext;
    private IFilterSelectListener mFilterSelectListener;

    private FilterBean mFilterWrapper;
    private ListView mSubscribeList;
    private FilterWrapperAdapter mSubscribeFilterWrapperAdapter;
    public FilterSubscribeSelectView(Context context) {
        super(context);
        init(context);
    }

    public FilterSubscribeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterSubscribeSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mSubscribeList = (ListView) findViewById(R.id.subscribeList);
    }

    /**
     * A null entry is ignored and the previous rows stay. Later calls reuse the adapter and only
     * replace its items.
     */
    public void update(FilterBean filterWrapper) {
        if (filterWrapper == null) {
            return;
        }
        this.mFilterWrapper = filterWrapper;
        if (mSubscribeFilterWrapperAdapter == null) {
            mSubscribeFilterWrapperAdapter = new FilterWrapperAdapter(mContext, false);
            mSubscribeFilterWrapperAdapter.setFilterItemClickListener(this);
            mSubscribeList.setAdapter(mSubscribeFilterWrapperAdapter);
        }
        mSubscribeFilterWrapperAdapter.setItems(filterWrapper.getData());
    }

    @Override
    public void onItemClick(FilterBean filterItem) {
        onFilterSelect(filterItem);
    }

    /**
     * mFilterWrapper is set by the update that built the adapter, so it is non-null whenever a
     * click arrives. A null item or a missing listener causes the click to be dropped.
     */
    private void onFilterSelect(FilterBean filterItem) {
        if (filterItem != null && mFilterSelectListener != null) {
            mFilterSelectListener.onFilterSelect(mFilterWrapper.getFilterType(), filterItem);
        }
    }

    @Override
    public void setFilterSelectListener(IFilterSelectListener listener) {
        mFilterSelectListener = listener;
    }
}
