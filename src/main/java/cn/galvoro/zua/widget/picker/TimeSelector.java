/*
 * Keeps the range in mStartDate and mEndDate and the last confirmed time in mSelectDate, all cut
 * to whole minutes. show builds the dialog once, then sets the pickers to the last confirmed time
 * or to now, clamped into the range. Every turn of a column reads all five columns back into a
 * Calendar, clamps it, and rebuilds each column's bounds through updatePickers, so the columns
 * always describe a time inside the range. Confirming reads and clamps once more and passes the
 * Date to the listener.
 */
package cn.galvoro.zua.widget.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间选择器：年、月、日、时、分五列，限定在 setRangeDate 给出的范围内（到分钟）。
 * The picked time (seconds 0) goes to the listener on confirm and is shown again on the next open.
 */
public class TimeSelector {

    private Context mContext;
    private OnTimeSelectorListener mListener;

    /**
     * Inclusive bounds with seconds and milliseconds zeroed by toMinute, so clamp compares whole
     * minutes.
     */
    private Calendar mStartDate;
    private Calendar mEndDate;
    /**
     * The last confirmed time; null until the first confirm, when the picker opens at now.
     */
    private Calendar mSelectDate;

    /**
     * Created on the first show and then reused, so its pickers keep their views between openings.
     */
    private AlertDialog mDialog;
    private NumberPicker mYear, mMonth, mDay, mHour, mMinute;

    public TimeSelector(Context context, OnTimeSelectorListener listener) {
        mContext = context;
        mListener = listener;
        // The default range is ten years either side of the construction time, and it stays until
        // setRangeDate is called.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.YEAR, -10);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 10);
        setRangeDate(start, end);
    }

    /**
     * Sets the first and last selectable time; a start after the end is swapped.
     */
    public void setRangeDate(Calendar start, Calendar end) {
        // A null bound leaves the previous range unchanged.
        if (start == null || end == null) {
            return;
        }
        // toMinute works on copies, so later changes to the caller's Calendars do not move the
        // range.
        Calendar first = toMinute(start);
        Calendar last = toMinute(end);
        if (first.after(last)) {
            Calendar temp = first;
            first = last;
            last = temp;
        }
        mStartDate = first;
        mEndDate = last;
    }

