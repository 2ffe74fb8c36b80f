/*
 * Stores and reads values in the private "statistics" preferences file, choosing the typed
 * SharedPreferences call by a runtime instanceof check on the value or on the default.
 */
package com.galnovel.statistics;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写，值的类型由默认值或所存的值决定
 */
public class SPUtils {

    private static final String FILE_NAME = "statistics";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object object, Context context) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type is stored as its text, so a Double 1.5 becomes "1.5" and null becomes
            // "null".
            editor.putString(key, String.valueOf(object));
        }
        editor.apply();
    }

    public static Object get(String key, Object defaultObject, Context context) {
        SharedPreferences sp = getSp(context);
        // The default fixes the type read back, so it must match the stored type; put("n", 3)
        // followed by get("n", "0") makes SharedPreferences throw ClassCastException.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // String, null and unlisted defaults read a string; a null default returns null when the
        // key is missing.
        return sp.getString(key, defaultObject == null ? null : String.valueOf(defaultObject));
    }
}
