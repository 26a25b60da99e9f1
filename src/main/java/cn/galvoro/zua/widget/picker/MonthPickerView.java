/*
 * Builds a one-column options picker that lists month counts from 1 to 120 and reports the chosen
 * Month to a listener. The constructor creates both the list and the picker, so show only opens a
 * dialog that already exists.
 */
package cn.galvoro.zua.widget.picker;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 月数选择器（1-120个月）
 */
public class MonthPickerView {

    private Context mContext;
    private OnMonthSelectListener mSelectListener;
    private OptionsPickerView mOptionsPickerView;

    private List<Month> mAllMonth;

    public MonthPickerView(Context mContext, OnMonthSelectListener OnSelectListener) {
        this.mContext = mContext;
        this.mSelectListener = OnSelectListener;
        initOptionsSelector();
    }

    private void initOptionsSelector() {
        // The list is kept in a field because the select callback maps wheel positions back into
        // it.
        mAllMonth = initMonths();
        mOptionsPickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int optionsPosition1, int optionsPosition2, int optionsPosition3, View v) {
                // With no listener, a selection is dropped.
                if (mSelectListener != null) {
                    // The wheel position is the list index: position 0 is 1 month and position 119
                    // is 120 months.
                    mSelectListener.onMonthSelect(mAllMonth.get(optionsPosition1));
                }
            }
        }).setTitleText(" ")
                .setSelectOptions(0, 0)
                .setCyclic(false, false, false)
                .build();
        mOptionsPickerView.setPicker(mAllMonth);
    }

    /**
     * Returns a new list on each call; the entry at index i holds i + 1.
     */
    public List<Month> initMonths() {
        List<Month> months = new ArrayList<>();
        for (int i = 1; i <= 120; i++) {
            months.add(new Month(i));
        }
        return months;
    }

    public void show() {
        if (mOptionsPickerView != null) {
            mOptionsPickerView.show();
        }
    }

    public interface OnMonthSelectListener {
        void onMonthSelect(Month month);
    }
}
