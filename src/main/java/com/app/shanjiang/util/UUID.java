/*
 * Gives the device one random id: it is generated once, stored in the private "device"
 * preferences, and kept in a static field so later calls skip the file.
 */
package com.app.shanjiang.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.shanjiang.main.MainApp;

/**
 * 设备标识：第一次取时生成，保存在本机
 */
public class UUID {

    private static String sUUID;

    public static String getUUID() {
        if (sUUID == null) {
            SharedPreferences sp = MainApp.getAppInstance().getSharedPreferences("device", Context.MODE_PRIVATE);
            sUUID = sp.getString("uuid", null);
            if (sUUID == null) {
                // A randomUUID with its hyphens removed, leaving 32 hex characters.
                sUUID = java.util.UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString("uuid", sUUID).apply();
            }
        }
        return sUUID;
    }
}
