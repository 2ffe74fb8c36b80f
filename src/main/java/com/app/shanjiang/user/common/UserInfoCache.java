/*
 * Reads and writes the logged-in user's id, names and member type in the app's private
 * SharedPreferences file. A single eagerly created instance is shared, and each method takes a
 * Context because the preferences are looked up on every call. createUserInfo picks the fields to
 * keep and setUserInfo writes them after login. The getters return an empty string or NON when
 * nothing is stored.
 */
package com.app.shanjiang.user.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.shanjiang.model.LoginResponce;
import com.app.shanjiang.util.SharedSetting;

/**
 * 登录用户的信息，存在 SharedSetting 的文件里：有用户 id 即为已登录
 * （MainApp.getUser_id、Util.getLoginStatus 读的是同一个值）。
 */
public class UserInfoCache {

    private static final String MEMBER_TYPE = "member_type";
    private static final String LOTTERY_COMPLETE = "lottery_complete";

    private static final UserInfoCache INSTANCE = new UserInfoCache();

    public static UserInfoCache getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs(Context context) {
        // MODE_PRIVATE limits the file to this app, and the name comes from SharedSetting so other
        // readers open the same file.
        return context.getSharedPreferences(SharedSetting.PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 从登录应答中取出要保存的用户信息
     */
    public LoginResponce createUserInfo(LoginResponce responce) {
        LoginResponce info = new LoginResponce();
        info.setUserId(responce.getUserId());
        info.setUserName(responce.getUserName());
        info.setNickName(responce.getNickName());
        info.setMemberType(responce.getMemberType());
        return info;
    }

    public void setUserInfo(Context context, LoginResponce info) {
        // apply commits to memory at once and writes to disk in the background, so reads right
        // after this see the new values.
        prefs(context).edit()
                .putString(SharedSetting.USER_ID, info.getUserId())
                .putString(SharedSetting.USER_NAME, info.getUserName())
                .putString(SharedSetting.NICK_NAME, info.getNickName())
                .putInt(MEMBER_TYPE, info.getMemberType())
                .apply();
    }

    public boolean isLogin(Context context) {
        String userId = SharedSetting.getUser_id(context, "");
        // A null or empty id counts as logged out.
        return userId != null && userId.length() > 0;
    }

    public String getUserName(Context context) {
        return prefs(context).getString(SharedSetting.USER_NAME, "");
    }

    public String getNikeName(Context context) {
        return prefs(context).getString(SharedSetting.NICK_NAME, "");
    }

    public MemberTypeEnum getUserType(Context context) {
        // A missing key falls back to NON's value 0, and an unknown stored number also maps to
        // NON.
        return MemberTypeEnum.valueOf(prefs(context).getInt(MEMBER_TYPE, MemberTypeEnum.NON.getValue()));
    }

    /**
     * 会员等级（客服按等级分配），即会员类型的值
     */
    public int getVipLevel(Context context) {
        return getUserType(context).getValue();
    }

    /**
     * 体验会员抽奖已完成
     */
    public void setLotteryComplete(Context context, boolean complete) {
        prefs(context).edit().putBoolean(LOTTERY_COMPLETE, complete).apply();
    }
}
