package com.app.shanjiang.util;

/**
 * 字符串判断
 */
public class StringUtils {

    /**
     * null 或空串
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * QQ 号：5 到 11 位数字，不以 0 开头
     */
    public static boolean isQQNum(String str) {
        return str != null && str.matches("[1-9][0-9]{4,10}");
    }

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isPhoneNum(String str) {
        return str != null && str.matches("1[0-9]{10}");
    }
}
