/*
 * Shows a short toast with the application context, so callers need no Activity.
 */
package com.app.shanjiang.util;

import android.widget.Toast;

import com.app.shanjiang.main.MainApp;

/**
 * 全局短提示
 */
public class ToastUtils {

    public static void showToast(String message) {
        Toast.makeText(MainApp.getAppInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
