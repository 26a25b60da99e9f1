package cn.galvoro.zua.utils;

/**
 *
 * 版本辅助类
 */

public class VersionUtils {

    /**
     * @return true 设备的SDK版本等于或者高于 Jelly Bean
     */
    public static boolean isJellyBean() {
        // Always returns true.
        return true;
    }
}
