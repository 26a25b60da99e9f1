/*
 * Drives the home-page filter picker in one of two modes, chosen by the constructor: a two-level
 * city/district picker or a one-level area picker. Each mode builds a FilterOptionsPickerView with
 * a custom layout, and initViews wires that layout's district and area labels, its search button
 * and the mode-switch taps. When the picker reports a selection, the callback records the chosen
 * FilterBean and a display name and updates the matching label. It asks the delegate to search
 * only when the picker sets requestData. Callers read the result through getCurrentFilter and
 * getCurrentSelectorName.
 */
package cn.galvoro.zua.widget.picker;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.FilterBean;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页筛选选择器：city/district两级联动，或单级area
 */
public class HomeSelectorView {

    private static final int TYPE_REGION = 1;
    private static final int TYPE_AREA = 2;
    /**
     * Display text of the latest selection; null until the first selection callback runs.
     */
    private String mFilterName;
    private int mType;
    private Context mContext;
    private IHomeSelectorListener mDelegateListener;
    private List<FilterBean> mAllCity;
    /**
     * Parallel to mAllCity by index: entry i lists the districts of city i.
     */
    private List<List<FilterBean>> mAllDistrict;
    private List<FilterBean> mAllArea;
    /**
     * Both labels come from the custom layout and stay null until its callback runs initViews.
     */
    private TextView mDistrict, mArea;

    private FilterOptionsPickerView mOptionsPickerView;
    /**
     * Latest chosen entry; null until the first selection.
     */
    private FilterBean mCurrentFilter;

    public HomeSelectorView(Context context, List<FilterBean> data1, List<List<FilterBean>> data2, IHomeSelectorListener mDelegateListener) {
        mContext = context;
        // A null input becomes an empty list, so the size check in initRegionSelector returns
        // early instead of throwing.
        mAllCity = data1 == null ? new ArrayList<FilterBean>() : data1;
        mAllDistrict = data2 == null ? new ArrayList<List<FilterBean>>() : data2;
        initRegionSelector();
        // The callbacks read mDelegateListener when they run, not when they are built, so a
        // delegate set after building still takes effect.
        setDelegateListener(mDelegateListener);
        mType = TYPE_REGION;
    }

    public HomeSelectorView(Context context, List<FilterBean> data1, IHomeSelectorListener mDelegateListener) {
        mContext = context;
        mAllArea = data1 == null ? new ArrayList<FilterBean>() : data1;
        initAreaSelector();
        setDelegateListener(mDelegateListener);
        mType = TYPE_AREA;
    }

    public void setDelegateListener(IHomeSelectorListener mDelegateListener) {
        this.mDelegateListener = mDelegateListener;
    }

    @SuppressWarnings("unchecked")
    private void initRegionSelector() {
        // With no cities or no districts, mOptionsPickerView stays null: the show methods and
        // dismiss then do nothing and isShow returns false.
        if (mAllCity.size() <= 0 || mAllDistrict.size() <= 0) {
            return;
        }

        mOptionsPickerView = new FilterOptionsPickerView.Builder(mContext, new FilterWheelOptions.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int optionsPosition1, int optionsPosition2, int optionsPosition3, boolean requestData) {
                // Takes the district at row optionsPosition2 under city optionsPosition1 and
                // writes that city's id into it as parent id. This changes the shared list element
                // itself.
                mCurrentFilter = mAllDistrict.get(optionsPosition1).get(optionsPosition2);
                mCurrentFilter.setParentId(mAllCity.get(optionsPosition1).getId());
                // For example, city "A" and district "B" give "A B".
                mFilterName = String.format("%s %s", mAllCity.get(optionsPosition1).getName(), mCurrentFilter.getName());
                // When requestData is false, the selection and label still update but no search
                // runs.
                if (requestData && mDelegateListener != null) {
                    mDelegateListener.doSearch();
                }
                mDistrict.setText(mFilterName);
            }
        }).setSelectOptions(0, 0)
                .setCyclic(false, false, false)
                .setLayoutRes(R.layout.picker_home_selector, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        initViews(v);
                        // Marks the district label as selected to show that region mode is active.
                        mDistrict.setSelected(true);
                    }
                })
                .build();
        mOptionsPickerView.setPicker(mAllCity, mAllDistrict);
    }

    @SuppressWarnings("unchecked")
    private void initAreaSelector() {
        if (mAllArea.size() <= 0) {
            return;
        }

        mOptionsPickerView = new FilterOptionsPickerView.Builder(mContext, new FilterWheelOptions.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int optionsPosition1, int optionsPosition2, int optionsPosition3, boolean requestData) {
                // Only the first wheel position is used, because this mode has a single level.
                mCurrentFilter = mAllArea.get(optionsPosition1);
                mFilterName = mCurrentFilter.getName();
                if (requestData && mDelegateListener != null) {
                    mDelegateListener.doSearch();
                }
                mArea.setText(mFilterName);
            }
        }).setSelectOptions(0, 0)
                .setCyclic(false, false, false)
                .setLayoutRes(R.layout.picker_home_selector, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        initViews(v);
                        // Marks the area label as selected to show that area mode is active.
                        mArea.setSelected(true);
                    }
                })
                .build();
        mOptionsPickerView.setPicker(mAllArea);
    }

    private void initViews(View v) {
        mDistrict = (TextView) v.findViewById(R.id.txt_district);
        mArea = (TextView) v.findViewById(R.id.txt_area);
        v.findViewById(R.id.search).setOnClickListener(view -> mOptionsPickerView.returnData());
        // Tapping a label asks the delegate to switch modes; with no delegate the tap is ignored.
        mDistrict.setOnClickListener(view -> {
            if (mDelegateListener != null) {
                mDelegateListener.switchDistrict();
            }
        });
        mArea.setOnClickListener(view -> {
            if (mDelegateListener != null) {
                mDelegateListener.switchArea();
            }
        });
    }

    /**
     * Writes filterName to the area label only when the name is non-empty and the layout has been
     * inflated, then opens the picker if one was built.
     */
    public void showRegion(String filterName) {
        if (!TextUtils.isEmpty(filterName) && mArea != null) {
            mArea.setText(filterName);
        }
        if (mOptionsPickerView != null) {
            mOptionsPickerView.show();
        }
    }

    /**
     * Writes filterName to the district label under the same conditions, then opens the picker if
     * one was built.
     */
    public void showArea(String filterName) {
        if (!TextUtils.isEmpty(filterName) && mDistrict != null) {
            mDistrict.setText(filterName);
        }
        if (mOptionsPickerView != null) {
            mOptionsPickerView.show();
        }
    }

    public String getCurrentSelectorName() {
        return mFilterName;
    }

    public FilterBean getCurrentFilter() {
        return mCurrentFilter;
    }

    public boolean isShow() {
        // Returns false when no picker was built because the input was empty.
        return mOptionsPickerView == null ? false : mOptionsPickerView.isShowing();
    }

    public void dismiss() {
        if (mOptionsPickerView != null) {
            mOptionsPickerView.dismiss();
        }
    }

    public interface IHomeSelectorListener {
        void doSearch();

        void switchDistrict();

        void switchArea();
    }
}
