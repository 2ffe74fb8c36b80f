/*
 * Finishes a login that the server has already accepted. The user is written to UserInfoCache and
 * MainApp's isLogin flag is set before the push alias and customer-service steps, and the calling
 * page closes last.
 */
package com.app.shanjiang.user.common;

import android.app.Activity;
import android.widget.Toast;

import com.app.shanjiang.R;
import com.app.shanjiang.main.LoginActivity;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.model.LoginResponce;

import cn.jpush.android.api.JPushInterface;

/**
 * 登录成功后的公共处理
 */
public class UserHolder {

    /**
     * 保存登录用户、推送别名、客服访客信息，登录页以 RESULT_OK 关闭
     *
     * @param type     登录页打开时的标签（1 登录，0 注册）
     * @param userName 登录用的账号（手机号或第三方昵称）
     */
    public static void lginUser(Activity activity, int type, String userName, LoginResponce responce) {
        UserInfoCache userCache = UserInfoCache.getInstance();
        // Saves a reduced copy that holds only the id, user name, nickname and member type.
        userCache.setUserInfo(activity, userCache.createUserInfo(responce));
        MainApp.getAppInstance().isLogin = true;
        JPushInterface.setAlias(activity, responce.getUserId(), null);
        // Customer-service sign-in runs only when the caller is a LoginActivity.
        if (activity instanceof LoginActivity) {
            ((LoginActivity) activity).loginQiyuIM(responce.getUserId(), responce.getNickName(), userName);
        }
        Toast.makeText(activity, activity.getString(R.string.login_success), Toast.LENGTH_SHORT).show();
        // Set before finish so the page that started this one receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
