/*
 * Renders one filter group as a titled grid of single-choice option buttons, optionally with a
 * min/max text range, and reports the user's choice. setFilter must be called first. It binds the
 * group bean, shows the range fields when the group is custom, and attaches a grid adapter over
 * the group's option beans. Those beans hold the select flags that every other method reads and
 * writes. A grid tap clears the typed range, and typing a range clears the grid selection; both
 * then notify the change listener. getSelectFilter and getAllSelectFilter read the choice back,
 * the latter falling back to a bean built from the range fields.
 */
package cn.galvoro.zua.widget.filter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.adapter.BaseListAdapter;
import cn.galvoro.zua.bean.FilterBean;
import cn.galvoro.zua.utils.MathUtils;

import java.util.List;

public class FilterGridView extends LinearLayout implements View.OnClickListener, IFilterGridView {

    private Context mContext;
    private TextView mFilterName;
    private ImageView mExpand;
    private GridView mGridView;
    /**
     * Group bean. Its getData() list holds the option beans whose select flags drive the grid and
     * both getters.
     */
    private FilterBean mFilterBean;
    private View mCustomLayout;
    private TextView mMinRange;
    private TextView mMaxRange;
    /**
     * Created in setFilter and used by the grid, the range watchers, reset and setCurrentFilter,
     * so those paths need setFilter to have run first.
     */
    private BuildingGridAdapter mAdapter;
    /**
     * May stay null; every place that notifies checks it first.
     */
    private FilterBuildingView.IFilterSelectChangeListener mFilterSelectChangeListener;

    public FilterGridView(Context context) {
        super(context);
        init(context);
    }

    public FilterGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void setFilterSelectChangeListener(FilterBuildingView.IFilterSelectChangeListener filterSelectChangeListener) {
        this.mFilterSelectChangeListener = filterSelectChangeListener;
    }

    protected void init(Context context) {
        setOrientation(VERTICAL);
        mContext = context;
        // Inflates into this view itself, so the lookups below find the children of the inflated
        // layout.
        LayoutInflater.from(mContext).inflate(R.layout.zua_item_filter_building, this);
        mFilterName = (TextView) findViewById(R.id.filter_building_name);
        mExpand = (ImageView) findViewById(R.id.filter_expand);
        mGridView = (GridView) findViewById(R.id.building_grid);
        mCustomLayout = findViewById(R.id.custom_range_layout);
        mMinRange = (TextView) findViewById(R.id.min_range);
        mMaxRange = (TextView) findViewById(R.id.max_range);
        // Only the header row toggles the grid; see onClick.
        findViewById(R.id.filter_expand_layout).setOnClickListener(this);
    }

