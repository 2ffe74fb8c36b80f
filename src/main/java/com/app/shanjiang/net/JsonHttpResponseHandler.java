/*
 * Turns the text callbacks of TextHttpResponseHandler into JSONObject callbacks. A body that
 * parses goes to the JSON onSuccess; otherwise the JSON onFailure runs. Subclasses override the
 * two empty JSONObject hooks.
 */
package com.app.shanjiang.net;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将返回的字符串解析为 JSONObject；不是 JSON 对象时按失败处理
 */
public class JsonHttpResponseHandler extends TextHttpResponseHandler {

    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    }

    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            // A body that is not a JSON object throws JSONException, which turns a transport
            // success into onFailure with that exception and a null errorResponse.
            onSuccess(statusCode, headers, new JSONObject(responseString));
        } catch (JSONException e) {
            onFailure(statusCode, headers, e, null);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        JSONObject errorResponse = null;
        try {
            // A null or unparsable error body leaves errorResponse null, while the original
            // throwable is still passed on.
            errorResponse = responseString == null ? null : new JSONObject(responseString);
        } catch (JSONException e) {
        }
        onFailure(statusCode, headers, throwable, errorResponse);
    }
}
