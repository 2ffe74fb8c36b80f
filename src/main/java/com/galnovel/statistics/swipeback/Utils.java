/*
 * Makes an activity's window translucent by finding and calling a hidden Activity method through
 * reflection, doing nothing when no such method exists or the call throws.
 */
package com.galnovel.statistics.swipeback;

import android.app.Activity;

import java.lang.reflect.Method;

public class Utils {

    /**
     * 通过反射把 Activity 转为透明，滑动时可以看到下层页面；系统没有该方法时不做处理
     */
    public static void convertActivityToTranslucent(Activity activity) {
        try {
            for (Method method : Activity.class.getDeclaredMethods()) {
                if ("convertToTranslucent".equals(method.getName())) {
                    method.setAccessible(true);
                    // Passes an all-null argument array sized to the found method's parameter
                    // count, so the first method with that name is called with nulls.
                    method.invoke(activity, new Object[method.getParameterTypes().length]);
                    return;
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
