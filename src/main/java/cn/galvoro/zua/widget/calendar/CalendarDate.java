/*
 * Holds one calendar cell as plain mutable state: year, 1-based month, day, two flags, and a day
 * list for month items. Nothing here checks or derives values, so callers must keep month, day and
 * the list consistent.
 */
package cn.galvoro.zua.widget.calendar;

import java.util.List;

/**
 * One cell of the calendar: a day, or (with its day list set) a whole month.
 * Month is 1-based; day 0 marks a padding cell before the first day of the month.
 */
public class CalendarDate {

    private int mYear;
    private int mMonth;
    private int mDay;
    private boolean mDisabled;
    private boolean mSelected;
    /**
     * Days of the month, padding cells first; set only on month items.
     */
    private List<CalendarDate> mAllDays;

    public int getYear() {
        return mYear;
    }

    public void setYear(int year) {
        mYear = year;
    }

    public int getMonth() {
        return mMonth;
    }

    public void setMonth(int month) {
        mMonth = month;
    }

    public int getDay() {
        return mDay;
    }

    public void setDay(int day) {
        mDay = day;
    }

    public boolean isDisabled() {
        return mDisabled;
    }

    public void setDisabled(boolean disabled) {
        mDisabled = disabled;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    public List<CalendarDate> getAllDays() {
        return mAllDays;
    }

    /**
     * The list is stored as given, not copied, so later changes to it show through getAllDays.
     */
    public void setAllDays(List<CalendarDate> allDays) {
        mAllDays = allDays;
    }

    @Override
    public String toString() {
        // Month and day are printed without padding, and each flag is appended only when it is
        // set; a padding cell prints day 0.
        return "CalendarDate{" + mYear + "-" + mMonth + "-" + mDay
                + (mDisabled ? ", disabled" : "") + (mSelected ? ", selected" : "") + "}";
    }
}
