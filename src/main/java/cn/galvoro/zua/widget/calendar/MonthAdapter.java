/*
 * Adapter for an expandable list with one item per month; each item inflates a title and a
 * GridView backed by a new DayAdapter. Every day click arrives in onCalendarDateSelect. From there
 * a selected start and end pair is kept: each newly selected day is merged into the pair, other
 * days are cleared once both ends existed, and the pair is reported to ICalendarSelectListener.
 * Without a listener and a range from setRangeDate, clicks only toggle the day flag.
 */
package cn.galvoro.zua.widget.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.adapter.BaseExpandAdapter;
import cn.galvoro.zua.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 从开始日期到结束日期的所有月
 */
public class MonthAdapter extends BaseExpandAdapter<CalendarDate> implements DayAdapter.IDaySelectListener {
    private static final String TAG = LogUtils.makeLogTag(MonthAdapter.class);
    /**
     * Holds each DayAdapter made in getView, in creation order; the selection code fetches them by
     * month position.
     */
    private List<DayAdapter> mAdapters = new ArrayList<>();

    /**
     * The ends the user has picked so far; either may be null.
     */
    private CalendarDate mSelectStartDate;
    private CalendarDate mSelectEndDate;

    /**
     * First and last selectable days, as passed in by setRangeDate.
     */
    private CalendarDate mStartDate;
    private CalendarDate mEndDate;

    private ICalendarSelectListener mCalendarSelectListener;

    public MonthAdapter(Context context) {
        super(context);
    }

    /**
     * 设置可选的日期范围
     */
    public void setRangeDate(CalendarDate start, CalendarDate end) {
        this.mStartDate = start;
        this.mEndDate = end;
    }

    public void setCalendarSelectListener(ICalendarSelectListener listener) {
        this.mCalendarSelectListener = listener;
    }

    @Override
    public View getView(LayoutInflater inflater, int position, ViewGroup parent) {
        View view = inflater.inflate(R.layout.zua_item_calendar_month, null);
        TextView title = (TextView) view.findViewById(R.id.calendar_month);
        GridView dayGrid = (GridView) view.findViewById(R.id.calendar_day_list);
        CalendarDate month = getItem(position);
        title.setText(String.format("%1$d-%2$d", month.getYear(), month.getMonth()));
        // This adapter is the day listener, and position is passed as the month index used to look
        // the grid up later.
        DayAdapter adapter = new DayAdapter(getContext(), month.getAllDays(), this, position);
        mAdapters.add(adapter);
        dayGrid.setAdapter(adapter);
        return view;
    }

