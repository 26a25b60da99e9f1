/*
 * Reads the active network from ConnectivityManager; getActiveNetworkInfo is package-private so
 * AppUtils.isSlowNetwork shares the same null-safe lookup.
 */
package cn.galvoro.zua.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 *
 * 网络连接辅助类
 */

public class NetConnectUtils {

    /**
     * @return true 当前有可用的网络连接
     */
    @SuppressWarnings("deprecation")
    public static boolean isNetConnected(Context context) {
        // A network that exists but is still connecting counts as not connected.
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * @return 当前活动的网络，没有或无权限读取时返回null
     */
    @SuppressWarnings("deprecation")
    static NetworkInfo getActiveNetworkInfo(Context context) {
        // Every failure, whether no context, no service or no permission, becomes null, which both
        // callers treat as having no network.
        if (context == null) {
            return null;
        }
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            return manager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return null;
        }
    }
}
