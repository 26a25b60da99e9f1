/*
 * Time helpers: the moment one year back, and dates formatted as zero-padded text.
 */
package cn.galvoro.zua.utils;

import java.util.Calendar;
import java.util.Locale;

/**
 *
 * 时间辅助类
 */

public class TimeUtils {

    /**
     * @return 一年前的此刻（毫秒）
     */
    public static long getPrevYearTime() {
        Calendar calendar = Calendar.getInstance();
        // Calendar pins the day to the month's end, so a Feb 29 start lands on Feb 28 of the
        // previous year.
        calendar.add(Calendar.YEAR, -1);
        return calendar.getTimeInMillis();
    }

    /**
     * 月份从1开始，例如 (2020, 1, 5) 得到 "2020-01-05"
     */
    public static String convert(int year, int month, int day) {
        // Locale.US keeps the digits ASCII in every locale; values are not checked, so (2020, 13,
        // 40) formats as "2020-13-40".
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    /**
     * 月份从1开始，例如 (2020, 1, 5) 得到 "2020.01.05"
     */
    public static String convertDot(int year, int month, int day) {
        return String.format(Locale.US, "%04d.%02d.%02d", year, month, day);
    }
}