    /**
     * True when date1 is enabled and strictly earlier than date2, compared by year, then month,
     * then day; for example 2021-03-05 against 2021-03-09 gives true, and a disabled date1 always
     * gives false.
     */
    private boolean isBeforeSelect(CalendarDate date1, CalendarDate date2) {
        if (date1.isDisabled()) {
            return false;
        }
        if (date1.getYear() < date2.getYear()) {
            return true;
        } else {
            if (date1.getYear() == date2.getYear()) {
                if (date1.getMonth() < date2.getMonth()) {
                    return true;
                } else {
                    if (date1.getMonth() == date2.getMonth() && date1.getDay() < date2.getDay()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Mirror of isBeforeSelect: true only when an enabled date1 is strictly later than date2.
     */
    private boolean isBehindSelect(CalendarDate date1, CalendarDate date2) {
        if (date1.isDisabled()) {
            return false;
        }
        if (date1.getYear() > date2.getYear()) {
            return true;
        } else {
            if (date1.getYear() == date2.getYear()) {
                if (date1.getMonth() > date2.getMonth()) {
                    return true;
                } else {
                    if (date1.getMonth() == date2.getMonth() && date1.getDay() > date2.getDay()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onCalendarDateSelect(CalendarDate date, int month) {
        if (mCalendarSelectListener != null && mStartDate != null && mEndDate != null) {
            // For a one-day range, selecting reports that day as both ends and deselecting reports
            // null for both; only the clicked month redraws.
            if (isSameDate(mStartDate, mEndDate)) {
                if (date.isSelected()) {
                    mCalendarSelectListener.onCalendarSelect(mStartDate, mEndDate);
                } else {
                    mCalendarSelectListener.onCalendarSelect(null, null);
                }
                mAdapters.get(month).notifyDataSetChanged();
                return;
            }
            if (date.isSelected()) {
                updateCalendarDateSelect(date);
            } else {
                updateCalendarDateUnSelect(date);
            }

        }
    }

    /**
     * Clears whichever stored end matches the day, reports the remaining pair, then redraws the
     * first month holding a matching day.
     */
    private void updateCalendarDateUnSelect(CalendarDate date) {
        if (isSameDate(mSelectStartDate, date)) {
            mSelectStartDate = null;
        }
        if (isSameDate(mSelectEndDate, date)) {
            mSelectEndDate = null;
        }
        mCalendarSelectListener.onCalendarSelect(mSelectStartDate, mSelectEndDate);
        for (int i = 0; i < getItems().size(); i++) {
            CalendarDate month = getItem(i);
            List<CalendarDate> days = month.getAllDays();
            for (CalendarDate day : days) {
                if (isSameDate(day, date)) {
                    mAdapters.get(i).notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    private void updateCalendarDateSelect(CalendarDate date) {
        CalendarDate startDate = null;
        CalendarDate endDate = null;
        // A click on the range's last day becomes a candidate end; any other day becomes a
        // candidate start.
        if (isSameDate(date, mEndDate)) {
            endDate = date;
        } else {
            startDate = date;
        }
        //合并区间
        if (mSelectStartDate != null) {
            if (startDate != null && !isBeforeSelect(mSelectStartDate, startDate)) {
                if (isBehindSelect(mSelectStartDate, startDate)) {
                    endDate = mSelectStartDate;
                }
            } else {
                if (endDate == null) {
                    endDate = startDate;
                }
                startDate = mSelectStartDate;
            }
        }
        // If no end has been found yet, the stored end completes the pair, and the two swap when
        // the new start is later: with stored end Mar 9, clicking Mar 12 gives Mar 9 to Mar 12.
        if (mSelectEndDate != null) {
            if (endDate == null) {
                if (startDate != null && isBehindSelect(startDate, mSelectEndDate)) {
                    endDate = startDate;
                    startDate = mSelectEndDate;
                } else {
                    endDate = mSelectEndDate;
                }
            }
        }

        // This tests the pair as it was before the click: if both ends existed, every other day is
        // deselected and all months redraw; otherwise only the clicked day's month redraws.
        if (!(mSelectEndDate == null || mSelectStartDate == null)) {
            long start = System.currentTimeMillis();
            for (int i = 0; i < getItems().size(); i++) {
                List<CalendarDate> days = getItem(i).getAllDays();
                for (CalendarDate day : days) {
                    if (!isSameDate(day, startDate) && !isSameDate(day, endDate)) {
                        day.setSelected(false);
                    }
                }
                mAdapters.get(i).notifyDataSetChanged();
            }
            LogUtils.e(TAG, "const:" + (System.currentTimeMillis() - start));
        } else {
            for (int i = 0; i < getItems().size(); i++) {
                if (isSameMonth(getItem(i), date)) {
                    mAdapters.get(i).notifyDataSetChanged();
                }
            }
        }
        // The stored pair is replaced only after the redraw, then reported.
        mSelectStartDate = startDate;
        mSelectEndDate = endDate;
        mCalendarSelectListener.onCalendarSelect(startDate, endDate);
    }

    private boolean isSameMonth(CalendarDate date1, CalendarDate date2) {
        return date1 != null && date2 != null
                && date1.getYear() == date2.getYear()
                && date1.getMonth() == date2.getMonth();
    }

    /**
     * Null on either side gives false, so an unset end never matches a day.
     */
    private boolean isSameDate(CalendarDate date1, CalendarDate date2) {
        return date1 != null && date2 != null
                && date1.getYear() == date2.getYear()
                && date1.getMonth() == date2.getMonth()
                && date1.getDay() == date2.getDay();
    }

    /**
     * Receives the chosen ends; either or both may be null.
     */
    public interface ICalendarSelectListener {
        void onCalendarSelect(CalendarDate start, CalendarDate end);
    }
}
