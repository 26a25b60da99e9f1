/*
 * Format checks for phone numbers, email addresses and ID card numbers by regex; all trim the
 * input, and null always gives false.
 */
package cn.galvoro.zua.utils;

import java.util.regex.Pattern;

/**
 *
 * 输入校验
 */

public class VerifyTool {

    /**
     * 11位，以1开头，第二位3-9
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private static final Pattern EMAIL =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * 15位数字，或者17位数字加一位数字或X
     */
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[0-9Xx])$");

    /**
     * @return true 是手机号，例如 "13800138000"
     */
    public static boolean isMobileNO(String mobile) {
        // Trimming means " 13800138000 " also matches.
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    /**
     * @return true 是邮箱地址
     */
    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * 只校验身份证号的格式，不校验地区码、生日和校验位
     * @return true 是身份证号
     */
    public static boolean IsIdCard(String idCard) {
        return idCard != null && ID_CARD.matcher(idCard.trim()).matches();
    }
}
