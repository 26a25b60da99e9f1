// Stand-in for the JPush SDK (not runnable here): keeps the alias set by the app and lets a test
// send the broadcast JPush sends when the user opens a notification.
// Test hooks: getStoredAlias(), openNotification(Context, String extraJson),
// receiveNotification(Context, String extraJson), reset().
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";

    private static volatile boolean sInited;
    private static volatile String sAlias;
    private static int sNextNotificationId = 1;

    private JPushInterface() {
    }

    public static void init(Context context) {
        sInited = true;
    }

    /**
     * Does nothing here. The real SDK uses this call to turn its debug logging on or off.
     */
    public static void setDebugMode(boolean debug) {
    }

    public static boolean isInited() {
        return sInited;
    }

    /** Keeps the alias (the sequence number is not used by the stand-in). */
    public static void setAlias(Context context, int sequence, String alias) {
        // The real SDK sets the alias on its server asynchronously and reports the result with the
        // sequence number. Here the alias is stored at once and no result is reported.
        sAlias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        sAlias = null;
    }

    // ---- test hooks (not in the real SDK) ----

    /** The alias last set, or null after deleteAlias / reset. */
    public static String getStoredAlias() {
        return sAlias;
    }

    /**
     * Sends the notification-opened broadcast to the app's own receivers, with the given JSON as
     * the extra "cn.jpush.android.EXTRA" (left out when null) and a notification id. Idle the main
     * looper afterwards.
     */
    public static void openNotification(Context context, String extraJson) {
        send(context, ACTION_NOTIFICATION_OPENED, extraJson);
    }

    /** Sends the broadcast JPush sends when a notification arrives; idle the main looper afterwards. */
    public static void receiveNotification(Context context, String extraJson) {
        send(context, ACTION_NOTIFICATION_RECEIVED, extraJson);
    }

    private static void send(Context context, String action, String extraJson) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        if (extraJson != null) intent.putExtra(EXTRA_EXTRA, extraJson);
        synchronized (JPushInterface.class) {
            intent.putExtra(EXTRA_NOTIFICATION_ID, sNextNotificationId++);
        }
        context.sendBroadcast(intent);
    }

    public static void reset() {
        sInited = false;
        sAlias = null;
    }
}
