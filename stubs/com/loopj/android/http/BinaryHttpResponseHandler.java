// Stand-in for the app's fork of android-async-http (loopj), which no registry serves: hands the
// response body over as bytes.
package com.loopj.android.http;

public abstract class BinaryHttpResponseHandler extends AsyncHttpResponseHandler {
}
