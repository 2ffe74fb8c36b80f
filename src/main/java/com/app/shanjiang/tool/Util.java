/*
 * Static helpers used across the app: login state from the application's stored user id, logout
 * through the user info cache, unit and image-scale conversions, request-signing input built from
 * a URL, and display formatting for prices, timestamps and phone-style user names. The methods
 * keep no state of their own; the login check reads MainApp, and logout writes both UserInfoCache
 * and MainApp.
 */
package com.app.shanjiang.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.model.LoginResponce;
import com.app.shanjiang.user.common.UserInfoCache;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 工具
 */
public class Util {

    /**
     * 是否已登录：本地存有用户 id
     */
    public static boolean getLoginStatus(Context context) {
        // The context argument is not used; only MainApp's user id decides, and a blank id counts
        // as logged out.
        return !isEmpty(MainApp.getAppInstance().getUser_id());
    }

    public static boolean isEmpty(String str) {
        // Null and whitespace-only strings both count as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * context 可为 null
     */
    public static int dip2px(Context context, float dip) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        // Adding 0.5 before truncation rounds to the nearest pixel: 10 dip at density 2.75 is 27.5
        // + 0.5, which gives 28 px.
        return (int) (dip * res.getDisplayMetrics().density + 0.5f);
    }

    /**
     * 打开拨号界面
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK allows the call from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 渠道：AndroidManifest 中 meta-data CHANNEL 的值，没有时为空串
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // The value is read as an Object and converted with String.valueOf, so a channel
            // written as a number in the manifest still comes back as text.
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // 取不到时按无渠道处理
        }
        return "";
    }

    /**
     * 签名数据：url 中 ? 之后的参数（不含 sign）按名字排序后以 & 连接，
     * 例如 "...?m=Users&a=center&device_id=1" 得到 "a=center&device_id=1&m=Users"
     */
    public static String getSignData(String url) {
        List<String> pairs = new ArrayList<>();
        // Everything after the first '?' is split; with no '?', indexOf gives -1 and the whole
        // string is used.
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            // Empty pieces from doubled or trailing '&' are dropped, and so is any existing sign
            // parameter, so the signature never covers itself.
            if (!pair.isEmpty() && !pair.startsWith("sign=")) {
                pairs.add(pair);
            }
        }
        // Sorting is plain string order on whole "name=value" pairs, so it is case-sensitive and
        // uppercase names come before lowercase ones.
        Collections.sort(pairs);
        return TextUtils.join("&", pairs);
    }

    /**
     * 收起 view 所在窗口的软键盘
     */
    public static void hidekeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 价格文字：去掉末尾的 0，59.90 为 "59.9"，59.0 为 "59"
     */
    public static String floatTrans(float price) {
        // Going through String.valueOf avoids the long binary expansion that new BigDecimal(float)
        // would give, and toPlainString keeps 100 from printing as 1E+2.
        return new java.math.BigDecimal(String.valueOf(price)).stripTrailingZeros().toPlainString();
    }

    /**
     * 图高 h 显示为 showH 时，图上 value 的高度换算成的像素
     */
    public static int getYScale(float h, float showH, int value) {
        // Multiplies before dividing, in float, then truncates; for example, value 100 on a
        // 750-high image shown at 375 gives 50.
        return (int) (value * showH / h);
    }

    /**
     * 图宽 w 显示为 showW 时，图上 value 的宽度换算成的像素
     */
    public static int getXScale(float w, float showW, int value) {
        // The same truncating proportion, on the width axis.
        return (int) (value * showW / w);
    }

    /**
     * 秒级时间戳转为 "yyyy-MM-dd HH:mm:ss"；不是数字时原样返回
     */
    public static String getFullDataTime(String seconds) {
        try {
            // Seconds are multiplied by 1000 for Date's milliseconds and formatted in the device's
            // default time zone; null or non-numeric input lands in the catch and is returned as
            // it is.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(seconds.trim()) * 1000L));
        } catch (RuntimeException e) {
            return seconds;
        }
    }

    /**
     * 手机号形式的用户名中间四位显示为 *，例如 138****0001；其它原样
     */
    public static String getFormatUserName(String userName) {
        // Only exactly eleven digits qualify; the first three and last four are kept, so
        // 12345678901 becomes 123****8901.
        if (userName != null && userName.matches("[0-9]{11}")) {
            return userName.substring(0, 3) + "****" + userName.substring(7);
        }
        return userName;
    }

    /**
     * 退出登录：清掉保存的登录用户
     */
    public static void loginout(Context context) {
        // Logout stores an empty LoginResponce rather than null and also clears MainApp's isLogin
        // flag.
        UserInfoCache.getInstance().setUserInfo(context, new LoginResponce());
        MainApp.getAppInstance().isLogin = false;
    }
}
