/*
 * String helpers built around one emptiness rule, isEmptyStr, which isEmpty, isHasEmpty and
 * isEmptyDefault reuse. Also covers map value formatting, numeric checks, joining, an HMAC-SHA1
 * signature and AES encryption with Base64 output.
 */
package com.lorrozo.xunke.model.util;

import android.util.Base64;

import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class StringUtil {

    /**
     * null, 空白或 "null" 都算空
     */
    public static boolean isEmptyStr(String s) {
        // Only the exact text "null" matches, so " null " with spaces counts as not empty.
        return s == null || s.trim().length() == 0 || "null".equals(s);
    }

    /**
     * 全部为空时返回 true
     */
    public static boolean isEmpty(String... s) {
        // With no arguments this returns true.
        for (String str : s) {
            if (!isEmptyStr(str)) return false;
        }
        return true;
    }

    /**
     * 任意一个为空时返回 true
     */
    public static boolean isHasEmpty(String... s) {
        // With no arguments this returns false.
        for (String str : s) {
            if (isEmptyStr(str)) return true;
        }
        return false;
    }

    /**
     * 返回第一个不为空的值, 都为空时返回 ""
     */
    public static String isEmptyDefault(String... s) {
        // For example, isEmptyDefault(null, " ", "a") returns "a"; with no arguments it returns
        // "".
        for (String str : s) {
            if (!isEmptyStr(str)) return str;
        }
        return "";
    }

    public static String getValueStr(Map map, String key) {
        if (map == null || map.get(key) == null) return "";
        Object value = map.get(key);
        // Gson parses JSON numbers into Double, so a whole value prints without a fraction: 3.0
        // gives "3", while 3.5 stays "3.5".
        if (value instanceof Double && (Double) value == Math.floor((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return String.valueOf(value);
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isNumeric(String s) {
        return s != null && s.matches("\\d+");
    }

    public static boolean isNumber(String s) {
        // Digit strings that overflow int, such as "2147483648", fail here even though isNumeric
        // accepts them.
        if (!isNumeric(s)) return false;
        try {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String getNameFromPath(String path) {
        // A path without '/' gives lastIndexOf -1, so the whole string is returned.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static int getStringLens(String s) {
        // Counts code points, so a character outside the Basic Multilingual Plane counts as 1, not
        // 2.
        return s == null ? 0 : s.codePointCount(0, s.length());
    }

    public static String stringFilter(String s) {
        return s;
    }

    public static String list2String(List<String> list, String sep) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (String str : list) {
                // The separator goes only between items; a null or empty list gives "".
                if (sb.length() > 0) sb.append(sep);
                sb.append(str);
            }
        }
        return sb.toString();
    }

    /**
     * 腾讯云签名: Base64(HmacSHA1(original) + original)
     */
    public static String getYTKey(String original, String secretKey) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secretKey.getBytes("UTF-8"), "HmacSHA1"));
        byte[] hmac = mac.doFinal(original.getBytes("UTF-8"));
        byte[] orig = original.getBytes("UTF-8");
        // The 20-byte HMAC-SHA1 comes first, then the original bytes. NO_WRAP keeps the Base64
        // output on one line.
        byte[] all = new byte[hmac.length + orig.length];
        System.arraycopy(hmac, 0, all, 0, hmac.length);
        System.arraycopy(orig, 0, all, hmac.length, orig.length);
        return Base64.encodeToString(all, Base64.NO_WRAP);
    }

    public static boolean checkPhone(String s) {
        return RegexUtils.checkMobile(s) || RegexUtils.checkPhone(s);
    }

    /**
     * AES 加密, 结果 Base64
     */
    public static String Encrypt(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key's UTF-8 bytes are used directly as the AES key, so they must be 16, 24 or 32
        // bytes or init throws.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
        return Base64.encodeToString(cipher.doFinal(content.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
