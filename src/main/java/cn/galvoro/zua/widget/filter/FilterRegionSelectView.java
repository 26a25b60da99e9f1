/*
 * Shows a three-level filter tree in three list columns: the top-level entries in the region list,
 * the children of one of them in the left list, and the children of one left entry in the right
 * list. addFilters loads the tree and fills the columns. A click in any column refills the columns
 * to its right and clears selections elsewhere, then reports to the listener. Selection flags live
 * in the FilterBean objects that all three adapters share, so methods change flags and then ask
 * the adapters to redraw. onFinishInflate must run before addFilters, and addFilters before
 * setCurrentFilter, because those later steps use the list views and adapters directly.
 */
package cn.galvoro.zua.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.adapter.filter.FilterWrapperAdapter;
import cn.galvoro.zua.bean.FilterBean;
import cn.galvoro.zua.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterRegionSelectView extends LinearLayout implements IFilterView{
    private static final String TAG = LogUtils.makeLogTag(FilterRegionSelectView.class);

    private Context mContext;
    private IFilterSelectListener mFilterSelectListener;
    /**
     * Top level of the filter tree; it starts empty so that reset and resetRegion can run before
     * any data arrives.
     */
    private List<FilterBean> mAllFilterWrapper;

    private ListView mRegionListView;
    private FilterWrapperAdapter mRegionFilterWrapperAdapter;

    private ListView mLeftListView;
    private FilterWrapperAdapter mLeftFilterWrapperAdapter;

    private ListView mRightListView;
    private FilterWrapperAdapter mRightFilterWrapperAdapter;

    public FilterRegionSelectView(Context context) {
        super(context);
        init(context);
    }

    public FilterRegionSelectView(Context context, AttributeSet attrs ) {
        super(context, attrs);
        init(context);
    }

    public FilterRegionSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mAllFilterWrapper = new ArrayList<>();
    }

    public void setFilterSelectListener(IFilterSelectListener filterSelectListener) {
        mFilterSelectListener = filterSelectListener;
    }

    public void addFilters(FilterBean... filters) {
        if (filters == null ||  filters.length == 0) {
            return;
        }
        // Arrays.asList gives a fixed-size list backed by the caller's array, not a copy. The
        // empty check above is what makes the get(0) in notifyDataSetChange safe.
        mAllFilterWrapper = Arrays.asList(filters);
        notifyDataSetChange();
    }

    /**
     * The left column always starts from the first top-level entry, whatever is selected, and the
     * right column then follows through notifyLeftFilterWrapperAdapter.
     */
    protected void notifyDataSetChange() {
        initRegionFilterAdapter();
        notifyLeftFilterWrapperAdapter(mAllFilterWrapper.get(0));
    }

    protected void initRegionFilterAdapter() {
        // The adapter and its click listener are made once, on the first load; later loads only
        // swap the items.
        if (mRegionFilterWrapperAdapter == null) {
            mRegionFilterWrapperAdapter = new FilterWrapperAdapter(mContext);
            mRegionListView.setAdapter(mRegionFilterWrapperAdapter);
            mRegionFilterWrapperAdapter.setFilterItemClickListener(new FilterTypeItemClickListener(FilterTypeItemClickListener.FILTER_TYPE_REGION));
        }
        mRegionFilterWrapperAdapter.setItems(mAllFilterWrapper);
    }

    protected void notifyLeftFilterWrapperAdapter(FilterBean filterWrapper) {
        List<FilterBean> filterItems;
        // A null or childless entry gives an empty list, which clears the column instead of
        // leaving the old rows.
        if (filterWrapper == null || filterWrapper.isEmpty()) {
            filterItems = new ArrayList<>();
        } else {
            filterItems = filterWrapper.getData();
        }
        if (mLeftFilterWrapperAdapter == null) {
            mLeftFilterWrapperAdapter = new FilterWrapperAdapter(mContext, false);
            mLeftListView.setAdapter(mLeftFilterWrapperAdapter);
            mLeftFilterWrapperAdapter.setFilterItemClickListener(new FilterTypeItemClickListener(FilterTypeItemClickListener.FILTER_TYPE_LEFT));
        }
        mLeftFilterWrapperAdapter.setItems(filterItems);
        // The right column is refilled from whatever entry the left adapter reports as selected,
        // so switching region also refreshes or empties the right column.
        notifyRightFilterWrapperAdapter(mLeftFilterWrapperAdapter.getSelectFilters());
    }

    protected void notifyRightFilterWrapperAdapter(FilterBean filterWrapper) {
        List<FilterBean> filterItems;
        if (filterWrapper == null  || filterWrapper.isEmpty()) {
            filterItems = new ArrayList<>();
        } else {
            filterItems = filterWrapper.getData();
        }
        if (mRightFilterWrapperAdapter == null) {
            mRightFilterWrapperAdapter = new FilterWrapperAdapter(mContext, false);
            mRightListView.setAdapter(mRightFilterWrapperAdapter);
            mRightFilterWrapperAdapter.setFilterItemClickListener(new FilterTypeItemClickListener(FilterTypeItemClickListener.FILTER_TYPE_RIGHT));
        }
        mRightFilterWrapperAdapter.setItems(filterItems);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These ids must exist in the inflated layout; the columns can only be filled after this
        // has run.
        mRegionListView = (ListView) findViewById(R.id.regionListView);
        mLeftListView = (ListView) findViewById(R.id.leftListView);
        mRightListView = (ListView) findViewById(R.id.rightListView);
    }

    /**
     * Deselects every third-level item in every region and left entry, except items whose id
     * equals the clicked item's, so a right-column pick also clears picks made under other left
     * entries. Matching is by id only, so items with an equal id in other groups are left
     * untouched.
     */
    private void clearRightFilter(FilterBean curFilterItem) {
        for (FilterBean outterFilterItem : mAllFilterWrapper) {
            List<FilterBean> filters = outterFilterItem.getData();
            for (FilterBean filterWrapper : filters) {
                if (filterWrapper.isEmpty()) {
                    continue;
                }
                for (FilterBean filterItem : filterWrapper.getData()) {
                    if (filterItem.getId() == curFilterItem.getId()) {
                        continue;
                    }
                    filterItem.setSelect(false);
                }
            }
        }
    }

    /**
     * Deselects all third-level items and every second-level entry across all regions, except a
     * second-level entry whose id and parent id both equal the clicked item's. For example,
     * clicking id 5 with parent 2 keeps entry 5 under parent 2 but clears an entry with id 5 under
     * parent 3.
     */
    private void clearLeftFilter(FilterBean curFilterItem) {
        for (FilterBean outterFilterItem : mAllFilterWrapper) {
            if (outterFilterItem.isEmpty()) {
                continue;
            }
            for (FilterBean filterWrapper : outterFilterItem.getData()) {
                if (!filterWrapper.isEmpty()) {
                    for (FilterBean filterItem : filterWrapper.getData()) {
                        filterItem.setSelect(false);
                    }
                }
                if (filterWrapper.getId() == curFilterItem.getId()
                        && (filterWrapper.getId() != curFilterItem.getId() || filterWrapper.getParentId() == curFilterItem.getParentId())) {
                    continue;
                }
                filterWrapper.setSelect(false);
            }
        }
    }

    /**
     * Returns the type of the first selected top-level entry in list order, or -1 when none is
     * selected; the listener receives this value with each click.
     */
    private int getFilterType() {
        for (FilterBean filterWrapper : mAllFilterWrapper) {
            if (filterWrapper.isSelect()) {
                return filterWrapper.getFilterType();
            }
        }
        return -1;
    }

    /**
     * select the given filter item and its parents, deselect all others;
     */
    public void setCurrentFilter(FilterBean curFilterItem) {
        if (curFilterItem == null) {
            return;
        }
        FilterBean lastFilter = null;
        // Walks all levels in one pass. Top-level entries of another type lose the selection of
        // their whole subtree. Inside a matching entry, only the second-level entry whose id
        // equals the item's parent id is selected, and below it only the child with the item's own
        // id. Example: item id 11, parent 10, type 2 selects the type-2 entry, entry 10 and child
        // 11, and the right column shows entry 10's children.
        for (FilterBean outterFilterItem : mAllFilterWrapper) {
            int filterType = curFilterItem.getFilterType();
            if (outterFilterItem.getFilterType() != filterType) {
                invertSelect(outterFilterItem);
                continue;
            }
            outterFilterItem.setSelect(true);
            if (outterFilterItem.isEmpty()) {
                // A matching top-level filter with no children has nothing more to walk; later
                // top-level filters are still visited.
                continue;
            }
            List<FilterBean> filters = outterFilterItem.getData();
            for (FilterBean filterWrapper : filters) {
                if (filterWrapper.getId() != curFilterItem.getParentId()) {
                    invertSelect(filterWrapper);
                    continue;
                }
                filterWrapper.setSelect(true);
                if (filterWrapper.isEmpty()) {
                    // A matched entry with no children becomes the right-column source and ends
                    // the scan of its siblings, so later siblings keep their old flags.
                    lastFilter = filterWrapper;
                    break;
                }
                List<FilterBean> filterItems = filterWrapper.getData();
                for (FilterBean filterItem : filterItems) {
                    if (filterItem.getId() != curFilterItem.getId()) {
                        filterItem.setSelect(false);
                    } else {
                        filterItem.setSelect(true);
                    }
                }
                // If several top-level entries share the type, the last matched parent is the one
                // the right column shows.
                lastFilter = filterWrapper;
            }
        }
        // These adapters are not null-checked, so addFilters must have loaded data first. A null
        // lastFilter, when nothing matched, empties the right column.
        mRegionFilterWrapperAdapter.notifyDataSetChanged();
        mLeftFilterWrapperAdapter.notifyDataSetChanged();
        notifyRightFilterWrapperAdapter(lastFilter);
    }

    /**
     * Clears the flag on this entry and then, depth first, on all its descendants; the recursion
     * stops at childless entries.
     */
    private void invertSelect(FilterBean filterWrapper) {
        if (filterWrapper == null) {
            return;
        }
        filterWrapper.setSelect(false);
        if (filterWrapper.isEmpty()) {
            return;
        }
        List<FilterBean> filterItems = filterWrapper.getData();
        for (FilterBean filterItem : filterItems) {
            invertSelect(filterItem);
        }
    }

    /**
     * Clears every selection in the tree. The adapters are null-checked because reset may come
     * before addFilters has built them.
     */
    public void reset() {
        if (mAllFilterWrapper == null || mAllFilterWrapper.isEmpty()) {
            return;
        }
        for (FilterBean filterWrapper : mAllFilterWrapper) {
            invertSelect(filterWrapper);
        }
        if (mRegionFilterWrapperAdapter != null) {
            mRegionFilterWrapperAdapter.notifyDataSetChanged();
        }
        if (mLeftFilterWrapperAdapter != null) {
            mLeftFilterWrapperAdapter.notifyDataSetChanged();
        }
        if (mRightFilterWrapperAdapter != null) {
            mRightFilterWrapperAdapter.notifyDataSetChanged();
        }
    }

    public void resetRegion() {
        if (mAllFilterWrapper == null || mAllFilterWrapper.isEmpty()) {
            return;
        }
        // Only the descendants of the first top-level entry are cleared. The top-level flags and
        // the other regions are left as they are, and the right column is emptied.
        FilterBean filterWrapper = mAllFilterWrapper.get(0);
        List<FilterBean> filterItems = filterWrapper.getData();
        for (FilterBean filterItem : filterItems) {
            invertSelect(filterItem);
        }
        if (mLeftFilterWrapperAdapter != null) {
            mLeftFilterWrapperAdapter.notifyDataSetChanged();
        }
        notifyRightFilterWrapperAdapter(null);
    }

    /**
     * One instance per column; type decides which columns are refilled and which selections are
     * cleared before the listener hears about the click.
     */
    private class FilterTypeItemClickListener implements FilterWrapperAdapter.IFilterItemClickListener{
        public static final int FILTER_TYPE_REGION = 1;
        public static final int FILTER_TYPE_LEFT = 2;
        public static final int FILTER_TYPE_RIGHT = 3;
        private int type;

        public FilterTypeItemClickListener(int type) {
            this.type = type;
        }

        @Override
        public void onItemClick(FilterBean filterItem) {
            switch (this.type) {
                case FILTER_TYPE_REGION:
                    notifyLeftFilterWrapperAdapter(filterItem);
                    break;
                case FILTER_TYPE_LEFT:
                    // The right column is filled from the clicked entry before the other left
                    // selections are cleared.
                    notifyRightFilterWrapperAdapter(filterItem);
                    clearLeftFilter(filterItem);
                    break;
                case FILTER_TYPE_RIGHT:
                    clearRightFilter(filterItem);
                default:
                    break;
            }
            if (mFilterSelectListener != null) {
                // The type reported is that of the selected top-level entry, not the clicked
                // item's own type, and it is -1 if no top-level entry is selected.
                mFilterSelectListener.onFilterSelect(getFilterType(), filterItem);
            }
        }
    }
}
