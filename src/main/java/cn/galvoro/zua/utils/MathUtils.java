/*
 * Number helpers: parsing that returns a default instead of throwing, and arithmetic through
 * BigDecimal.
 */
package cn.galvoro.zua.utils;

import java.math.BigDecimal;

/**
 *
 * 数字辅助类：解析字符串和精确计算
 */

public class MathUtils {

    /**
     * @return 解析出的整数；null、空串或非法字符串返回0
     */
    public static int parseInt(String str) {
        return parseInt(str, 0);
    }

    /**
     * @return 解析出的整数；null、空串或非法字符串返回defValue
     */
    public static int parseInt(String str, int defValue) {
        if (str == null) {
            return defValue;
        }
        try {
            // Surrounding spaces are trimmed, so " 42 " gives 42; "4.2", "" and out-of-range text
            // such as "3000000000" all throw NumberFormatException and give defValue.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * @return 解析出的小数；null、空串或非法字符串返回0
     */
    public static double parseDouble(String str) {
        if (str == null) {
            return 0;
        }
        try {
            // "" and "abc" fall back to 0, while "NaN" and "Infinity" parse to those double
            // values.
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 精确比较两个数
     * @return -1 d1小于d2，0 相等，1 d1大于d2
     */
    public static int compareTo(double d1, double d2) {
        // BigDecimal.valueOf goes through Double.toString, and compareTo ignores scale, so 1.0 and
        // 1.00 compare equal; NaN or infinite inputs make valueOf throw NumberFormatException.
        return BigDecimal.valueOf(d1).compareTo(BigDecimal.valueOf(d2));
    }

    /**
     * 精确乘法，例如 3.5 × 120 = 420.0
     */
    public static double multiply(double d1, double d2) {
        // The factors are taken as their shortest decimal strings, so 0.1 × 3 gives 0.3, where
        // plain double multiplication gives 0.30000000000000004.
        return BigDecimal.valueOf(d1).multiply(BigDecimal.valueOf(d2)).doubleValue();
    }
}
