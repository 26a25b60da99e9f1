/*
 * Passes caught exceptions to the Bugly CrashReport SDK so they are reported while the app keeps
 * running.
 */
package cn.galvoro.zua.crash;

import com.tencent.bugly.crashreport.CrashReport;

public class CrashHandler {

    public static void reportError(Throwable e) {
        CrashReport.postCatchedException(e);
    }

    public static void enableCrashReport(boolean enable) {

    }
}
