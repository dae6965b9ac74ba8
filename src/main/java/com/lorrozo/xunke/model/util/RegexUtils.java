/*
 * Format checks for Chinese mobile numbers, landline numbers and text containing Chinese
 * characters; a null input always fails.
 */
package com.lorrozo.xunke.model.util;

import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * 手机号: 1开头11位
     */
    public static boolean checkMobile(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    /**
     * 座机: 区号-号码-分机, 区号和分机可省
     */
    public static boolean checkPhone(String s) {
        // Matches, for example, "010-12345678-123": an optional area code starting with 0, a 7- or
        // 8-digit number not starting with 0, and an optional extension of up to 6 digits.
        return s != null && s.matches("(0\\d{2,3}-?)?[1-9]\\d{6,7}(-\\d{1,6})?");
    }

    /**
     * 是否含有汉字
     */
    public static boolean checkChinese(String s) {
        // find looks for any single character in U+4E00..U+9FA5 rather than requiring a full
        // match.
        return s != null && Pattern.compile("[\\u4e00-\\u9fa5]").matcher(s).find();
    }
}
