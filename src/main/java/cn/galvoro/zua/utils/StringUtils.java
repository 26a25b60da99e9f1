/*
 * Small string helpers: float formatting without a zero fraction, byte counts as B/K/M/G text,
 * width-limited cutting where characters above 256 count double, and null-to-empty trimming.
 */
package cn.galvoro.zua.utils;

import java.text.DecimalFormat;

/**
 *
 * 字符串辅助类
 *
 */

public class StringUtils {

    /**
     * 格式化小数
     * 如果小数位是0,则去掉
     * @param f 小数
     * @return 格式化后的小数
     */
    public static String formatFloat(float f) {
        int intPart = (int) f;
        // 3.0f gives "3", while 3.5f keeps its fraction as "3.5".
        if (f != intPart) {
            return f + "";
        }
        return "" + intPart;
    }

    /**
     * 文件大小转换
     * @param size
     * @return
     */
    public static String sizeChange(long size){
        // The # pattern rounds to a whole number using DecimalFormat's default HALF_EVEN, so 1536
        // bytes (1.5 K) and 2560 bytes (2.5 K) both give "2K".
        DecimalFormat decimalFormat = new DecimalFormat("#");
        if(size < 1024){//字节
            return decimalFormat.format(size) + "B";
        }else if(size < 1024 * 1024){//KB
            return decimalFormat.format(size / 1024.0) + "K";
        } else if (size < 1024 * 1024 * 1024) {// MB
            return decimalFormat.format(size / (1024.0 * 1024)) + "M";
        } else {// GB
            return decimalFormat.format(size / (1024.0 * 1024 * 1024)) + "G";
        }
    }

    /**
     * 对字符串指定长度截取，其中汉字算两个字符
     * @param str
     * @param len
     * @return
     */
    public static String cutString(String str, int len){
        //记录总Byte数
        int counterOfDoubleByte = 0;
        //字符串转字符数组
        char[] b = str.toCharArray();
        for(int i = 0; i < b.length; i++){
            int tmp;
            if(b[i] > 256){
                tmp = 2;
                counterOfDoubleByte += 2;
            }else {
                tmp = 1;
                counterOfDoubleByte += 1;
            }

            // Stops when the running width equals len, or passes it by one on a double-width
            // character, which is then left out; "ab中" with len 3 counts 1, 2, 4 and returns "ab".
            if(counterOfDoubleByte == len){
                return str.substring(0, i + 1);
            }

            if(counterOfDoubleByte == len + 1 && tmp == 2){
                return str.substring(0, i);
            }
        }
        return str;

    }

    /**
     * null becomes "", so callers can use the result without a null check.
     */
    public static String filter(String s){
        if (s == null) {
            return "";
        }
        return s.trim();
    }

}
