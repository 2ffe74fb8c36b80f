package com.app.shanjiang.util;

/**
 * 客服分机号：形如 "4001234567,8001" 或 "4001234567转8001"，分机号在分隔符之后
 */
public class PhoneBindUtils {

    private static final String EXT_SEPARATOR = "[,，转#]";

    public static boolean isExtPhone(String phone) {
        return getExtPhoneCode(phone) != null;
    }

    /**
     * 分机号；不是分机号码时为 null
     */
    public static String getExtPhoneCode(String phone) {
        if (phone == null) {
            return null;
        }
        String[] parts = phone.split(EXT_SEPARATOR, 2);
        if (parts.length == 2 && parts[1].trim().matches("[0-9]+")) {
            return parts[1].trim();
        }
        return null;
    }
}
