/*
 * Wraps a three-column linked options picker that chooses a province, a city and a district from
 * nested lists the caller supplies. The constructor stores the lists and builds the picker right
 * away, so showDialog only opens a dialog that already exists. The lists are parallel by index:
 * data2.get(i) holds the second-level entries under data1.get(i), and data3.get(i).get(j) holds
 * the third-level entries under those. When the user confirms, the three wheel positions are
 * mapped back through the same nesting and handed to the listener.
 */
package cn.galvoro.zua.widget.picker;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.galvoro.zua.bean.AddressBean;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.List;

/**
 * 省市区三级联动选择器
 */
public class AddressSelectorView {

    private Context context;
    /**
     * Used when the caller passes a null or empty title.
     */
    private String title = "请选择";
    private OnSelectListener mOnSelectListener;
    private OptionsPickerView optionsPickerView;

    private List<AddressBean> data1;
    private List<List<AddressBean>> data2;
    private List<List<List<AddressBean>>> data3;

    public AddressSelectorView(Context mContext, String title, List<AddressBean> data1, List<List<AddressBean>> data2, List<List<List<AddressBean>>> data3, OnSelectListener OnSelectListener) {
        this.context = mContext;
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
        }
        this.data1 = data1;
        this.data2 = data2;
        this.data3 = data3;
        this.mOnSelectListener = OnSelectListener;
        initThreeSelector();
    }

    @SuppressWarnings("unchecked")
    private void initThreeSelector() {
        // If any level is empty, no picker is built and optionsPickerView stays null, so a later
        // showDialog does nothing.
        if (data1.size() <= 0 || data2.size() <= 0 || data3.size() <= 0) {
            return;
        }

        optionsPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int optionsPosition1, int optionsPosition2, int optionsPosition3, View v) {
                // Each position indexes one level deeper: positions 2, 1, 0 give data1[2],
                // data2[2][1] and data3[2][1][0].
                mOnSelectListener.OnSelectData(data1.get(optionsPosition1), data2.get(optionsPosition1).get(optionsPosition2), data3.get(optionsPosition1).get(optionsPosition2).get(optionsPosition3));
            }
        }).setTitleText(title)
                .setSelectOptions(0, 0, 0)
                .setCyclic(false, false, false)
                .build();
        // The same nested lists drive both the wheel contents and the lookup in the callback
        // above, so they must keep the same shape.
        optionsPickerView.setPicker(data1, data2, data3);
    }

    public void showDialog() {
        if (optionsPickerView != null) {
            optionsPickerView.show();
        }
    }

    public interface OnSelectListener {
        public void OnSelectData(AddressBean AddressBean1, AddressBean AddressBean2, AddressBean AddressBean3);
    }
}
