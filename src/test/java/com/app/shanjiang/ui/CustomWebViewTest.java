package com.app.shanjiang.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.data.OrderItem;
import com.app.shanjiang.data.ShareDialog;
import com.app.shanjiang.fashionshop.activity.BrandGoodsListActivity;
import com.app.shanjiang.goods.activity.GoodsDetailActivity;
import com.app.shanjiang.main.ClassifyActivity;
import com.app.shanjiang.main.LoginActivity;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.OrderDealOkActivity;
import com.app.shanjiang.main.OrderNewActivity;
import com.app.shanjiang.main.PromotionDetailActivity;
import com.app.shanjiang.main.SpecialGoodsActivity;
import com.app.shanjiang.main.TestMainApp;
import com.app.shanjiang.main.UserOrderDetailActivity;
import com.app.shanjiang.main.frame.MainActivity;
import com.app.shanjiang.user.activity.MemberCenterActivity;
import com.app.shanjiang.util.SharedSetting;
import com.app.shanjiang.util.UITool;
import com.galnovel.statistics.AnalysisManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import apiserver.CollectModule;

/**
 * The sdjj:// bridge: each link of the served test page (/wap/bridge.html) is handed to the web
 * view's WebViewClient as the WebView hands it a tapped link (Robolectric's WebView runs no page).
 */
@RunWith(RobolectricTestRunner.class)
public class CustomWebViewTest {

    /**
     * Cached across the tests of this class; it is filled on the first links() call and never
     * refreshed.
     */
    private static Map<String, String> links;

    /** The page's screen; keeps each intent as it was when started. */
    public static class Host extends PromotionDetailActivity {
        /**
         * Copies are kept so that changes made to an intent after it is started can't alter what a
         * test checks. The last entry shows the flags exactly as they were passed to
         * startActivity.
         */
        final List<Intent> launched = new ArrayList<>();

        @Override
        public void startActivity(Intent intent) {
            launched.add(new Intent(intent));
            super.startActivity(intent);
        }
    }

    private Host activity;
    private CustomWebView webView;

    /** The test page's sdjj:// links by their text. */
    private static Map<String, String> links() throws Exception {
        if (links == null) {
            String page;
            try (InputStream in = new URL(TestMainApp.server.url() + "/wap/bridge.html").openStream()) {
                // The \\A delimiter makes Scanner return the whole stream as one token.
                page = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            }
            links = new HashMap<>();
            Matcher m = Pattern.compile("href=\"(sdjj://[^\"]*)\">([^<]*)</a>").matcher(page);
            while (m.find()) {
                // HTML escapes & as &amp; inside the href, so it is turned back into & before the
                // URL is used.
                links.put(m.group(2), m.group(1).replace("&amp;", "&"));
            }
        }
        return links;
    }

    @Before
    public void openPage() {
        // Each test starts a fresh Host on the bridge test page, passed as the promotion URL
        // extra.
        activity = Robolectric.buildActivity(Host.class, new Intent()
                .putExtra("PromotionDetailActivity_activeUrl", TestMainApp.server.url() + "/wap/bridge.html")).setup().get();
        webView = (CustomWebView) activity.findViewById(R.id.gs_webview);
    }

    /** Taps the test page's link of that text; returns whether the web view took it. */
    private boolean tap(String text) throws Exception {
        String url = links().get(text);
        // Fails, with the link text as the message, when the page has no such link.
        assertTrue(text, url != null);
        return tapUrl(url);
    }

    private boolean tapUrl(String url) {
        // Robolectric's WebView takes the last javascript: call for its page; a real one stays on the page
        if (webView.getUrl().startsWith("javascript:")) {
            webView.loadUrl(TestMainApp.server.url() + "/wap/bridge.html");
        }
        // Calls the client directly with the view as Robolectric keeps it. True means the bridge
        // handled the link; false leaves it to the WebView.
        return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }

    private String lastJs() {
        // The bridge answers the page by loading javascript: URLs, so the newest loaded URL is the
        // newest answer.
        return shadowOf(webView).getLastLoadedUrl();
    }

    private Intent started() {
        // Each call removes one intent in start order and returns null once none is left, so tests
        // read each launch right after its tap.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void logIn() {
        // Sets the app-wide user id that the login-dependent actions check; it stays set for the
        // rest of this test.
        MainApp.getAppInstance().setUser_id("10001");
    }

    @Test
    public void actionsAnswerThePageThroughItsFunctions() throws Exception {
        assertTrue(tap("checkOS"));
        assertEquals("javascript:getOS(android)", lastJs());
        tap("checkVersion");
        assertEquals("javascript:getVersion(290)", lastJs());
        // checkLogin answers isLogin with no argument while logged out, and with the user id once
        // logged in.
        tap("checkLogin");
        assertEquals("javascript:isLogin()", lastJs());
        logIn();
        tap("checkLogin");
        assertEquals("javascript:isLogin(10001)", lastJs());

        // A connected Wi-Fi network is answered with 1, and no active network with 0.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        tap("networkType");
        assertEquals("javascript:getNetworkType(1)", lastJs());
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap("networkType");
        assertEquals("javascript:getNetworkType(0)", lastJs());
    }

