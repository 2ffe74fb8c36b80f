// Stand-in for the app's fork of android-async-http (loopj), which no registry serves: GET
// requests whose JSON answer goes to a RequestListener, on the main thread.
package com.loopj.android.http.tools;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestManager {

    private static RequestManager instance;

    private final Context context;
    private final AsyncHttpClient client;

    private RequestManager(Context context) {
        this.context = context;
        client = new AsyncHttpClient(context, 0, null, true, 80, 443);
    }

    public static synchronized RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * flag is handed back to onCompleted.
     */
    public void get(String url, RequestListener listener, int flag) {
        get(url, null, listener, flag);
    }

    public void get(String url, RequestParams params, RequestListener listener) {
        get(url, params, listener, 0);
    }

    /**
     * isCache: the fork's answer cache; this stand-in always asks the server.
     */
    public void get(String url, RequestParams params, RequestListener listener, boolean isCache, int flag) {
        get(url, params, listener, flag);
    }

    private void get(String url, RequestParams params, final RequestListener listener, final int flag) {
        client.get(context, url, params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    listener.onCompleted(flag, new JSONObject(responseString), null, statusCode);
                } catch (JSONException e) {
                    listener.onCompleted(flag, null, e.getMessage(), statusCode);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                listener.onCompleted(flag, null, throwable.getMessage(), statusCode);
            }
        });
    }
}
