/*
 * Renders one criterion as a title above a flow of tappable option tags, plus a minimum/maximum
 * range pair shown only when the bean is custom. Tag clicks toggle a single selection, kept both
 * as the container views' selected state and as the select flag on the bean's data items. Typing a
 * non-empty range clears that selection, so user input leaves either a tag or a typed range in
 * effect, not both. Each change is pushed to the IFilterSelectChangeListener set by the parent.
 * getSelectFilter() returns only the picked tag, while getAllSelectFilter() falls back to the
 * typed range and rejects an incomplete or inverted one with an IllegalArgumentException carrying
 * a prompt.
 */
package cn.galvoro.zua.widget.filter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.FilterBean;
import cn.galvoro.zua.utils.MathUtils;
import cn.galvoro.zua.widget.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class FilterFlowGridView extends LinearLayout implements IFilterGridView {

    private FilterBuildingView.IFilterSelectChangeListener mFilterSelectChangeListener;

    private FilterBean mFilterBean;
    private Context mContext;
    private FlowLayout mGridView;
    /**
     * Parallel to mFilterBean.getData(): index i is the tag view for item i. The same index is
     * stored as that tag's view tag for click handling.
     */
    private List<View> mChildViews;
    private View mCustomLayout;
    private TextView mFilterName;
    private TextView mMinRange, mMaxRange;

    @Override
    public void setFilterSelectChangeListener(FilterBuildingView.IFilterSelectChangeListener filterSelectChangeListener) {
        mFilterSelectChangeListener = filterSelectChangeListener;
    }

    public FilterFlowGridView(Context context) {
        super(context);
        init(context);
    }

    public FilterFlowGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterFlowGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        setOrientation(VERTICAL);
        mContext = context;
        // Inflating with this view as root lets the lookups below run during construction.
        LayoutInflater.from(mContext).inflate(R.layout.zua_item_filter_flow, this);
        mFilterName = (TextView) findViewById(R.id.filter_building_name);
        mGridView = (FlowLayout) findViewById(R.id.flow_grid);
        mCustomLayout = findViewById(R.id.custom_range_layout);
        mMinRange = (TextView) findViewById(R.id.min_range);
        mMaxRange = (TextView) findViewById(R.id.max_range);

        mChildViews = new ArrayList<>();
    }

    @Override
    public void setFilter(FilterBean filterBean) {
        if (filterBean != null) {
            this.mFilterBean = filterBean;
            mFilterName.setText(mFilterBean.getName());
            // For non-custom beans the range pair stays hidden, and resetExtras() uses that
            // visibility to decide whether to touch the fields.
            if (filterBean.isCustom()) {
                mCustomLayout.setVisibility(VISIBLE);
                mMinRange.addTextChangedListener(new MinRangeTextWatcher());
                mMaxRange.addTextChangedListener(new MaxRangeTextWatcher());
            }
            initGrid(this.mFilterBean.getData());
        }
    }

    private void initGrid(List<FilterBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int index;
        for (index = 0; index < data.size(); index++) {
            View view = createFilter(data.get(index), index);
            mGridView.addView(view);
            mChildViews.add(view);
        }
    }

    private View createFilter(FilterBean filterBean, int index) {
        // Inflated without a parent. The returned container receives the selected state, while the
        // click listener and index tag sit on the inner text view.
        View container = LayoutInflater.from(mContext).inflate(R.layout.zua_item_filter_building_grid, null);
        TextView textView = (TextView) container.findViewById(R.id.building_item);
        textView.setTag(index);
        textView.setOnClickListener(mTagSelectListener);
        textView.setText(filterBean.getName());
        return container;
    }

    private View.OnClickListener mTagSelectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The range is cleared first. The emptied text fires the watchers, which return early
            // on empty input, so the tag toggled next is not cleared again.
            resetExtras();
            int tag = (int) (v.getTag());
            notifyDataSelected(tag);

            if (mFilterSelectChangeListener != null) {
                mFilterSelectChangeListener.onFilterSelectChange();
            }
        }
    };

    /**
     * Toggles the tapped item and deselects the rest. Example with items 0, 1, 2 and item 1
     * selected: tapping 1 leaves nothing selected, and tapping 2 selects only item 2.
     */
    private void notifyDataSelected(int tag) {
        for (int i = 0; i < mChildViews.size(); i++) {
            if (i == tag) {
                boolean selected = !mFilterBean.getData().get(i).isSelect();
                mChildViews.get(i).setSelected(selected);
                mFilterBean.getData().get(i).setSelect(selected);
            } else {
                mChildViews.get(i).setSelected(false);
                mFilterBean.getData().get(i).setSelect(false);
            }
        }
    }

    private class MinRangeTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateMinRange(s == null ? "" : s.toString());
        }
    }

    private class MaxRangeTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateMaxRange(s == null ? "" : s.toString());
        }
    }

    /**
     * Empty text is ignored, so clearing the fields in resetExtras(), reset() and
     * setCurrentFilter() neither wipes the selection nor notifies the parent. Any non-empty text
     * drops the tag selection in favour of the typed range.
     */
    private void updateMinRange(String range) {
        if (TextUtils.isEmpty(range)) {
            return;
        }
        clearAllSelected();
        if (mFilterSelectChangeListener != null) {
            mFilterSelectChangeListener.onFilterSelectChange();
        }
    }

    private void updateMaxRange(String range) {
        if (TextUtils.isEmpty(range)) {
            return;
        }
        clearAllSelected();
        if (mFilterSelectChangeListener != null) {
            mFilterSelectChangeListener.onFilterSelectChange();
        }
    }

    /**
     * Indexes the data by the view count, relying on initGrid() having added exactly one view per
     * data item.
     */
    private void clearAllSelected() {
        for (int i = 0; i < mChildViews.size(); i++) {
            mChildViews.get(i).setSelected(false);
            mFilterBean.getData().get(i).setSelect(false);
        }
    }

    private void resetExtras() {
        if (mCustomLayout.getVisibility() == VISIBLE) {
            mMaxRange.setText("");
            mMinRange.setText("");
        }
    }

    @Override
    public void reset() {
        // No listener call here, because the clears hit the empty-text early return.
        // FilterBuildingView reports after resetting all children.
        mMinRange.setText("");
        mMaxRange.setText("");
        clearAllSelected();
    }

    @Override
    public FilterBean getSelectFilter() {
        for (FilterBean filterBean : mFilterBean.getData()) {
            if (filterBean.isSelect()) {
                filterBean.setFilterType(mFilterBean.getFilterType());
                return filterBean;
            }
        }
        return null;
    }

    @Override
    public FilterBean getAllSelectFilter() throws IllegalArgumentException {
        for (FilterBean filterBean : mFilterBean.getData()) {
            if (filterBean.isSelect()) {
                filterBean.setFilterType(mFilterBean.getFilterType());
                return filterBean;
            }
        }

        // Reached only when no tag is selected. Example for type 15: min "80" with max empty
        // throws the maximum-area prompt, min "120" with max "80" throws the inverted-range
        // message, and min "60" with max "80" returns a new bean holding minArea and maxArea. Both
        // fields empty falls through to null.
        if (mFilterBean.isCustom()) {
            FilterBean filterBean = new FilterBean();
            filterBean.setFilterType(mFilterBean.getFilterType());

            String minRange = mMinRange.getText().toString();
            String maxRange = mMaxRange.getText().toString();

            if (isValid(minRange) && (!isValid(maxRange))) {
                throw new IllegalArgumentException(getCrashMaxRange());
            }

            if (isValid(maxRange) && (!isValid(minRange))) {
                throw new IllegalArgumentException(getCrashMinRange());
            }

            if (isValid(maxRange) && isValid(minRange)) {
                if (MathUtils.parseDouble(minRange) > MathUtils.parseDouble(maxRange)) {
                    throw new IllegalArgumentException(getCrashRange());
                }
                // Types other than 14 and 15 get a bean with only the filter type set.
                switch (mFilterBean.getFilterType()) {
                    case 14:
                        filterBean.put("minPrice", minRange);
                        filterBean.put("maxPrice", maxRange);
                        break;
                    case 15:
                        filterBean.put("minArea", minRange);
                        filterBean.put("maxArea", maxRange);
                        break;
                }

                return filterBean;
            }
        }
        return null;
    }

    /**
     * For types other than 14 and 15 the message stays empty; getCrashMaxRange() and
     * getCrashRange() follow the same pattern.
     */
    private String getCrashMinRange() {
        String crashString = "";
        switch (mFilterBean.getFilterType()) {
            case 14:
                crashString = "请输入最小价格区间";
                break;
            case 15:
                crashString = "请输入最小面积范围";
                break;
        }
        return crashString;
    }

    private String getCrashMaxRange() {
        String crashString = "";
        switch (mFilterBean.getFilterType()) {
            case 14:
                crashString = "请输入最大价格区间";
                break;
            case 15:
                crashString = "请输入最大面积范围";
                break;
        }
        return crashString;
    }

    private String getCrashRange() {
        String crashString = "";
        switch (mFilterBean.getFilterType()) {
            case 14:
                crashString = "最小价格区间不能大于最大价格区间";
                break;
            case 15:
                crashString = "最小面积范围不能大于最大面积范围";
                break;
        }
        return crashString;
    }

    private boolean isValid(String text) {
        return !TextUtils.isEmpty(text);
    }

    @Override
    public void setCurrentFilter(FilterBean filter) {
        if (filter == null) return;
        resetExtras();
        for (int i = 0; i < mFilterBean.getData().size(); i++) {
            // Also clears the range fields and does not notify the listener. The item whose
            // getId() matches becomes the only selection, or nothing stays selected if none
            // matches.
            if (mFilterBean.getData().get(i).getId() == filter.getId()) {
                mFilterBean.getData().get(i).setSelect(true);
                mChildViews.get(i).setSelected(true);
            } else {
                mChildViews.get(i).setSelected(false);
                mFilterBean.getData().get(i).setSelect(false);
            }
        }
    }
}
