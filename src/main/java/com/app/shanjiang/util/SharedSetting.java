/*
 * Keeps the signed-in user's fields and one-time UI flags in the private "shanjiang"
 * SharedPreferences file. Every method opens the file through prefs(context), and each setter
 * writes with apply(). apply() writes to disk in the background but updates the in-memory copy at
 * once, so a read right after a set already sees the new value.
 */
package com.app.shanjiang.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地设置与登录信息，与 MainApp.mShard 是同一个文件
 */
public class SharedSetting {

    public static final String PREFS_NAME = "shanjiang";
    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";
    public static final String NICK_NAME = "nick_name";

    /**
     * Opened by name on each call, so any Context of the app reaches the same file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getUser_id(Context context, String def) {
        return prefs(context).getString(USER_ID, def);
    }

    public static void setUser_name(Context context, String userName) {
        prefs(context).edit().putString(USER_NAME, userName).apply();
    }

    public static void setNick_name(Context context, String nickName) {
        prefs(context).edit().putString(NICK_NAME, nickName).apply();
    }

    /**
     * The phone key is a literal string rather than one of the constants above, so it must be
     * spelled the same in both the getter and the setter.
     */
    public static String getUserPhone(Context context, String def) {
        return prefs(context).getString("user_phone", def);
    }

    public static void setUserPhone(Context context, String phone) {
        prefs(context).edit().putString("user_phone", phone).apply();
    }

    /**
     * 是否第一次进入客服（用于推送开启提示），默认是
     */
    public static boolean isFirstQiuyuIM(Context context) {
        // Defaults to true, so a fresh install or cleared data counts as the first visit until
        // setFirstQiuyuIM(context, false) is called.
        return prefs(context).getBoolean("first_qiyu_im", true);
    }

    public static void setFirstQiuyuIM(Context context, boolean first) {
        prefs(context).edit().putBoolean("first_qiyu_im", first).apply();
    }

    /**
     * 个人中心引导是否已显示
     */
    public static boolean isUserCenterShowGuide(Context context, boolean def) {
        // The caller's def is returned until setUserCenterGuide has stored a value.
        return prefs(context).getBoolean("user_center_guide", def);
    }

    public static void setUserCenterGuide(Context context, boolean shown) {
        prefs(context).edit().putBoolean("user_center_guide", shown).apply();
    }

    public static void setMyWealth(Context context, String myWealth) {
        prefs(context).edit().putString("my_wealth", myWealth).apply();
    }
}
