/*
 * Converts dp to pixels with the system density, rounding to nearest: 15dp at 1.5 gives 23.
 */
package com.app.shanjiang.util;

import android.content.res.Resources;

/**
 * 尺寸换算
 */
public class UITool {

    public static int dip2px(float dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
