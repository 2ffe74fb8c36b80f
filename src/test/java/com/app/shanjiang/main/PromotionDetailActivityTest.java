/*
 * Starts PromotionDetailActivity with the page address in its intent, then drives the web view's
 * shadow and the WebViewClient and WebChromeClient the activity installed. The tests check the
 * first load and title, back steps inside the page before the screen finishes, share calls held
 * until onPageFinished, JavaScript alerts shown in the app's own dialog, and file chooser answers
 * from the gallery or the camera. Each test builds its own activity through open. Dialogs are read
 * back as the latest one shown, so each check must come right after the step that opened its
 * dialog.
 */
package com.app.shanjiang.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.ui.CustomWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The web page screen: opens a page, titles it, goes back in the page first, asks the page to
 * share, shows the page's alerts and hands the page's file input a picture.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionDetailActivityTest {

    /**
     * Every test opens this address, and the assertions compare getLastLoadedUrl with it, so the
     * activity must load exactly the extra it is given.
     */
    private static final String PAGE = "http://m.example/promo.html";

    /**
     * Adds the page extra to the caller's intent and runs setup (create, start, resume), so by the
     * time this returns the first load and the views looked up below already exist.
     */
    private static PromotionDetailActivity open(Intent intent) {
        return Robolectric.buildActivity(PromotionDetailActivity.class,
                intent.putExtra("PromotionDetailActivity_activeUrl", PAGE)).setup().get();
    }

    private static CustomWebView webView(Activity activity) {
        // The cast holds because gs_webview is a CustomWebView in the layout; the tests use its
        // progressbar field and its invokeWap method.
        return (CustomWebView) activity.findViewById(R.id.gs_webview);
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.title_tv)).getText().toString();
    }

    @Test
    public void opensThePageWithItsTitleAndGoesBackInThePageFirst() {
        PromotionDetailActivity activity = open(new Intent().putExtra("PromotionDetailActivity_title", "新人专享"));
        CustomWebView webView = webView(activity);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        // The progress bar must be attached inside the web view itself, not elsewhere in the
        // layout.
        assertEquals(webView, webView.progressbar.getParent());
        assertEquals("新人专享", title(activity));
        // With no WebviewActivity_isShare extra, the share button stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_share).getVisibility());

        // Back checks canGoBack on each click: when it is true, one click steps back once in the
        // page and the activity keeps running; when it is false, the same click finishes the
        // screen.
        shadowOf(webView).setCanGoBack(true);
        activity.findViewById(R.id.btn_back).performClick();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(webView).setCanGoBack(false);
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutTitleThePageTitlesTheScreenAndShowsItsProgress() {
        PromotionDetailActivity activity = open(new Intent());
        CustomWebView webView = webView(activity);
        // Any progress below 100 shows the bar with that value, so 40 gives a visible bar at 40.
        // At 100 the bar is hidden.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, webView.progressbar.getVisibility());
        assertEquals(40, webView.progressbar.getProgress());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, webView.progressbar.getVisibility());

        // With no title extra, the title bar takes the web view's title once the page has
        // finished.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, PAGE);
        assertEquals(webView.getTitle(), title(activity));
    }

    @Test
    public void shareAsksThePageOnceItHasLoaded() {
        // The extra value 1 is what makes the share button visible.
        PromotionDetailActivity activity = open(new Intent().putExtra("WebviewActivity_isShare", 1));
        CustomWebView webView = webView(activity);
        View share = activity.findViewById(R.id.btn_share);
        assertEquals(View.VISIBLE, share.getVisibility());

        share.performClick();
        // A click before the page has loaded sends nothing yet, so the last load is still the page
        // itself.
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, PAGE);
        // onPageFinished releases the held share call as a javascript: URL. Its three arguments
        // are 'share', null and an empty string.
        assertEquals("javascript:invokeWap('share', null, '')", shadowOf(webView).getLastLoadedUrl());
        // once loaded, calls go in at once
        webView.invokeWap("login", null, "buy");
        assertEquals("javascript:invokeWap('login', null, 'buy')", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void pageAlertShowsTheAppsDialog() {
        PromotionDetailActivity activity = open(new Intent());
        CustomWebView webView = webView(activity);
        final List<JsResult> confirmed = new ArrayList<>();
        // The JsResult records its own confirm through the list, so the empty list below shows
        // that onJsAlert leaves the confirm to the dialog.
        shadowOf(webView).getWebChromeClient().onJsAlert(webView, PAGE, "库存不足", new JsResult(confirmed::add));
        // the page waits for the dialog's button
        assertEquals(0, confirmed.size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("库存不足", ((TextView) dialog.findViewById(R.id.textView_msg)).getText().toString());
        TextView button = (TextView) dialog.findViewById(R.id.textView_btn);
        assertEquals(activity.getString(R.string.sure), button.getText().toString());
        // One click both dismisses the dialog and confirms the alert exactly once.
        button.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, confirmed.size());
    }

    @Test
    public void fileInputGetsThePickedOrTakenPicture() throws Exception {
        // Storage is set as mounted before open, so the activity sees it mounted from its first
        // use.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PromotionDetailActivity activity = open(new Intent());
        CustomWebView webView = webView(activity);
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        final List<Uri[]> received = new ArrayList<>();

        // gallery
        assertTrue(chrome.onShowFileChooser(webView, received::add, null));
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 is the camera entry and item 0 is the gallery, which is the order the clicks
        // below rely on.
        assertEquals("拍照", shadowOf(choose).getItems()[1].toString());
        shadowOf(choose).clickOnItem(0);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3, pick.requestCode);
        assertEquals("image/*", ((Intent) pick.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        Uri picked = Uri.parse("content://media/external/images/7");
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, received.get(0));

        // camera: the picture taken, or nothing when the camera is left
        chrome.onShowFileChooser(webView, received::add, null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // The camera goes out as ACTION_IMAGE_CAPTURE with request code 2, and the output Uri is
        // given in EXTRA_OUTPUT.
        assertEquals(2, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file at the app's image path is created before the result comes in. An OK result
        // with no data intent then delivers the EXTRA_OUTPUT Uri.
        assertTrue(new File(MainApp.getAppInstance().getImagePath()).createNewFile());
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertArrayEquals(new Uri[]{output}, received.get(1));

        chrome.onShowFileChooser(webView, received::add, null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        camera = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        // A cancelled camera answers the callback with null, not an empty array, so the page is
        // still released.
        assertNull(received.get(2));

        // older web views ask by the earlier name
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        // The older openFileChooser signature must also open a new chooser dialog; the check
        // compares dialogs by identity with the last one.
        chrome.openFileChooser(uri -> { }, "image/*", "");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != last);
    }
}
