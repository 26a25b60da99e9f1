/*
 * Builds a vertical calendar with a fixed row of seven weekday headers, Sunday first, above a
 * scrollable ExpandListView whose MonthAdapter shows one item per month. setRangeMonth turns two
 * millisecond timestamps into month CalendarDate objects, each holding its day cells. Blank
 * leading cells put day 1 under its weekday column. Days before the start day and after the end
 * day are marked disabled. The CalendarDate objects for the exact start and end days go to the
 * adapter as the selectable range. The adapter is created during construction, so the public
 * setters work on any built instance.
 */
package cn.galvoro.zua.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.galvoro.zua.utils.DensityUtil;
import cn.galvoro.zua.utils.LogUtils;
import cn.galvoro.zua.widget.expand.ExpandListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日历控件
 */
public class CalendarView extends LinearLayout {
    private static final String TAG = LogUtils.makeLogTag(CalendarView.class);
    private MonthAdapter mAdapter;
    private ExpandListView mCalendarList;
    private Context mContext;
    /**
     * Parses the zero-padded "yyyy-MM-dd" strings built by getWeekOffset(int, int, int).
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Header labels in column order, Sunday at column 0, which must match the offsets returned by
     * getWeekOffset(int).
     */
    private String[] mAllWeek = {"日", "一", "二", "三", "四", "五", "六"};


