/*
 * Flags a repeat click on the same view id within 500 ms of the last accepted click.
 */
package com.galnovel.statistics;

import android.view.View;

public class SingleClick {

    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long sLastClickTime;
    private static int sLastClickViewId;

    public static boolean isFastDoubleClick(View view) {
        long time = System.currentTimeMillis();
        boolean isFlag = false;
        int viewId = view.getId();
        long timeD = time - sLastClickTime;
        // A flagged click does not move sLastClickTime: clicks at 1000, 1300 and 1600 give false,
        // true, false.
        if (0 < timeD && timeD < MIN_CLICK_DELAY_TIME && viewId == sLastClickViewId) {
            isFlag = true;
        } else {
            sLastClickTime = time;
        }
        sLastClickViewId = viewId;
        return isFlag;
    }

}
