// Stand-in for the TeaAgent (Toutiao AppLog) analytics SDK, which no package registry serves.
// It keeps the user id it is given and writes each event to the log instead of sending it.
package com.ss.android.common.applog;

import android.util.Log;

import org.json.JSONObject;

public class TeaAgent {

    private static String userUniqueId;

    public static void setUserUniqueID(String id) {
        userUniqueId = id;
    }

    public static void onEvent(String event, JSONObject params) {
        Log.i("TeaAgent", event + " user=" + userUniqueId + " " + params);
    }
}