    @Test
    public void actionsOpenTheirScreensWithTheLinksParams() throws Exception {
        tap("goods");
        Intent intent = started();
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1001", intent.getStringExtra("GoodsDetailActivity_gsId"));
        // The goods screen is started single-top, so a repeated tap can reuse a detail screen that
        // is already on top.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);

        tap("special");
        intent = started();
        assertEquals(SpecialGoodsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("201", intent.getStringExtra("SpecialGoodsActivity_gsId"));
        // started from a page that is not a special: on top of the stack only once
        assertTrue((activity.launched.get(activity.launched.size() - 1).getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);

        tap("web");
        // The web action opens another promotion page, with the link's url param as its address.
        assertEquals(TestMainApp.server.url() + "/wap/bridge.html", started().getStringExtra("PromotionDetailActivity_activeUrl"));
        tap("activity");
        assertEquals("5", started().getStringExtra("PromotionDetailActivity_activityId"));

        tap("classifySpecial");
        intent = started();
        assertEquals(ClassifyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("12", intent.getStringExtra("ClassifyActivity_cartId"));
        // A classify link carries both the category id and the title shown on the category screen.
        assertEquals("女装", intent.getStringExtra("ClassifyActivity_title"));

        tap("brand");
        intent = started();
        assertEquals(BrandGoodsListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("品牌特卖", intent.getStringExtra("title"));
        assertEquals("7", intent.getStringExtra("brandId"));
        assertEquals("2", intent.getStringExtra("brandStyleId"));

        tap("memberCenter");
        assertEquals(MemberCenterActivity.class.getName(), started().getComponent().getClassName());

        tap("call");
        intent = started();
        // call opens the dialer with the number filled in; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:4008001234", intent.getDataString());

        tap("backHome");
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());

        // the order needs a logged-in user
        tap("order");
        // While logged out, the order link starts no screen.
        assertNull(started());
        logIn();
        tap("order");
        intent = started();
        assertEquals(UserOrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("201801010001", intent.getStringExtra("order_no"));
    }

    @Test
    public void buyPutsEveryGoodsIntoTheCartAndOpensIt() throws Exception {
        // The buy link describes two goods. Each becomes an OrderItem in the app's order list, in
        // link order, with its id, count and spec id; then the cart screen opens.
        tap("buy");
        List<OrderItem> cart = MainApp.getAppInstance().getOrderList();
        assertEquals(2, cart.size());
        assertEquals("1001", cart.get(0).gsId);
        assertEquals(1, cart.get(0).num);
        assertEquals(11, cart.get(0).specId);
        assertEquals("1002", cart.get(1).gsId);
        assertEquals(2, cart.get(1).num);
        assertEquals(21, cart.get(1).specId);
        Intent intent = started();
        assertEquals(OrderNewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("购物车图标", intent.getStringExtra("fromPage"));
    }

    @Test
    public void actionsEndingThePageSetItsResult() throws Exception {
        // paySuccess sets RESULT_OK and opens the payment result screen but leaves this page open.
        // coupon, below, returns its code in the result intent and finishes the page.
        tap("paySuccess");
        ShadowActivity host = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, host.getResultCode());
        Intent intent = started();
        assertEquals(OrderDealOkActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("P201801010001", intent.getStringExtra("pay_no"));
        assertEquals("web", intent.getStringExtra("pay_method"));
        assertFalse(activity.isFinishing());

        // payFalure shows a failure toast.
        tap("payFalure");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        tap("coupon");
        assertEquals("C2018", host.getResultIntent().getStringExtra("couponCode"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeFinishesThePage() throws Exception {
        tap("close");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void localStateActions() throws Exception {
        // myStock keeps its value as a string under my_wealth, so the decimal text is stored
        // unchanged.
        tap("myStock");
        assertEquals("128.50", activity.getSharedPreferences(SharedSetting.PREFS_NAME, 0).getString("my_wealth", null));
        tap("experienceVip");
        assertTrue(activity.getSharedPreferences(SharedSetting.PREFS_NAME, 0).getBoolean("lottery_complete", false));
        // webHeight takes a height in dp: 200 dp becomes UITool.dip2px(200) pixels, and the same
        // LayoutParams object is also set as the view's tag.
        tap("webHeight");
        assertEquals(UITool.dip2px(200), webView.getLayoutParams().height);
        assertEquals(webView.getLayoutParams(), webView.getTag());
    }

    @Test
    public void shareOpensTheShareDialogWithThePagesTargetsOnce() throws Exception {
        // The dialog lists the targets the page names, two here, with moments as the second.
        tap("share");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog);
        assertTrue(dialog.isShowing());
        android.widget.LinearLayout targets = (android.widget.LinearLayout) dialog.findViewById(R.id.share_targets);
        assertEquals(2, targets.getChildCount());
        assertEquals(activity.getString(R.string.share_moments), ((TextView) targets.getChildAt(1)).getText().toString());

        // a second tap while it is open opens no second dialog; after closing it, it opens again
        tap("share");
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
        dialog.dismiss();
        // Idling the main looper lets the dismissal finish before the next tap, so the bridge sees
        // no open dialog.
        shadowOf(Looper.getMainLooper()).idle();
        tap("share");
        assertFalse(ShadowDialog.getLatestDialog() == dialog);
    }

    @Test
    public void pageCodeSendsThePreviousPagesReportAndBecomesTheCurrentPage() throws Exception {
        tap("pageCode");
        String code = "{\"page\":\"wap_bridge\",\"content_id\":\"5\",\"position\":\"1\"}";
        // The code is stored as the page's current code and also becomes the last code recorded
        // for analytics.
        assertEquals(code, webView.getWebCurrentPageCode());
        assertEquals(code, AnalysisManager.getLastPageCode());

        // the region code only becomes the last code and asks the page to set its code
        tap("pageCode（页内区域）");
        assertEquals("javascript:isSetPageCode()", lastJs());
        assertEquals("{\"page\":\"wap_region\"}", AnalysisManager.getLastPageCode());
        assertEquals(code, webView.getWebCurrentPageCode());

        // each page code first reports the stay on the page before
        CollectModule collect = TestMainApp.server.module("collect");
        // The report is sent asynchronously, so the collect module's page_log entries are polled
        // for one that carries the new code.
        TestMainApp.await(() -> collect.logs("page_log").stream().anyMatch(log -> code.equals(log.get("c_page_code"))));
    }

    @Test
    public void loginReturnsToThePageAndLoadsItsReturnUrl() throws Exception {
        tap("login（登录后打开 return_url）");
        // Login is started for a result with request code 100 and type 1, so its return comes back
        // to this activity.
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(100, login.requestCode);
        assertEquals(1, login.intent.getIntExtra("type", 0));

        // A cancelled login reloads the page's own address. An OK result with a user set loads the
        // return_url, here the page with from=login added.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertEquals(TestMainApp.server.url() + "/wap/bridge.html", shadowOf(webView).getLastLoadedUrl());

        logIn();
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        assertEquals(TestMainApp.server.url() + "/wap/bridge.html?from=login", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void loginReturnReloadsThePageOrOpensTheMainLogin() throws Exception {
        tap("login（登录后刷新）");
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        logIn();
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        // The refresh variant reloads the current page exactly once instead of loading a new
        // address.
        assertEquals(1, shadowOf(webView).getReloadInvocations());

        // logged in already: type=1 goes straight to the main screen's login
        tap("login（登录后回主页）");
        Intent intent = started();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("loginFragment", intent.getStringExtra("fromPage"));
    }

    @Test
    public void eachLinkReadsOnlyItsOwnParamsAndOnlyOnTheAppsPages() throws Exception {
        // a link without params, first or after one with params
        assertTrue(tapUrl("sdjj://paySuccess"));
        // A link with no query is still taken but starts nothing.
        assertNull(started());
        tap("call");
        assertEquals("tel:4008001234", started().getDataString());
        // A bare call after one with a number dials nothing, so params from an earlier link are
        // not carried over.
        tapUrl("sdjj://call");
        assertNull(started());

        // a page of another site opens nothing
        webView.loadUrl("http://m.example/b");
        assertTrue(tap("call"));
        assertNull(started());
    }

    @Test
    public void shareReadsItsParamsWhereverShareConfStandsAndOpensWithoutIt() throws Exception {
        // shareConf leads the query here, and its encoded value limits the dialog to a single
        // target.
        tapUrl("sdjj://share?shareConf=%7B%22shareData%22%3A%5B%7B%22type%22%3A%222%22%7D%5D%7D&imgUrl=a&shareContent=b&shareTitle=c&activeUrl=d&showType=0");
        Dialog dialog = ShadowDialog.getLatestDialog();
        android.widget.LinearLayout targets = (android.widget.LinearLayout) dialog.findViewById(R.id.share_targets);
        assertEquals(1, targets.getChildCount());
        dialog.dismiss();
        // The looper is idled so the dismissed dialog is gone before the next share.
        shadowOf(Looper.getMainLooper()).idle();

        // without shareConf: every target
        tapUrl("sdjj://share?imgUrl=a&shareContent=b&shareTitle=c&activeUrl=d&showType=0");
        targets = (android.widget.LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.share_targets);
        assertEquals(2, targets.getChildCount());
    }

    @Test
    public void paramsAreDecodedAndOtherLinksLeftToTheWebView() throws Exception {
        // isCheck=1 also asks for the OS; params without a value are left out
        assertTrue(tapUrl("sdjj://web?isCheck=1&empty=&url=http%3A%2F%2Fm.example%2Fa%3Fb%3D1"));
        assertEquals("javascript:getOS(android)", lastJs());
        // The value's percent-encoding is undone before it is used as the promotion address.
        assertEquals("http://m.example/a?b=1", started().getStringExtra("PromotionDetailActivity_activeUrl"));

        // other links are loaded by the WebView itself
        assertFalse(tapUrl("http://m.example/b"));
    }
}
