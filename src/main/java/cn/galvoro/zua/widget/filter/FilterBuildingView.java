/*
 * Builds a vertical stack of per-criterion option grids from a group FilterBean and merges their
 * picks into one FilterBean whose data lists each child's choice. update() creates one child per
 * entry of the group's data: FilterFlowGridView for types 14 and 15 and FilterGridView otherwise.
 * It keeps the children in mAllChildFilter in the same order as that data. Any child change, and
 * reset, report the single picks from buildingFilter() through the three-argument callback with
 * false. Confirm reports buildingAllSelectFilter() through the two-argument callback, which may
 * also carry typed ranges, and it turns a validation failure into a toast.
 */
package cn.galvoro.zua.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.FilterBean;
import cn.galvoro.zua.utils.LogUtils;
import cn.galvoro.zua.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterBuildingView extends RelativeLayout implements View.OnClickListener, IFilterView {

    private static final String TAG = LogUtils.makeLogTag(FilterBuildingView.class);

    /**
     * 选择条件回调接口
     */
    public static interface IFilterSelectChangeListener {
        void onFilterSelectChange();
    }

    private LinearLayout mBuildingList;
    private FilterBean mFilterWrapper;
    private Context mContext;
    private IFilterSelectListener mFilterSelectListener;

    /**
     * Child grids indexed like mFilterWrapper.getData(). setCurrentFilter() relies on the two
     * lists having the same order and size.
     */
    private List<IFilterGridView> mAllChildFilter;

    public FilterBuildingView(Context context) {
        super(context);
        init(context);
    }

    public FilterBuildingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterBuildingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mAllChildFilter = new ArrayList<>();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mBuildingList = (LinearLayout) findViewById(R.id.building_list);
        findViewById(R.id.confirm).setOnClickListener(this);
        findViewById(R.id.reset).setOnClickListener(this);
    }

    public void update(FilterBean filterWrapper) {
        if (filterWrapper == null) {
            return;
        }
        this.mFilterWrapper = filterWrapper;
        // Views and the child list are cleared together so their indices stay aligned. A null data
        // list then leaves the panel empty.
        if (mBuildingList.getChildCount() > 0) {
            mBuildingList.removeAllViews();
            mAllChildFilter.clear();
        }
        if (mFilterWrapper.getData() == null) {
            return;
        }
        for (FilterBean filter : mFilterWrapper.getData()) {
            IFilterGridView filterGridView;
            // price (14) and area (15) filters use the flow layout with a custom range
            switch (filter.getFilterType()) {
                case 14:
                case 15:
                    filterGridView = new FilterFlowGridView(mContext);
                    break;
                default:
                    filterGridView = new FilterGridView(mContext);
            }

            // The report is tagged with the group's filter type. For flow children, the picked
            // item inside the built bean carries the child's own type, stamped by
            // getSelectFilter().
            filterGridView.setFilterSelectChangeListener(new IFilterSelectChangeListener() {
                @Override
                public void onFilterSelectChange() {
                    if (mFilterSelectListener != null) {
                        mFilterSelectListener.onFilterSelect(mFilterWrapper.getFilterType(), buildingFilter(), false);
                    }
                }
            });
            mAllChildFilter.add(filterGridView);
            // The cast requires each IFilterGridView created above to be a View.
            mBuildingList.addView((View) filterGridView);
            filterGridView.setFilter(filter);
        }
    }

    /**
     * 构造已经选中的单个条件的信息
     */
    public FilterBean buildingFilter() {
        FilterBean bean = new FilterBean();
        List<FilterBean> data = new ArrayList<>();
        // Children with no pick return null and are skipped. With three children and one pick, the
        // result's data holds one entry. The data list is never null, only possibly empty.
        for (IFilterGridView filterView : mAllChildFilter) {
            FilterBean filterBean = filterView.getSelectFilter();
            if (filterBean != null) {
                data.add(filterBean);
            }
        }
        bean.setData(data);
        return bean;
    }

    /**
     * 整个派系条件的数据。
     * 1.可以多个单条件的一起选择
     * 2.自定义字段的值
     */
    public FilterBean buildingAllSelectFilter() throws IllegalArgumentException {
        // Unlike buildingFilter(), a child may contribute a typed custom range. An
        // IllegalArgumentException from any child propagates and aborts the whole build.
        FilterBean bean = new FilterBean();
        List<FilterBean> data = new ArrayList<>();
        for (IFilterGridView filterView : mAllChildFilter) {
            FilterBean filterBean = filterView.getAllSelectFilter();
            if (filterBean != null) {
                data.add(filterBean);
            }
        }
        bean.setData(data);
        return bean;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                confirm();
                break;
            case R.id.reset:
                reset();
                break;
        }
    }

    /**
     * The exception message becomes the toast text, for example the missing-maximum prompt from a
     * flow child with only its minimum filled. Nothing is reported in that case.
     */
    private void confirm() {
        try {
            if (mFilterSelectListener != null) {
                mFilterSelectListener.onFilterSelect(mFilterWrapper.getFilterType(), buildingAllSelectFilter());
            }
        } catch (IllegalArgumentException e) {
            ToastUtils.showToast(e.getMessage());
        }
    }

    /**
     * Children are reset before the report, so it describes the cleared state. Reset flow children
     * contribute no entry.
     */
    private void reset() {
        for (IFilterGridView filterView : mAllChildFilter) {
            filterView.reset();
        }
        if (mFilterSelectListener != null) {
            mFilterSelectListener.onFilterSelect(mFilterWrapper.getFilterType(), buildingFilter(), false);
        }
    }

    @Override
    public void setFilterSelectListener(IFilterSelectListener filterSelectListener) {
        mFilterSelectListener = filterSelectListener;
    }

    /**
     * 设置粗过滤器已经选择的条件
     */
    public void setCurrentFilter(FilterBean filter) {
        if (filter == null) return;
        for (int i = 0; i < mFilterWrapper.getData().size(); i++) {
            if (filter.getFilterType() == mFilterWrapper.getData().get(i).getFilterType()) {
                mAllChildFilter.get(i).setCurrentFilter(filter);
            } else {
                mAllChildFilter.get(i).reset();
            }
        }
    }
}
