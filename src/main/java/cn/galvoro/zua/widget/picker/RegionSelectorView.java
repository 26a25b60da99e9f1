/*
 * Wraps a three-column linked options picker that chooses province, city and district RegionBeans
 * from nested lists the caller supplies. The picker is built in the constructor; showDialog,
 * dismiss and isShow then act on it, and each of them tolerates a picker that was never built.
 * Entry i of data2 holds the children of data1.get(i), and entry [i][j] of data3 holds the
 * children of data2.get(i).get(j). On confirmation the three positions are mapped back through
 * that nesting and passed to the listener.
 */
package cn.galvoro.zua.widget.picker;

import android.content.Context;
import android.view.View;

import cn.galvoro.zua.bean.RegionBean;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.List;

/**
 * 省市区三级联动选择器
 */
public class RegionSelectorView {

    private Context context;
    /**
     * No shown code reassigns this field, so the picker always shows this title.
     */
    private String title = "请选择";
    private OnSelectListener mOnSelectListener;
    private OptionsPickerView optionsPickerView;

    private List<RegionBean> data1;
    private List<List<RegionBean>> data2;
    private List<List<List<RegionBean>>> data3;

    public RegionSelectorView(Context mContext, List<RegionBean> data1, List<List<RegionBean>> data2, List<List<List<RegionBean>>> data3, OnSelectListener OnSelectListener) {
        this.context = mContext;
        this.data1 = data1;
        this.data2 = data2;
        this.data3 = data3;
        this.mOnSelectListener = OnSelectListener;
        initThreeSelector();
    }

    @SuppressWarnings("unchecked")
    private void initThreeSelector() {
        // If any level is empty, optionsPickerView stays null: showDialog and dismiss then do
        // nothing and isShow returns false.
        if (data1.size() <= 0 || data2.size() <= 0 || data3.size() <= 0) {
            return;
        }

        optionsPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int optionsPosition1, int optionsPosition2, int optionsPosition3, View v) {
                // For example, positions 1, 0, 3 give data1[1], data2[1][0] and data3[1][0][3].
                mOnSelectListener.OnSelectData(data1.get(optionsPosition1), data2.get(optionsPosition1).get(optionsPosition2), data3.get(optionsPosition1).get(optionsPosition2).get(optionsPosition3));
            }
        }).setTitleText(title)
                .setSelectOptions(0, 0, 0)
                .setCyclic(false, false, false)
                .build();
        // The wheels and the callback lookup share these lists, so they must keep the same nested
        // shape.
        optionsPickerView.setPicker(data1, data2, data3);
    }

    public void showDialog() {
        if (optionsPickerView != null) {
            optionsPickerView.show();
        }
    }

    public void dismiss() {
        if (optionsPickerView != null) {
            optionsPickerView.dismiss();
        }
    }

    public boolean isShow() {
        return optionsPickerView == null ? false : optionsPickerView.isShowing();
    }

    public interface OnSelectListener {
        public void OnSelectData(RegionBean RegionBean1, RegionBean RegionBean2, RegionBean RegionBean3);
    }
}
