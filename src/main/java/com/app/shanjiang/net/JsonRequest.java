/*
 * Sends GET and POST requests through one shared AsyncHttpClient after appending common
 * parameters, a device_id, and a sign value built with MD5.Md5 from the secret key and the URL's
 * sign data. getInstance creates the client lazily through getClient, which picks the server mode
 * from MainApp.INNER_STATE. get and post then pass the final URL, params and handler to that
 * client. loadImageByte returns bytes from MainApp's mCache when it has them, and downloads them
 * otherwise.
 */
package com.app.shanjiang.net;

import android.content.Context;
import android.text.TextUtils;

import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.pay.Keys;
import com.app.shanjiang.tool.MD5;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.util.UUID;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.tools.RequestManager;
import com.orhanobut.logger.Logger;

import org.apache.http.Header;

/**
 * 传入AsyncHttpResponseHandler实现类，以回调的方式来做
 */
public class JsonRequest {

	public static String HOST = APIManager.HOST + "/api.php?";

	public static String EVENT_LOG_HOST = APIManager.HOST + "/api.php?";

	public JsonRequest(Context context) {
	}

    /**
     * volatile so that the double-checked lazy creation in getInstance publishes a fully built
     * client to other threads.
     */
    private static volatile AsyncHttpClient client;

    private static int PRODUCEORTEST = 0;//0是正式服务器，1是测试服务器

    public static AsyncHttpClient getClient(Context context) {
        // INNER_STATE values 0 and 2 give mode 0 and value 1 gives mode 1; any other value keeps
        // the mode set by the previous call, because the field is static.
        if (MainApp.INNER_STATE == 0 || MainApp.INNER_STATE == 2) {
            PRODUCEORTEST = 0;
        } else if (MainApp.INNER_STATE == 1) {
            PRODUCEORTEST = 1;
        }

        // Builds a new client on every call and stores it in the static field, replacing any
        // earlier one; the timeout is 8000 ms and connections are capped at 5.
        client = new AsyncHttpClient(context, PRODUCEORTEST, Keys.MKF_CA_CODE, true, 80, 443);
        client.setTimeout(8 * 1000);
        client.setMaxConnections(5);
        return client;
    }

    public static AsyncHttpClient getInstance(Context context) {
        if (client == null) {
            // The lock is RequestManager.class, so this creation is serialized with any other code
            // that locks on that class.
            synchronized (RequestManager.class) {
                if (client == null) {
                    client = getClient(context);
                }
            }
        }
        return client;
    }

	public static void get(Context context, String url,
			AsyncHttpResponseHandler responseHandler) {
		get(context, url, null, responseHandler);
	}

	/**
	 * A plain substring test, so "user_id" anywhere in the URL counts, including inside a
	 * parameter value.
	 */
	public static boolean containUserIdParams(String url) {
		return url.indexOf("user_id") >= 0;
	}

	/**
	 * Applies MD5.Md5 to the user id, appends a fixed salt, and applies MD5.Md5 again.
	 */
	public static String getParamsUserHash() {
		String user = MainApp.getAppInstance().getUser_id();
		user = MD5.Md5(user);
		String userHash = user + "<USER_HASH_SALT>";
		return MD5.Md5(userHash);
	}

	public static void get(Context context, String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		try {
			url = url + APIManager.parmsAddString(context, containUserIdParams(url));// 添加公共参数
			StringBuilder urlBuilder = new StringBuilder(url);
			String deviceId = "";
			// A null or empty UUID gives an empty device_id, so the URL still carries the
			// &device_id= key.
			if (TextUtils.isEmpty(UUID.getUUID())) {
				deviceId = "";
			} else {
				deviceId = UUID.getUUID();
			}
			urlBuilder.append("&device_id=").append(deviceId);
			// For GET, device_id reaches the server through params, while the signature is
			// computed over urlBuilder, which carries device_id in its query.
			if (params != null) {
				params.put("device_id", deviceId);
			} else {
				params = new RequestParams();
				params.put("device_id", deviceId);
			}
			// 签名 = MD5(密钥 + MD5(带device_id的url的签名数据))
			String sign = MD5.Md5(Keys.MKF_SECRET_CODE
					+ MD5.Md5(Util.getSignData(urlBuilder.toString())));
			// The URL that is sent is url without &device_id= plus &sign=; device_id arrives
			// through params instead.
			StringBuffer signedUrl = new StringBuffer();
			signedUrl.append(url).append("&sign="
					+ sign);
			url = signedUrl.toString();
			Logger.e(urlBuilder.toString());
		} catch (Exception e) {
			Logger.e(e.toString());
		}

		getInstance(context).get(context, url, params, responseHandler);
	}

	public static void post(Context context, String url,
			AsyncHttpResponseHandler responseHandler) {
		post(context, url, null, responseHandler);
	}

	public static void post(Context context, String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		try {
			url = url + APIManager.parmsAddString(context, containUserIdParams(url));// 添加公共参数
		} catch (Exception e) {
			// If the common parameters cannot be added, the request goes out with the original,
			// unsigned URL.
			getInstance(context).post(context, url, params, responseHandler);	
			return;
		}
		// Unlike get, post writes device_id into the URL itself and signs that URL, so the URL
		// that is sent carries both values.
		try {
			url = url
					+ "&device_id="
					+ (TextUtils.isEmpty(UUID.getUUID()) ? "" : UUID.getUUID());

			String sign = MD5.Md5(Keys.MKF_SECRET_CODE
					+ MD5.Md5(Util.getSignData(url)));
			StringBuffer signedUrl = new StringBuffer();
			signedUrl.append(url).append("&sign=" + sign);

			url = signedUrl.toString();

			// Used for logging only: the logged URL adds user_id and params, while the request
			// uses url unchanged.
			Logger.e(AsyncHttpClient.getUrlWithQueryString(true, url + "&user_id="
					+ MainApp.getAppInstance().getUser_id(), params));
		} catch (Exception e) {
		}

		getInstance(context).post(context, url, params, responseHandler);
	}

	/**
	 * Cancels, with interruption allowed, every request tied to this Context on the shared client.
	 */
	public static void cancelRequest(Context context) {
		JsonRequest.getInstance(context).cancelRequests(context, true);
	}

	public static void httpByteRequest(Context context, String url,
			BinaryHttpResponseHandler binaryHttpResponseHandler) {
		// A raw GET with no common parameters, device_id or sign.
		getInstance(context).get(url, binaryHttpResponseHandler);
	}

	public static void loadImageByte(Context context, final String url,
			final APIManager.OnLoadBytes listener) {
		// The URL is the cache key; on a hit the listener is called at once and no request is
		// made.
		byte[] cachedBytes = MainApp.getAppInstance().mCache.getAsBinary(url);
		if (cachedBytes == null) {
			JsonRequest.getInstance(context).get(context, url,
					new BinaryHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] binaryData) {
							listener.onLoadBytesOk(binaryData);

						}

						// On failure the listener is not called.
						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] binaryData, Throwable error) {
						}

					});
		} else {
			listener.onLoadBytesOk(cachedBytes);
		}

	}
}
