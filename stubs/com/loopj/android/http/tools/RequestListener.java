// Stand-in for the app's fork of android-async-http (loopj), which no registry serves: the
// listener of RequestManager; json is null when the request failed or the answer is no JSON object.
package com.loopj.android.http.tools;

import org.json.JSONObject;

public interface RequestListener {

    void onStart();

    void onProgress(int bytesWritten, int totalSize, int position);

    void onCompleted(int flag, JSONObject json, String error, int responseCode);
}
