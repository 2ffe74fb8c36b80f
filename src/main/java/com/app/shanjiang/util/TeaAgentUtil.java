/*
 * Sends analytics events through TeaAgent.onEvent. Each method fills a JSONObject with the event's
 * parameters, sending success flags as the strings "yes" or "no", and then reports it under a
 * fixed or given event name. isTouTiaoChannel compares the app channel from Util.getChannel,
 * ignoring case.
 */
package com.app.shanjiang.util;

import android.content.Context;
import android.os.Bundle;

import com.app.shanjiang.tool.Util;
import com.ss.android.common.applog.TeaAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 头条（TeaAgent）统计事件
 */
public class TeaAgentUtil {

    public static boolean isTouTiaoChannel(Context context) {
        return "toutiao".equalsIgnoreCase(Util.getChannel(context));
    }

    /**
     * 登录事件
     *
     * @param method 登录方式：qq、weibo、weixin 等
     */
    public static void setLogin(Context context, String method, boolean success) {
        JSONObject params = new JSONObject();
        try {
            params.put("method", method);
            params.put("is_success", success ? "yes" : "no");
        } catch (JSONException e) {
            // If any parameter can't be put, the event is not sent at all.
            return;
        }
        TeaAgent.onEvent("log_in", params);
    }

    /**
     * 加入购物车事件
     */
    public static void setAddCart(Context context, String type, String name, String gsId, int num, boolean success) {
        JSONObject params = new JSONObject();
        try {
            params.put("content_type", type);
            params.put("content_name", name);
            params.put("content_id", gsId);
            params.put("content_num", num);
            params.put("is_success", success ? "yes" : "no");
        } catch (JSONException e) {
            return;
        }
        TeaAgent.onEvent("add_cart", params);
    }

    /**
     * 自定义事件，bundle 中的值作为事件参数
     */
    public static void onEventUpLoad(Context context, String event, Bundle bundle) {
        JSONObject params = new JSONObject();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                try {
                    // Every value is sent as text: a null value becomes "null" and an int 3
                    // becomes "3".
                    params.put(key, String.valueOf(bundle.get(key)));
                } catch (JSONException e) {
                    // 跳过无法放入的值
                }
            }
        }
        // Sent even when bundle is null, with an empty parameter object.
        TeaAgent.onEvent(event, params);
    }
}
