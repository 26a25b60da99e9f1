/*
 * Shows a list of preset area ranges plus a pair of minimum/maximum fields and a confirm button,
 * and reports whichever the user picks to an IFilterSelectListener. update() loads the preset
 * entries into the list adapter and clears the fields. Picking a preset clears the fields and
 * reports that entry. Confirm reports a new FilterBean carrying the typed text under "minArea" and
 * "maxArea". The text watchers keep the confirm button enabled only while both fields hold text.
 */
package cn.galvoro.zua.widget.filter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.adapter.filter.FilterWrapperAdapter;
import cn.galvoro.zua.bean.FilterBean;
import cn.galvoro.zua.utils.MathUtils;
import cn.galvoro.zua.utils.ToastUtils;

public class FilterAreaSelectView extends LinearLayout implements TextWatcher, FilterWrapperAdapter.IFilterItemClickListener,
        IFilterView, View.OnClickListener {

    private ListView mAreaList;
    private EditText mMinArea;
    private EditText mMaxArea;
    private Button mConfirm;

    /**
     * The group bean from the last update(). Its filter type tags every report and its data holds
     * the preset entries. It is null until update() runs.
     */
    private FilterBean mFilterWrapper;
    /**
     * Created lazily on the first update() and reused afterwards, so later updates only swap the
     * items.
     */
    private FilterWrapperAdapter mAreaFilterWrapperAdapter;
    private IFilterSelectListener mFilterSelectListener;

    private Context mContext;

    public FilterAreaSelectView(Context context) {
        super(context);
        init(context);
    }

    public FilterAreaSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterAreaSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        mContext = context;

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These children come from the inflated layout, so the lookups happen here rather than in
        // init().
        mAreaList = (ListView) findViewById(R.id.areaList);
        mMinArea = (EditText) findViewById(R.id.min_area);
        mMaxArea = (EditText) findViewById(R.id.max_area);
        mConfirm = (Button) findViewById(R.id.confirm);

        mMinArea.addTextChangedListener(this);
        mMaxArea.addTextChangedListener(this);

        mConfirm.setOnClickListener(this);
    }

    /**
     * Ignores null. Clearing both fields fires afterTextChanged, which already disables confirm.
     * The explicit setEnabled(false) sets the same end state directly.
     */
    public void update(FilterBean filterWrapper) {
        if (filterWrapper == null) return;
        mFilterWrapper = filterWrapper;

        if (mAreaFilterWrapperAdapter == null) {
            mAreaFilterWrapperAdapter = new FilterLeftWrapperAdapter(mContext);
            mAreaFilterWrapperAdapter.setFilterItemClickListener(this);
            mAreaList.setAdapter(mAreaFilterWrapperAdapter);
        }
        mAreaFilterWrapperAdapter.setItems(filterWrapper.getData());
        mMinArea.setText("");
        mMaxArea.setText("");
        mConfirm.setEnabled(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        updateConfirmBtn();
    }

    private void updateConfirmBtn() {
        mConfirm.setEnabled(isConfirmEnable());
    }

    private boolean isConfirmEnable() {
        // Only checks for non-empty text, not for a parseable number. For example, min "50" with
        // max empty keeps confirm disabled.
        return (!TextUtils.isEmpty(mMinArea.getText().toString())) && (!TextUtils.isEmpty(mMaxArea.getText().toString()));
    }

    @Override
    public void onItemClick(FilterBean bean) {
        onFilterSelect(bean);
    }

    /**
     * A null entry is dropped. The fields are cleared only when a listener is set, and the cleared
     * text then disables confirm through the watcher.
     */
    private void onFilterSelect(FilterBean bean) {
        if (bean == null) return;
        if (mFilterSelectListener != null) {
            mMinArea.setText("");
            mMaxArea.setText("");
            mFilterSelectListener.onFilterSelect(mFilterWrapper.getFilterType(), bean);
        }
    }

    @Override
    public void setFilterSelectListener(IFilterSelectListener filterSelectListener) {
        mFilterSelectListener = filterSelectListener;
    }

    /**
     * Confirm is only clickable with both fields non-empty. Example: min "80" and max "60" give 80
     * > 60, so a toast says the minimum area cannot exceed the maximum and nothing is reported.
     * Min "60" and max "80" pass the check.
     */
    @Override
    public void onClick(View v) {
        String minAreaStr = mMinArea.getText().toString();
        String maxAreaStr = mMaxArea.getText().toString();

        double minValue = MathUtils.parseDouble(minAreaStr);
        double maxValue = MathUtils.parseDouble(maxAreaStr);

        if (minValue > maxValue) {
            ToastUtils.showToast("最小面积范围不能大于最大面积范围");
            return;
        }
        FilterBean filterBean = new FilterBean();

        filterBean.setFilterType(mFilterWrapper.getFilterType());
        filterBean.put("minArea", minAreaStr);
        filterBean.put("maxArea", maxAreaStr);

        if (mFilterSelectListener != null) {
            // Clearing the select flag on every preset entry and refreshing the adapter makes the
            // list stop marking a preset once a typed range is reported.
            for (FilterBean filter : mFilterWrapper.getData()) {
                filter.setSelect(false);
            }
            mAreaFilterWrapperAdapter.notifyDataSetChanged();
            mFilterSelectListener.onFilterSelect(mFilterWrapper.getFilterType(), filterBean);
        }
    }


}
