/*
 * Wraps android.util.Log so that every level goes through the single LOGGING_ENABLED switch and
 * drops null or empty messages. makeLogTag builds tags prefixed with zua_ for filtering.
 */
package cn.galvoro.zua.utils;

import android.util.Log;

/**
 *
 * 在logcat中生成方便过滤的日志tag
 *
 */

public class LogUtils {

    /**
     * Public and mutable; setting it false silences every level at once.
     */
    public static boolean LOGGING_ENABLED = true;

    private static final String LOG_PREFIX = "zua_";
    private static final int LOG_PREFIX_LENGTH = LOG_PREFIX.length();
    /**
     * Tags stay within 23 characters, which leaves 19 for the class name after the 4-character
     * prefix.
     */
    private static final int MAX_LOG_TAG_LENGTH = 23;

    public static String makeLogTag(String str){
        // Names over 19 characters are cut to 18, so a 25-character name becomes zua_ plus its
        // first 18 characters, 22 in all; "VersionManager" fits whole and gives
        // zua_VersionManager.
        if(str.length() > MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH){
            return LOG_PREFIX + str.substring(0, MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH - 1);
        }

        return LOG_PREFIX + str;
    }

    public static String makeLogTag(Class c){
        return makeLogTag(c.getSimpleName());
    }

    /**
     *
     * 只有在 LOGGING_ENABLED 为true且消息非空时，才进行Log
     *
     */
    public static void d(String tag, String msg) {
        if (isDebug(msg)) Log.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (isDebug(msg)) Log.d(tag, msg, tr);
    }

    public static void v(String tag, String msg) {
        if (isDebug(msg)) Log.v(tag, msg);
    }

    public static void v(String tag, String msg, Throwable tr) {
        if (isDebug(msg)) Log.v(tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        if (isDebug(msg)) Log.i(tag, msg);
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (isDebug(msg)) Log.i(tag, msg, tr);
    }

    /**
     *
     * warn级别
     */
    public static void w(String tag, String msg) {
        if (isDebug(msg)) Log.w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (isDebug(msg)) Log.w(tag, msg, tr);
    }

    /**
     *
     * error级别
     */
    public static void e(String tag, String msg) {
        if (isDebug(msg)) Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (isDebug(msg)) Log.e(tag, msg, tr);
    }

    private LogUtils() {
    }

    /**
     * Both conditions must hold, so an empty message is skipped even when logging is on.
     */
    private static boolean isDebug(String msg) {
        return LOGGING_ENABLED && !isEmptyMessage(msg);
    }

    private static boolean isEmptyMessage(String msg) {
        return msg == null || msg.length() == 0;
    }
}
