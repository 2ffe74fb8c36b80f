/*
 * Reports whether notifications are enabled for the app, as returned by NotificationManagerCompat
 * for the given context.
 */
package com.app.shanjiang.util;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 通知权限
 */
public class NotificationUtils {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
