/*
 * Helps screens that draw under the status bar: one method reads the bar's height from the system
 * dimension resource, the other switches its icons to dark.
 */
package com.app.shanjiang.util;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;

/**
 * 状态栏
 */
public class StatusBarUtils {

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform defines no such dimension.
        return resourceId > 0 ? res.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 状态栏浅色模式（深色图标），6.0 以上才支持；返回是否设置成功
     */
    public static boolean statusBarLightMode(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        // ORed with the current flags so any other system UI flags stay set.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }
}