    public void show() {
        if (mDialog == null) {
            mDialog = new AlertDialog.Builder(mContext)
                    .setTitle("请选择时间")
                    .setView(createContentView())
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onConfirm();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create();
        }
        // Now is cut to the minute so it compares cleanly with the bounds. A stored confirmation
        // is clamped again too, since the range may have changed after it was made.
        Calendar current = mSelectDate != null ? mSelectDate : toMinute(Calendar.getInstance());
        updatePickers(clamp(current));
        mDialog.show();
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    private void onConfirm() {
        // The result is either the new Calendar from readPickers or a clone of a bound, never a
        // caller's object.
        mSelectDate = clamp(readPickers());
        if (mListener != null) {
            // The Date is always at second 0, since readPickers clears every field and never sets
            // the seconds.
            mListener.onTimeSelectListener(mSelectDate.getTime());
        }
    }

    private LinearLayout createContentView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER);
        // One listener serves all five columns, so any turn rebuilds every column.
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The bounds of the finer columns depend on the coarser ones.
                updatePickers(clamp(readPickers()));
            }
        };
        mYear = addColumn(root, "年", listener);
        mMonth = addColumn(root, "月", listener);
        mDay = addColumn(root, "日", listener);
        mHour = addColumn(root, "时", listener);
        mMinute = addColumn(root, "分", listener);
        return root;
    }

    private NumberPicker addColumn(LinearLayout root, String unit, NumberPicker.OnValueChangeListener listener) {
        NumberPicker picker = new NumberPicker(mContext);
        // Wrapping is off, so turning past one end cannot jump to the other end of the range.
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(listener);
        root.addView(picker, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView unitView = new TextView(mContext);
        unitView.setText(unit);
        root.addView(unitView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return picker;
    }

    /**
     * The columns as a time; a day past the month's end becomes its last day.
     */
    private Calendar readPickers() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, seconds and milliseconds included, before the columns are
        // applied.
        calendar.clear();
        // The day is set to 1 first so getActualMaximum reports the length of the chosen month;
        // the column is 1-based, while Calendar months start at 0.
        calendar.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        // Example: day 31 with month column 4 gives maxDay 30, so the day becomes 30.
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(mDay.getValue(), maxDay));
        calendar.set(Calendar.HOUR_OF_DAY, mHour.getValue());
        calendar.set(Calendar.MINUTE, mMinute.getValue());
        return calendar;
    }

    /**
     * Sets each column's bounds for the given time (which is inside the range) and its value.
     */
    private void updatePickers(Calendar date) {
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH);
        int day = date.get(Calendar.DAY_OF_MONTH);
        int hour = date.get(Calendar.HOUR_OF_DAY);

        // Each finer column is narrowed only while every coarser column sits on the first or last
        // value of the range.
        setColumn(mYear, mStartDate.get(Calendar.YEAR), mEndDate.get(Calendar.YEAR), year);

        boolean startYear = year == mStartDate.get(Calendar.YEAR);
        boolean endYear = year == mEndDate.get(Calendar.YEAR);
        // Example: if the range starts in month 10 of some year and that year is shown, the month
        // column runs from 10 to 12; in any later year that is not the end year, it runs from 1 to
        // 12.
        setColumn(mMonth, startYear ? mStartDate.get(Calendar.MONTH) + 1 : 1,
                endYear ? mEndDate.get(Calendar.MONTH) + 1 : 12, month + 1);

        boolean startMonth = startYear && month == mStartDate.get(Calendar.MONTH);
        boolean endMonth = endYear && month == mEndDate.get(Calendar.MONTH);
        // Otherwise the day column runs to the actual length of the shown month, such as 28 or 29
        // for February depending on the year.
        setColumn(mDay, startMonth ? mStartDate.get(Calendar.DAY_OF_MONTH) : 1,
                endMonth ? mEndDate.get(Calendar.DAY_OF_MONTH) : date.getActualMaximum(Calendar.DAY_OF_MONTH), day);

        boolean startDay = startMonth && day == mStartDate.get(Calendar.DAY_OF_MONTH);
        boolean endDay = endMonth && day == mEndDate.get(Calendar.DAY_OF_MONTH);
        // The hour column is bounded by the range only on its first or last day; any other day
        // gets 0 to 23.
        setColumn(mHour, startDay ? mStartDate.get(Calendar.HOUR_OF_DAY) : 0,
                endDay ? mEndDate.get(Calendar.HOUR_OF_DAY) : 23, hour);

        boolean startHour = startDay && hour == mStartDate.get(Calendar.HOUR_OF_DAY);
        boolean endHour = endDay && hour == mEndDate.get(Calendar.HOUR_OF_DAY);
        setColumn(mMinute, startHour ? mStartDate.get(Calendar.MINUTE) : 0,
                endHour ? mEndDate.get(Calendar.MINUTE) : 59, date.get(Calendar.MINUTE));
    }

    private void setColumn(NumberPicker picker, int min, int max, int value) {
        // Widening first avoids a transient min > max while the bounds move.
        picker.setMinValue(Math.min(min, picker.getMinValue()));
        picker.setMaxValue(Math.max(max, picker.getMaxValue()));
        // Narrows to the target bounds after widening; for example, going from 1 to 12 over to 20
        // to 31 passes through 1 to 31, never through a minimum of 20 with a maximum of 12.
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // The value always lies within the new bounds, since updatePickers receives a clamped
        // date.
        picker.setValue(value);
        // Changing the bounds may turn wrapping back on.
        picker.setWrapSelectorWheel(false);
    }

    private Calendar clamp(Calendar date) {
        // A bound is returned as a clone, so later edits to the result cannot move the range; a
        // date inside the range comes back as the same object.
        if (date.before(mStartDate)) {
            return (Calendar) mStartDate.clone();
        }
        if (date.after(mEndDate)) {
            return (Calendar) mEndDate.clone();
        }
        return date;
    }

    private static Calendar toMinute(Calendar date) {
        // Cloned so the caller's Calendar keeps its seconds and milliseconds.
        Calendar copy = (Calendar) date.clone();
        copy.set(Calendar.SECOND, 0);
        copy.set(Calendar.MILLISECOND, 0);
        return copy;
    }

    public interface OnTimeSelectorListener {
        void onTimeSelectListener(Date date);
    }
}
