// Stand-in for the app's fork of android-async-http (loopj), which no registry serves: only the
// members that the app calls, over HttpURLConnection on background threads.
package com.loopj.android.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Sends GET and POST requests on a thread pool; the handler's callbacks run on the main thread.
 * The fork's environment, certificate and port arguments are kept but not used: the stand-in
 * speaks plain HTTP(S) as the URL says.
 */
public class AsyncHttpClient {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Map<Context, List<Request>> requests = new WeakHashMap<>();
    private ExecutorService pool;
    private int timeout = 10 * 1000;
    private int maxConnections = 10;

    public AsyncHttpClient(Context context, int env, String caCode, boolean fixNoHttpResponse, int httpPort, int httpsPort) {
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setMaxConnections(int maxConnections) {
        this.maxConnections = maxConnections;
    }

    public void get(String url, AsyncHttpResponseHandler handler) {
        get(null, url, null, handler);
    }

    public void get(Context context, String url, AsyncHttpResponseHandler handler) {
        get(context, url, null, handler);
    }

    public void get(Context context, String url, RequestParams params, AsyncHttpResponseHandler handler) {
        send(context, "GET", getUrlWithQueryString(true, url, params), null, handler);
    }

    public void post(Context context, String url, RequestParams params, AsyncHttpResponseHandler handler) {
        send(context, "POST", getUrlWithQueryString(true, url, null), params, handler);
    }

    /**
     * Cancelled requests deliver no more callbacks.
     */
    public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
        synchronized (requests) {
            List<Request> list = requests.remove(context);
            if (list != null) {
                for (Request request : list) {
                    request.cancelled = true;
                    request.future.cancel(mayInterruptIfRunning);
                }
            }
        }
    }

    /**
     * The URL with the params' query string appended; with shouldEncodeUrl spaces, the other
     * characters a URI may not hold (such as "|") and non-ASCII characters are percent-encoded.
     */
    public static String getUrlWithQueryString(boolean shouldEncodeUrl, String url, RequestParams params) {
        if (shouldEncodeUrl) {
            StringBuilder sb = new StringBuilder();
            for (char c : url.toCharArray()) {
                if (" \"<>\\^`{|}".indexOf(c) >= 0 || c > 127) {
                    for (byte b : String.valueOf(c).getBytes(StandardCharsets.UTF_8)) {
                        sb.append('%').append(String.format("%02X", b & 0xff));
                    }
                } else {
                    sb.append(c);
                }
            }
            url = sb.toString();
        }
        if (params != null && !params.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + params.getParamString();
        }
        return url;
    }

    private void send(Context context, final String method, final String url, final RequestParams params,
                      final AsyncHttpResponseHandler handler) {
        final Request request = new Request();
        synchronized (requests) {
            if (pool == null) {
                pool = Executors.newFixedThreadPool(maxConnections, r -> {
                    Thread t = new Thread(r, "AsyncHttpClient");
                    t.setDaemon(true);
                    return t;
                });
            }
            List<Request> list = requests.get(context);
            if (list == null) {
                requests.put(context, list = new ArrayList<>());
            }
            for (Iterator<Request> it = list.iterator(); it.hasNext(); ) {
                if (it.next().future.isDone()) {
                    it.remove();
                }
            }
            list.add(request);
            deliver(request, handler::onStart);
            request.future = pool.submit(() -> execute(request, method, url, params, handler));
        }
    }

    private void execute(Request request, String method, String url, RequestParams params, AsyncHttpResponseHandler handler) {
        int status = 0;
        Header[] headers = null;
        byte[] body = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod(method);
            if ("POST".equals(method)) {
                conn.setDoOutput(true);
                String boundary = "----AsyncHttpClient" + System.nanoTime();
                RequestParams form = params != null ? params : new RequestParams();
                conn.setRequestProperty("Content-Type", form.getContentType(boundary));
                try (OutputStream out = conn.getOutputStream()) {
                    form.writeTo(out, boundary);
                }
            }
            status = conn.getResponseCode();
            List<Header> list = new ArrayList<>();
            for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
                if (e.getKey() != null) {
                    for (String value : e.getValue()) {
                        list.add(new BasicHeader(e.getKey(), value));
                    }
                }
            }
            headers = list.toArray(new Header[0]);
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            body = in == null ? new byte[0] : readAll(in);
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP " + status + " " + conn.getResponseMessage());
            }
            final int s = status;
            final Header[] h = headers;
            final byte[] b = body;
            deliver(request, () -> handler.onSuccess(s, h, b));
        } catch (final Exception e) {
            final int s = status;
            final Header[] h = headers;
            final byte[] b = body;
            deliver(request, () -> handler.onFailure(s, h, b, e));
        }
        deliver(request, handler::onFinish);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = input.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static void deliver(final Request request, final Runnable callback) {
        MAIN.post(() -> {
            if (!request.cancelled) {
                callback.run();
            }
        });
    }

    private static class Request {
        volatile boolean cancelled;
        Future<?> future;
    }
}
