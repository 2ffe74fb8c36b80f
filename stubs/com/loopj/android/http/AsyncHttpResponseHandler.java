// Stand-in for the app's fork of android-async-http (loopj), which no registry serves: the base
// of the response handlers. AsyncHttpClient calls these on the main thread.
package com.loopj.android.http;

import org.apache.http.Header;

public abstract class AsyncHttpResponseHandler {

    public void onStart() {
    }

    public void onFinish() {
    }

    public abstract void onSuccess(int statusCode, Header[] headers, byte[] responseBody);

    /**
     * statusCode is 0 and headers and body are null when no response arrived.
     */
    public abstract void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error);
}
