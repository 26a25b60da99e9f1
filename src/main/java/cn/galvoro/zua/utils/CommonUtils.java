/*
 * Returns the screen width and height in pixels from the context's display metrics; the context
 * must not be null.
 */
package cn.galvoro.zua.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 *
 * 通用辅助类
 */

public class CommonUtils {

    /**
     * @return 屏幕尺寸（像素），x为宽，y为高
     */
    public static Point getDisplaySize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
