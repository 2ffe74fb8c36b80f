package com.app.shanjiang.util;

public class StringUtils {

    /**
     * null 与空串都算空。
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
