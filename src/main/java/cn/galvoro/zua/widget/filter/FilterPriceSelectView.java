/*
 * Shows preset price ranges in a list beside two text fields for a custom minimum and maximum, and
 * reports either choice to one IFilterSelectListener. The reported filter type comes from the last
 * wrapper passed to update. Child views are bound in onFinishInflate, so the view must come from
 * inflation before update is called. The text watcher keeps the confirm button enabled only while
 * both fields hold text.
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

public class FilterPriceSelectView extends LinearLayout implements TextWatcher, FilterWrapperAdapter.IFilterItemClickListener, IFilterView, View.OnClickListener {
    private Context mContext;

    private ListView mPriceList;
    private EditText mMinPrice;
    private EditText mMaxPrice;
    private Button mConfirm;

    private FilterWrapperAdapter mPriceFilterWrapperAdapter;
    private IFilterSelectListener mFilterSelectListener;
    private FilterBean mFilterWrapper;


    public FilterPriceSelectView(Context context) {
        super(context);
        init(context);
    }

    public FilterPriceSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterPriceSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPriceList = (ListView) findViewById(R.id.priceList);
        mMinPrice = (EditText) findViewById(R.id.min_price);
        mMaxPrice = (EditText) findViewById(R.id.max_price);
        mConfirm = (Button) findViewById(R.id.confirm);
        mConfirm.setOnClickListener(this);

        mMaxPrice.addTextChangedListener(this);
        mMinPrice.addTextChangedListener(this);
    }

    /**
     * A null wrapper is ignored and the previous data stays. The adapter is created once, and
     * later calls only swap its items. Clearing both fields fires afterTextChanged, and confirm is
     * also disabled explicitly.
     */
    public void update(FilterBean filterWrapper) {
        if (filterWrapper == null) {
            return;
        }
        mFilterWrapper = filterWrapper;
        if (mPriceFilterWrapperAdapter == null) {
            mPriceFilterWrapperAdapter = new FilterLeftWrapperAdapter(mContext);
            mPriceFilterWrapperAdapter.setFilterItemClickListener(this);
            mPriceList.setAdapter(mPriceFilterWrapperAdapter);
        }
        mPriceFilterWrapperAdapter.setItems(filterWrapper.getData());
        mMinPrice.setText("");
        mMaxPrice.setText("");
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

    /**
     * Only emptiness is checked here; the numeric comparison happens in onClick.
     */
    private boolean isConfirmEnable() {
        return !TextUtils.isEmpty(mMinPrice.getText().toString()) && !TextUtils.isEmpty(mMaxPrice.getText().toString());
    }

    @Override
    public void onItemClick(FilterBean item) {
        onFilterSelect(item);
    }

    private void onFilterSelect(FilterBean bean) {
        if (bean == null || mFilterSelectListener == null) {
            return;
        }

        // mFilterWrapper must have been set by update before a click arrives. Clearing the fields
        // afterwards disables confirm through the text watcher.
        mFilterSelectListener.onFilterSelect(mFilterWrapper.getFilterType(), bean);
        mMinPrice.setText("");
        mMaxPrice.setText("");
    }

    @Override
    public void setFilterSelectListener(IFilterSelectListener filterSelectListener) {
        mFilterSelectListener = filterSelectListener;
    }

    /**
     * Only the confirm button is registered, so every click is a confirm. For example, min 500 and
     * max 200 show a toast and stop, while min 100 and max 300 build a FilterBean holding both
     * strings under minPrice and maxPrice.
     */
    @Override
    public void onClick(View v) {
        String min = mMinPrice.getText().toString();
        String max = mMaxPrice.getText().toString();

        if (MathUtils.parseDouble(min) > MathUtils.parseDouble(max)) {
            ToastUtils.showToast("最小价格区间不能大于最大价格区间");
            return;
        }

        FilterBean filterBean = new FilterBean();
        filterBean.setFilterType(mFilterWrapper.getFilterType());
        filterBean.put("minPrice", min);
        filterBean.put("maxPrice", max);

        if (mFilterSelectListener != null) {

            // Preset rows are unselected before the custom range is sent, so the list shows no
            // preset as chosen. Nothing changes when no listener is set.
            for (FilterBean filterItem : mFilterWrapper.getData()) {
                filterItem.setSelect(false);
            }
            mPriceFilterWrapperAdapter.notifyDataSetChanged();

            mFilterSelectListener.onFilterSelect(mFilterWrapper.getFilterType(), filterBean);
        }
    }
}
