/*
 * Collects tracking parameters as string pairs in insertion order and serializes them with
 * fastjson.
 */
package com.galnovel.statistics.http;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 埋点参数，按放入顺序保存
 */
public class RequestParams {

    private final Map<String, String> mParams = new LinkedHashMap<>();

    public void put(String key, String value) {
        // A repeated key replaces the value but keeps its first position.
        mParams.put(key, value);
    }

    public boolean empty() {
        return mParams.isEmpty();
    }

    public void clear() {
        mParams.clear();
    }

    /**
     * 参数的JSON文本，没有参数时为空串
     */
    public String formJsonString() {
        if (empty()) {
            return "";
        }
        // Built from a LinkedHashMap copy so the JSON keys follow put order.
        return new JSONObject(new LinkedHashMap<String, Object>(mParams)).toJSONString();
    }
}
