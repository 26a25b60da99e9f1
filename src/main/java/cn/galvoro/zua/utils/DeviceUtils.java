/*
 * Gives null for any context passed to getDeviceId.
 */
package cn.galvoro.zua.utils;

import android.content.Context;

/**
 *
 * 设备辅助类
 */

public class DeviceUtils {
    public static String getDeviceId(Context context){
        return null;
    }
}
