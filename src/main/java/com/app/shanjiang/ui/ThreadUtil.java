/*
 * Posts work to a Handler on the main looper, so it runs later on the UI thread even when called
 * from that thread.
 */
package com.app.shanjiang.ui;

import android.os.Handler;
import android.os.Looper;

/**
 * 把工作交给主线程
 */
public class ThreadUtil {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void runInUIThread(Runnable runnable) {
        handler.post(runnable);
    }
}
