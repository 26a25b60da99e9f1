// Stand-in for the Hyphenate SDK's date helper (not runnable here): formats message times for the
// chat screens and the conversation list.
package com.hyphenate.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private static final long INTERVAL_IN_MILLISECONDS = 30 * 1000;

    private DateUtils() {
    }

    /**
     * "HH:mm" for today, "昨天 HH:mm" for yesterday, "M月d日 HH:mm" earlier this year, otherwise
     * "yyyy年M月d日 HH:mm".
     */
    public static String getTimestampString(Date date) {
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        String pattern;
        if (sameDay(then, now)) {
            pattern = "HH:mm";
        } else {
            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            if (sameDay(then, yesterday)) {
                pattern = "昨天 HH:mm";
            } else if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                pattern = "M月d日 HH:mm";
            } else {
                pattern = "yyyy年M月d日 HH:mm";
            }
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** True when the two times are less than 30 seconds apart (no new time label is shown). */
    public static boolean isCloseEnough(long time1, long time2) {
        return Math.abs(time1 - time2) < INTERVAL_IN_MILLISECONDS;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
