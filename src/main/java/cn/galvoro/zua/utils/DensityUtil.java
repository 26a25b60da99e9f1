/*
 * Converts dp to pixels by the display density, rounding half up: 10dp at density 2.75 gives 27.5
 * + 0.5 = 28px.
 */
package cn.galvoro.zua.utils;

import android.content.Context;

/**
 *
 * 尺寸转换
 */

public class DensityUtil {

    /**
     * dp转px，四舍五入
     */
    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