    @Override
    public void setFilter(FilterBean filterBean) {
        if(filterBean == null) {
            return;
        }
        mFilterBean = filterBean;
        mFilterName.setText(filterBean.getName());
        // Only custom groups show the range fields and listen to their edits.
        if(filterBean.isCustom()) {
            mCustomLayout.setVisibility(VISIBLE);
            mMinRange.addTextChangedListener(new MinRangeTextWatcher());
            mMaxRange.addTextChangedListener(new MaxRangeTextWatcher());
        }
        // Expandable groups start with the grid hidden and the header arrow shown; other groups
        // keep the grid as laid out, with no arrow.
        if(filterBean.isExpand()) {
            mExpand.setVisibility(VISIBLE);
            mGridView.setVisibility(GONE);
        } else {
            mExpand.setVisibility(GONE);
        }
        // The adapter is built only on the first call; later calls set the same adapter on the
        // grid again.
        if(mAdapter == null) {
            mAdapter = new BuildingGridAdapter(getContext(), filterBean.getData());
        }
        mGridView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.filter_expand_layout) {
            // Non-expandable groups ignore header clicks. The show flag is kept on the bean, so
            // the open state stays with the data.
            if(mFilterBean.isExpand()) {
                mFilterBean.setShow(!mFilterBean.isShow());
                if(mFilterBean.isShow()) {
                    mExpand.setImageResource(R.mipmap.ic_expand_down);
                    mGridView.setVisibility(VISIBLE);
                } else {
                    mExpand.setImageResource(R.mipmap.ic_expand_check);
                    mGridView.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Any non-empty min text means the user is typing a custom range, so preset options are
     * cleared and the listener is told. Empty text returns early, so the empty text written by
     * resetExtras and reset never wipes a selection.
     */
    private void updateMinRange(String min) {
        if(TextUtils.isEmpty(min)) {
            return;
        }
        mAdapter.clearAllSelected();
        if(mFilterSelectChangeListener != null) {
            mFilterSelectChangeListener.onFilterSelectChange();
        }
    }

    /**
     * Same as updateMinRange, for the max field.
     */
    private void updateMaxRange(String max) {
        if(TextUtils.isEmpty(max)) {
            return;
        }
        mAdapter.clearAllSelected();
        if(mFilterSelectChangeListener != null) {
            mFilterSelectChangeListener.onFilterSelectChange();
        }
    }

    /**
     * Clears the range text only while the range fields are visible. Grid picks and
     * setCurrentFilter call it first, so a preset and a typed range are not both active.
     */
    private void resetExtras() {
        if(mCustomLayout.getVisibility() == VISIBLE) {
            mMaxRange.setText("");
            mMinRange.setText("");
        }
    }

    @Override
    public void reset() {
        mMinRange.setText("");
        mMaxRange.setText("");
        mAdapter.clearAllSelected();
    }

    @Override
    public FilterBean getSelectFilter() {
        List<FilterBean> filters = mFilterBean.getData();
        for (FilterBean filter : filters) {
            if(filter.isSelect()) {
                filter.setFilterType(mFilterBean.getFilterType());
                return filter;
            }
        }
        return null;
    }

    @Override
    public FilterBean getAllSelectFilter() throws IllegalArgumentException {
        List<FilterBean> filters = mFilterBean.getData();
        for (FilterBean filter : filters) {
            if(filter.isSelect()) {
                filter.setFilterType(mFilterBean.getFilterType());
                return filter;
            }
        }
        if(!mFilterBean.isCustom()) {
            return null;
        }
        FilterBean extraFilter = new FilterBean();
        extraFilter.setFilterType(mFilterBean.getFilterType());
        String min = mMinRange.getText().toString();
        String max = mMaxRange.getText().toString();
        if(isValid(min) && !isValid(max)) {
            throw new IllegalArgumentException(getCrashMaxRange());
        } else if(isValid(max) && !isValid(min)) {
            throw new IllegalArgumentException(getCrashMinRange());
        } else if(isValid(max) && isValid(min)){
            // Compared as numbers, but the raw text strings are what get stored below.
            if(MathUtils.parseDouble(min) > MathUtils.parseDouble(max)) {
                throw new IllegalArgumentException(getCrashRange());
            }
            // 14: price filter, 15: area filter
            switch (mFilterBean.getFilterType()) {
                case 14:
                    extraFilter.put("minPrice", min);
                    extraFilter.put("maxPrice", max);
                    break;
                case 15:
                    extraFilter.put("minArea", min);
                    extraFilter.put("maxArea", max);
                    break;
            }
            return extraFilter;
        }
        return null;
    }

    /**
     * Message thrown when the max field is filled but the min field is empty; empty text for any
     * other filter type.
     */
    private String getCrashMinRange() {
        switch (mFilterBean.getFilterType()) {
            case 14:
                return "请输入最小价格区间";
            case 15:
                return "请输入最小面积范围";
        }
        return "";
    }

    /**
     * Message thrown when the min field is filled but the max field is empty.
     */
    private String getCrashMaxRange() {
        switch (mFilterBean.getFilterType()) {
            case 14:
                return "请输入最大价格区间";
            case 15:
                return "请输入最大面积范围";
        }
        return "";
    }

    /**
     * Message thrown when min is greater than max.
     */
    private String getCrashRange() {
        switch (mFilterBean.getFilterType()) {
            case 14:
                return "最小价格区间不能大于最大价格区间";
            case 15:
                return "最小面积范围不能大于最大面积范围";
        }
        return "";
    }

    /**
     * Any non-empty text counts as given, whether or not it parses as a number.
     */
    private boolean isValid(String val) {
        return !TextUtils.isEmpty(val);
    }

    @Override
    public void setCurrentFilter(FilterBean filterBean) {
        if(filterBean == null) {
            return;
        }
        resetExtras();
        List<FilterBean> filters = mFilterBean.getData();
        for (FilterBean filter : filters) {
            if(filter.getId() == filterBean.getId()) {
                filter.setSelect(true);
            } else {
                filter.setSelect(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private class BuildingGridAdapter extends BaseListAdapter<FilterBean> {

        public BuildingGridAdapter(Context context, List<FilterBean> items) {
            super(context, items);
        }

        /**
         * Single choice with toggle: the tapped item flips, every other item is cleared. With A
         * selected, tapping A leaves nothing selected; tapping B selects B and clears A.
         */
        private void notifyDataSelected(int position) {
            for(int index=0; index<getItems().size(); index++) {
                if(index == position) {
                    FilterBean filterBean = getItem(position);
                    filterBean.setSelect(!filterBean.isSelect());
                } else {
                    FilterBean filterBean = getItem(index);
                    filterBean.setSelect(false);
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Does not notify the change listener; callers do that when they need it.
         */
        private void clearAllSelected() {
            for(int i=0; i<getItems().size(); i++) {
                FilterBean filterBean = getItem(i);
                filterBean.setSelect(false);
            }
            notifyDataSetChanged();
        }

        private OnClickListener mGridItemClickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button's tag holds its adapter position, set in getView; any other tag is
                // ignored.
                if(v.getTag() instanceof Integer) {
                    int position = (int)v.getTag();
                    // Range text is cleared before the pick, so its watchers see empty text and
                    // leave the new selection alone.
                    resetExtras();
                    notifyDataSelected(position);
                    if(mFilterSelectChangeListener != null) {
                        mFilterSelectChangeListener.onFilterSelectChange();
                    }
                }
            }
        };

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GridHolder holder;
            // Recycled rows reuse the holder stored in the row's tag. The button's own tag is the
            // position, rewritten on every bind, so a recycled button reports its current row.
            if(convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.zua_item_filter_building_grid, null);
                holder = new GridHolder();
                holder.item = (Button) convertView.findViewById(R.id.building_item);
                convertView.setTag(holder);
            } else {
                holder = (GridHolder)convertView.getTag();
            }
            FilterBean filterBean = getItem(position);
            holder.item.setText(filterBean.getName());
            holder.item.setSelected(filterBean.isSelect());
            holder.item.setTag(position);
            holder.item.setOnClickListener(mGridItemClickListener);
            return convertView;
        }
    }

    private class MaxRangeTextWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A null Editable is treated as empty text, which updateMaxRange ignores.
            String max = s == null ? "" : s.toString();
            updateMaxRange(max);
        }
    }

    private class MinRangeTextWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A null Editable becomes empty text, which updateMinRange ignores.
            String min = s == null ? "" : s.toString();
            updateMinRange(min);
        }
    }

    /**
     * Caches the row's button so recycled rows skip the lookup.
     */
    private class GridHolder{
        Button item;
    }

}
