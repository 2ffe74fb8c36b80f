/*
 * Runs JsonRequest and FastJsonHttpResponseHandler against the test API server, and in the last
 * test calls a handler directly. The first test posts a file as a multipart param and then makes a
 * GET of the user centre. It checks that both requests carry device_id and a sign matching their
 * query, and that the uploaded head's URL comes back. The other two check the CustomClipLoading
 * view: a failure shows the timeout text and passes a click on to onFailureClick, and a body that
 * is not JSON gives onSuccess null and hides the view.
 */
package com.app.shanjiang.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.TestMainApp;
import com.app.shanjiang.pay.Keys;
import com.app.shanjiang.tool.MD5;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.ui.CustomClipLoading;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import apiserver.Request;

@RunWith(RobolectricTestRunner.class)
public class JsonRequestTest {

    /**
     * fastjson fills these public fields from the response body, and Center holds the head under
     * its data field.
     */
    public static class Head {
        public String result;
        public String headIcon;
    }

    public static class Center {
        public String result;
        public Head data;
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void headPostedAsAFileShowsInTheSignedGetOfTheUserCentre() throws Exception {
        // The user id is sent with the requests; the GET below checks for user_id 10001.
        MainApp.getAppInstance().setUser_id("10001");
        File file = File.createTempFile("head", ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        RequestParams params = new RequestParams();
        params.put("head", file);
        // A one-element array lets the anonymous handler pass the parsed bean out to the await
        // lambda.
        final Head[] head = new Head[1];
        JsonRequest.post(app, JsonRequest.HOST + "m=Users&a=imageHead", params, new FastJsonHttpResponseHandler<Head>(app, Head.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, Head response) {
                head[0] = response;
            }
        });
        // The answer comes on the HTTP client's thread and is posted to the main looper, so await
        // keeps idling until the bean is set.
        TestMainApp.await(() -> head[0] != null);
        Request post = lastRequest();
        // The server keeps uploaded parts by name, so the posted bytes can be compared as they
        // arrived.
        assertArrayEquals(new byte[]{1, 2, 3}, post.files.get("head"));
        assertSigned(post);

        final Center[] center = new Center[1];
        JsonRequest.get(app, JsonRequest.HOST + "m=Users&a=center", new FastJsonHttpResponseHandler<Center>(app, Center.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, Center response) {
                center[0] = response;
            }
        });
        TestMainApp.await(() -> center[0] != null);
        assertEquals("1", center[0].result);
        // The icon URL points at the server's upload path, and the centre returns the same value,
        // which shows the post changed what the server stores.
        assertTrue(head[0].headIcon.startsWith(TestMainApp.server.url() + "/upload/"));
        assertEquals(head[0].headIcon, center[0].data.headIcon);
        Request get = lastRequest();
        assertEquals("GET 10001", get.method + " " + get.param("user_id"));
        assertSigned(get);
    }

    /** sign = MD5(key + MD5(the sorted params of the URL, device_id included)) */
    private static void assertSigned(Request request) {
        // device_id must be present and non-empty, and it is part of the query that is signed.
        assertFalse(request.param("device_id").isEmpty());
        // Recomputes the sign from the query the server received, prefixed with "?", using the
        // secret key and two MD5 passes, and compares it with the sign param that was sent.
        assertEquals(MD5.Md5(Keys.MKF_SECRET_CODE + MD5.Md5(Util.getSignData("?" + request.query))), request.param("sign"));
    }

    private static Request lastRequest() {
        // The server appends requests as they arrive, so the last element is the one just
        // answered.
        return TestMainApp.server.requests.get(TestMainApp.server.requests.size() - 1);
    }

    @Test
    public void failedRequestShowsTheTimeoutImageWhoseClickRetries() {
        CustomClipLoading loading = new CustomClipLoading(app);
        // Puts the view into its loading state before the request, so the failure has a state to
        // switch away from.
        loading.beginLoading();
        final boolean[] failed = {false, false};
        JsonRequest.get(app, JsonRequest.HOST + "m=NoSuchModule&a=list", new FastJsonHttpResponseHandler<Head>(app, Head.class, loading) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, Head response) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
                // Keeps the base handler's failure handling, which the visibility checks below
                // depend on.
                super.onFailure(statusCode, headers, responseString, e);
                // The unknown module is answered with 404 by the server.
                failed[0] = statusCode == 404;
            }

            @Override
            public void onFailureClick() {
                failed[1] = true;
            }
        });
        TestMainApp.await(() -> failed[0]);
        // Gives posted view changes 100 ms of main looper time before the checks.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.VISIBLE, loading.findViewById(R.id.text_Timeout).getVisibility());
        assertEquals(View.GONE, loading.findViewById(R.id.iv_progress).getVisibility());
        assertEquals(View.GONE, loading.findViewById(R.id.progress_bg).getVisibility());
        // A click on the view in its timeout state reaches onFailureClick.
        loading.performClick();
        assertTrue(failed[1]);
    }

    @Test
    public void answerThatIsNoJsonGivesNoBeanAndHidesTheLoadingView() {
        CustomClipLoading loading = new CustomClipLoading(app);
        final Object[] response = {"none"};
        FastJsonHttpResponseHandler<Head> handler = new FastJsonHttpResponseHandler<Head>(app, Head.class, loading) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, Head head) {
                response[0] = head;
            }
        };
        // Calling the handler directly skips the network; onStart alone makes the loading view
        // visible.
        handler.onStart();
        assertEquals(View.VISIBLE, loading.getVisibility());
        // This is the string overload. An HTML body fails to parse, and the typed onSuccess
        // receives null rather than the call throwing; the view hides after 100 ms of looper time.
        handler.onSuccess(200, null, "<html>502 Bad Gateway</html>");
        assertNull(response[0]);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, loading.getVisibility());
    }
}