    public CalendarView(Context context) {
        super(context);
        init(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The week row is added before the container, so in this vertical layout it sits above the
     * month list; mAdapter only exists once initContainer has run.
     */
    private void init(Context context) {
        this.mContext = context;
        this.setOrientation(VERTICAL);
        initWeekView();
        initContainer();
    }

    private void initContainer() {
        ScrollView scrollView = new ScrollView(mContext);
        scrollView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mCalendarList = new ExpandListView(mContext);
        mCalendarList.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        scrollView.addView(mCalendarList);
        addView(scrollView);
        mAdapter = new MonthAdapter(mContext);
        mCalendarList.setAdapter(mAdapter);
    }

    private void initWeekView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.HORIZONTAL);
        // The header row is 48dp tall, converted to pixels; each label gets width 0 and weight 1,
        // so the seven columns split the width equally.
        root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp2px(mContext, 48.0F)));
        LinearLayout.LayoutParams weekLp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0F);
        for (String week : mAllWeek) {
            TextView weekTv = new TextView(mContext);
            weekTv.setGravity(Gravity.CENTER);
            weekTv.setText(week);
            weekTv.setLayoutParams(weekLp);
            root.addView(weekTv);
        }
        addView(root);
    }

    public void setCalendarSelectListener(MonthAdapter.ICalendarSelectListener listener) {
        mAdapter.setCalendarSelectListener(listener);
    }

    /**
     * 设置日期范围
     */
    public void setRangeMonth(long start, long end) {
        LogUtils.e(TAG, "start:" + start + ",end:" + end);
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeInMillis(start);
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(end);
        int startYear = startDate.get(Calendar.YEAR);
        int endYear = endDate.get(Calendar.YEAR);
        int startDay = startDate.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based; adding 1 gives the 1..12 months used by CalendarDate,
        // getWeekOffset and getMonthDays.
        int startMonth = startDate.get(Calendar.MONTH) + 1;
        int endMonth = endDate.get(Calendar.MONTH) + 1;
        int endDay = endDate.get(Calendar.DAY_OF_MONTH);
        List<CalendarDate> datas = new ArrayList<>();
        CalendarDate startMonthDate = null;
        CalendarDate endMonthDate = null;
        // Example: start 2020-11-15 and end 2021-02-03 give months 11 and 12 of 2020, then 1 and 2
        // of 2021, four items in all; an end year before the start year produces no months and
        // leaves both range days null.
        for (int currentYear = startYear; currentYear <= endYear; currentYear++) {
            int currentStartMonth = 1;
            int currentEndMonth = 12;
            if (currentYear == startYear) {
                currentStartMonth = startMonth;
            }
            if (currentYear == endYear) {
                currentEndMonth = endMonth;
            }
            for (int currentMonth = currentStartMonth; currentMonth <= currentEndMonth; currentMonth++) {
                CalendarDate date = new CalendarDate();
                date.setYear(currentYear);
                date.setMonth(currentMonth);
                List<CalendarDate> allDays = new ArrayList<>();
                // The number of blank cells before day 1 equals the first day's weekday column; a
                // month starting on a Wednesday gets 3 cells with day 0, all disabled.
                int weekOffset = getWeekOffset(currentYear, currentMonth, 1);
                int monthDays = getMonthDays(currentYear, currentMonth);
                for (int offset = 0; offset < weekOffset; offset++) {
                    CalendarDate invalidDate = new CalendarDate();
                    invalidDate.setMonth(currentMonth);
                    invalidDate.setYear(currentYear);
                    invalidDate.setDay(0);
                    invalidDate.setDisabled(true);
                    allDays.add(invalidDate);
                }
                //填充日期
                for (int day = 1; day <= monthDays; day++) {
                    CalendarDate calendarDate = new CalendarDate();
                    calendarDate.setMonth(currentMonth);
                    calendarDate.setYear(currentYear);
                    calendarDate.setDay(day);
                    // Only the first month disables days before startDay, and it records the start
                    // day object; when start and end share a month, both this check and the next
                    // one apply.
                    if (currentYear == startYear && currentMonth == startMonth) {
                        if (day < startDay) {
                            calendarDate.setDisabled(true);
                        } else if (day == startDay) {
                            startMonthDate = calendarDate;
                        }
                    }
                    // Only the last month disables days after endDay and records the end day
                    // object.
                    if (currentYear == endYear && currentMonth == endMonth) {
                        if (day > endDay) {
                            calendarDate.setDisabled(true);
                        } else if (day == endDay) {
                            endMonthDate = calendarDate;
                        }
                    }
                    allDays.add(calendarDate);
                }
                date.setAllDays(allDays);
                datas.add(date);
            }
        }
        // The range is handed over before the items, so the adapter knows the selectable ends when
        // rows are bound; if the loops never reach those days the range stays null.
        mAdapter.setRangeDate(startMonthDate, endMonthDate);
        mAdapter.setItems(datas, false);
    }

    /**
     * Builds a zero-padded date string, for example 2021, 2, 1 giving "2021-02-01", then parses it
     * in the default time zone and maps its weekday to a column; if parsing fails it returns 0,
     * the Sunday column.
     */
    protected int getWeekOffset(int y, int m, int d) {
        StringBuilder builder = new StringBuilder();
        builder.append(y).append("-");
        if (m < 10) builder.append("0");
        builder.append(m).append("-");
        if (d < 10) builder.append("0");
        builder.append(d);
        try {
            Date date = mDateFormat.parse(builder.toString());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return getWeekOffset(calendar.get(Calendar.DAY_OF_WEEK));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Maps Calendar.SUNDAY through SATURDAY to columns 0 through 6; any other value also returns
     * 0.
     */
    protected int getWeekOffset(int weekNumber) {
        switch (weekNumber) {
            case Calendar.SUNDAY:
                return 0;
            case Calendar.MONDAY:
                return 1;
            case Calendar.TUESDAY:
                return 2;
            case Calendar.WEDNESDAY:
                return 3;
            case Calendar.THURSDAY:
                return 4;
            case Calendar.FRIDAY:
                return 5;
            case Calendar.SATURDAY:
                return 6;
        }
        return 0;
    }

    /**
     * 判断是否是闰年
     */
    private boolean isLeapYear(int year) {
        // Gregorian rule: divisible by 4 but not by 100, or divisible by 400; so 2024 and 2000 are
        // leap years, 1900 is not.
        if (((year % 4 == 0) && !(year % 100 == 0)) || (year % 400 == 0)) {
            return true;
        }
        return false;
    }

    /**
     * month is 1-based; every value not listed, including 2 and anything out of range, gets
     * February's 28 or 29 days.
     */
    public int getMonthDays(int year, int month) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return isLeapYear(year) ? 29 : 28;
        }
    }

    public void show() {

    }

    public boolean isShow() {
        return false;
    }

    public void dismiss() {

    }
}
