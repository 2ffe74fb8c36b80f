/*
 * Classifies the active network into the codes documented on getNetworkType. It uses the
 * ConnectivityManager of the MainApp instance, so callers pass no context.
 */
package com.app.shanjiang.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.app.shanjiang.main.MainApp;

/**
 * 网络状态
 */
public class NetworkUtils {

    /**
     * 当前网络：0 无网络，1 WIFI，2 2G，3 3G，4 4G 及以上
     */
    public static int getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) MainApp.getAppInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        // Any connected network other than WiFi reaches this switch. The five listed 2G subtypes
        // give 2, LTE and NR give 4, and every other subtype gives 3, including unknown ones and
        // non-mobile types such as ethernet.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return 4;
            default:
                return 3;
        }
    }
}
