/* Stand-in for Android-PickerView 4.x (com.bigkoo): only the members Zua calls. */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A picker of a date and time with year (1900 to 2100), month, day, hour and minute wheels. It
 * starts at the time it was built (seconds dropped) and reports the selected time on confirm.
 */
public class TimePickerView extends BasePickerView {

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final OnTimeSelectListener mListener;
    private final Calendar mDate = Calendar.getInstance();

    public TimePickerView(Context context, String title, OnTimeSelectListener listener) {
        super(context, title);
        mListener = listener;
        mDate.set(Calendar.SECOND, 0);
        mDate.set(Calendar.MILLISECOND, 0);
    }

    @Override
    public void returnData() {
        if (mListener != null) {
            mListener.onTimeSelect(mDate.getTime(), getConfirmView());
        }
    }

    @Override
    protected void addWheels(LinearLayout row) {
        final Wheel year = addWheel(row);
        final Wheel month = addWheel(row);
        final Wheel day = addWheel(row);
        final Wheel hour = addWheel(row);
        final Wheel minute = addWheel(row);
        year.setItems(numbers(START_YEAR, END_YEAR, "年"), mDate.get(Calendar.YEAR) - START_YEAR, false);
        month.setItems(numbers(1, 12, "月"), mDate.get(Calendar.MONTH), true);
        hour.setItems(numbers(0, 23, "时"), mDate.get(Calendar.HOUR_OF_DAY), true);
        minute.setItems(numbers(0, 59, "分"), mDate.get(Calendar.MINUTE), true);
        fillDays(day);

        year.setOnChangeListener(new Wheel.OnChangeListener() {
            @Override
            public void onChange(int index) {
                setYearMonth(START_YEAR + index, mDate.get(Calendar.MONTH));
                fillDays(day);
            }
        });
        month.setOnChangeListener(new Wheel.OnChangeListener() {
            @Override
            public void onChange(int index) {
                setYearMonth(mDate.get(Calendar.YEAR), index);
                fillDays(day);
            }
        });
        day.setOnChangeListener(new Wheel.OnChangeListener() {
            @Override
            public void onChange(int index) {
                mDate.set(Calendar.DAY_OF_MONTH, index + 1);
            }
        });
        hour.setOnChangeListener(new Wheel.OnChangeListener() {
            @Override
            public void onChange(int index) {
                mDate.set(Calendar.HOUR_OF_DAY, index);
            }
        });
        minute.setOnChangeListener(new Wheel.OnChangeListener() {
            @Override
            public void onChange(int index) {
                mDate.set(Calendar.MINUTE, index);
            }
        });
    }

    /** Keeps the day inside the new month, e.g. 31 March becomes 30 April. */
    private void setYearMonth(int year, int month) {
        int day = mDate.get(Calendar.DAY_OF_MONTH);
        mDate.set(Calendar.DAY_OF_MONTH, 1);
        mDate.set(Calendar.YEAR, year);
        mDate.set(Calendar.MONTH, month);
        mDate.set(Calendar.DAY_OF_MONTH, Math.min(day, mDate.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    private void fillDays(Wheel day) {
        day.setItems(numbers(1, mDate.getActualMaximum(Calendar.DAY_OF_MONTH), "日"),
                mDate.get(Calendar.DAY_OF_MONTH) - 1, true);
    }

    private static List<String> numbers(int from, int to, String unit) {
        List<String> labels = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            labels.add(i + unit);
        }
        return labels;
    }
}
