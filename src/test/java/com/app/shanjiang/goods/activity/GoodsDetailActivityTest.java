/*
 * Robolectric tests of the goods detail screen against the API server held by TestMainApp, whose
 * Goods and Favorites modules hold seeded JSON that tests edit before opening a screen. A screen
 * opens with an intent carrying a goods id, and loaded waits until the detail section shows; taps
 * are then checked through the next started intent, the latest dialog or toast, or view text. A
 * logged-in user is simulated by setting a user id on the app singleton, and every screen built
 * with start is kept in screens so that close destroys it after the test.
 */
package com.app.shanjiang.goods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.shanjiang.R;
import com.app.shanjiang.data.DataGoods;
import com.app.shanjiang.data.DataGoodsNorms;
import com.app.shanjiang.data.OrderItem;
import com.app.shanjiang.event.Event;
import com.app.shanjiang.main.ImagesActivity;
import com.app.shanjiang.main.LoginActivity;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.PromotionDetailActivity;
import com.app.shanjiang.main.SpecialGoodsActivity;
import com.app.shanjiang.main.TestMainApp;
import com.app.shanjiang.main.frame.MainActivity;
import com.app.shanjiang.order.activity.BaskSingleActivity;
import com.app.shanjiang.order.enums.BaskSingleTypeEnum;
import com.app.shanjiang.ui.MyViewPager;
import com.app.shanjiang.user.activity.MemberCenterActivity;

import com.galnovel.statistics.SingleClick;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import apiserver.FavoritesModule;
import apiserver.GoodsModule;
import pl.droidsonroids.gif.GifDrawable;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    /**
     * Typed handles on the server's modules; tests edit their maps directly to change what the
     * next request returns and to read what a request stored.
     */
    private final GoodsModule goods = TestMainApp.server.module("Goods");
    private final FavoritesModule favorites = TestMainApp.server.module("Favorites");

    private final List<ActivityController<GoodsDetailActivity>> screens = new ArrayList<>();

    @Before
    public void seeded() {
        // Reseeds both modules before each test, so the state, stock, times and favourites changed
        // by one test do not carry into the next.
        goods.init();
        favorites.init();
    }

    /** Closes the screens, so that they leave the event bus and the timer. */
    @After
    public void close() {
        for (ActivityController<GoodsDetailActivity> screen : screens) {
            // Runs the full teardown order for each screen; a screen removed from the list earlier
            // in a test is not torn down here a second time.
            screen.pause().stop().destroy();
        }
    }

    private GoodsDetailActivity start(Intent intent) {
        // setup runs the screen through create, start and resume, and the controller is kept for
        // close.
        ActivityController<GoodsDetailActivity> screen = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Opens the goods as the app's lists do, and waits for its detail. */
    private GoodsDetailActivity open(String gsId) {
        // The fromPage value is the one the test treats as coming from the likes list.
        return loaded(start(new Intent().putExtra("GoodsDetailActivity_gsId", gsId).putExtra("fromPage", "喜欢")));
    }

    private static GoodsDetailActivity loaded(GoodsDetailActivity activity) {
        // Waits until the detail section becomes visible; an unknown goods never shows it, so only
        // goods the server knows are opened through this.
        TestMainApp.await(() -> activity.findViewById(R.id.layoutpull).getVisibility() == View.VISIBLE);
        return activity;
    }

    static String text(Activity activity, int id) {
        // The id must name a TextView, or the cast throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity activity) {
        // Each call takes the next recorded intent off Robolectric's queue and returns null when
        // none is left, so a null result shows that a tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void tap(View view) {
        // Sends a real down and up pair at (10, 10), 50 ms apart, so touch handling such as the
        // picture pager's sees a tap that performClick would not deliver.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private static void logIn() {
        // Having a user id set is what the screen checks as logged in.
        MainApp.getAppInstance().setUser_id("10001");
    }

    /** Sets the flash sale of goods 1002 to open and close at these offsets from now (ms). */
    private void flashSale(long openIn, long closeIn, int state, int stock) {
        // Both the data and detail parts carry the times and stock, but only detail carries the
        // state; for example flashSale(3600000, 7200000, 0, 5) opens in one hour, closes in two,
        // and has five in stock.
        JSONObject one = goods.goods.get("1002");
        long now = System.currentTimeMillis();
        for (String part : new String[]{"data", "detail"}) {
            one.getJSONObject(part).put("gsOpenTime", now + openIn);
            one.getJSONObject(part).put("gsCloseTime", now + closeIn);
            one.getJSONObject(part).put("gsStockNum", stock);
        }
        one.getJSONObject("detail").put("state", state);
    }

    /** The countdown to the field's time, one tick after the load, on the server's clock. */
    private String countdownTo(String field) {
        JSONObject detail = goods.goods.get("1002").getJSONObject("detail");
        // One second has passed since the load, so 1000 is taken off; a close 7200000 ms after
        // currentTime gives 7199000, which is over an hour and formats as 01时59分59秒.
        long left = detail.getLongValue(field) - detail.getLongValue("currentTime") - 1000;
        SimpleDateFormat format = new SimpleDateFormat(left > 3600000 ? "HH时mm分ss秒" : "mm分ss秒");
        // GMT keeps the local zone offset out when a duration is formatted as a time of day.
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(left);
    }

    private static void tick() {
        // Moves the main looper's clock one second, running whatever the screen scheduled within
        // it, such as one countdown step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void opensAGoodsWithItsPricesAndSections() {
        GoodsDetailActivity activity = open("1001");
        // The load must have asked the Goods module's info action for this goods id.
        assertTrue(TestMainApp.server.requests.stream().anyMatch(r -> "Goods/info".equals(r.module + "/" + r.action)
                && "1001".equals(r.param("goods_id"))));
        assertEquals("纯棉短袖T恤", text(activity, R.id.goods_name_tv));
        assertEquals("¥59.9", text(activity, R.id.crazy_price_tv));
        assertEquals("¥129", text(activity, R.id.shop_price_tv));
        assertEquals("4.6折", text(activity, R.id.right_discount));
        assertEquals("库存：120", text(activity, R.id.left_tv));
        assertEquals("满99元包邮", text(activity, R.id.textView1));
        assertEquals("会员价¥55.9", text(activity, R.id.member_price_tv));
        assertEquals("7条晒单", text(activity, R.id.bask_single_num_tv));
        // Goods 1001 has no flash sale, so the time strip is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.flash_time_layout).getVisibility());
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.promotions_layout)).getChildCount());
        assertEquals(8, ((ViewGroup) activity.findViewById(R.id.impress_flowlayout)).getChildCount());
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.pick_goods_layout)).getChildCount());
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.layoutdesc)).getChildCount());
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.layoutimgs)).getChildCount());
        // the cover page and the three pictures
        assertEquals(4, ((MyViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount());

        // a reload (event 65544) shows the same, not twice as much
        EventBus.getDefault().post(new Event(65544));
        // Waits for the second info request first, so the counts below are read after the reload,
        // not before it.
        TestMainApp.await(() -> TestMainApp.server.requests.stream().filter(r -> "info".equals(r.action)).count() >= 2);
        TestMainApp.await(() -> ((ViewGroup) activity.findViewById(R.id.promotions_layout)).getChildCount() == 2);
        // Unchanged counts show that the reload replaces the previous views instead of adding to
        // them.
        assertEquals(4, ((MyViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.layoutimgs)).getChildCount());

        // eight attributes: four rows, the fourth hidden until the dropdown opens it
        for (int i = 0; i < 4; i++) {
            // Changes the server's copy only; the screen sees these attributes at the next reload.
            goods.goods.get("1001").getJSONObject("detail").getJSONArray("dgdAtt")
                    .add(new JSONObject().fluentPut("attributeName", "属性" + i).fluentPut("attributeValue", "值"));
        }
        EventBus.getDefault().post(new Event(65544));
        ViewGroup desc = (ViewGroup) activity.findViewById(R.id.layoutdesc);
        TestMainApp.await(() -> desc.getChildCount() == 5);
        // The fourth row stays hidden until the dropdown is clicked, then becomes visible.
        assertEquals(View.GONE, desc.getChildAt(3).getVisibility());
        desc.findViewById(R.id.dropdown_layout).performClick();
        assertEquals(View.VISIBLE, desc.getChildAt(3).getVisibility());

        // a collocation goods' spec choice (event 65538) opens the spec popup, on the main thread
        EventBus.getDefault().post(new Event<>(65538, new DataGoodsNorms()));
        // Checked at once, without running the looper, because the post is made on the main
        // thread.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.translucence_view).getVisibility());
    }

    @Test
    public void promotionsCouponsMemberPriceAndServicesOpen() {
        GoodsDetailActivity activity = open("1001");
        ViewGroup promotions = (ViewGroup) activity.findViewById(R.id.promotions_layout);
        promotions.getChildAt(0).performClick();
        Intent page = next(activity);
        assertEquals(PromotionDetailActivity.class.getName(), page.getComponent().getClassName());
        // The promotion page receives the promotion's URL from the seeded data.
        assertEquals("http://m.example/promotion/199-30.html", page.getStringExtra("PromotionDetailActivity_activeUrl"));

        promotions.getChildAt(1).performClick();
        // The coupon promotion first sends a logged-out user to log in; after logIn the same tap
        // shows the coupon dialog.
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
        logIn();
        promotions.getChildAt(1).performClick();
        Dialog coupons = ShadowDialog.getLatestDialog();
        assertEquals("10元优惠券", ((TextView) coupons.findViewById(R.id.coupon_name)).getText());

        activity.findViewById(R.id.member_info_layout).performClick();
        assertEquals(MemberCenterActivity.class.getName(), next(activity).getComponent().getClassName());

        activity.findViewById(R.id.three_service_layout).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The services tap opens a dialog of its own, not the coupon dialog again.
        assertFalse(coupons == ShadowDialog.getLatestDialog());
    }

    @Test
    public void opensAHandedOverGoodsClosesWithoutOneAndStaysEmptyForAnUnknownOne() {
        DataGoods handed = new DataGoods();
        handed.gsId = "1004";
        // The goods is handed over through the app's temporary slot, with an intent that carries
        // no id.
        MainApp.getAppInstance().setTmpDataGoods(handed);
        GoodsDetailActivity activity = loaded(start(new Intent()));
        assertEquals("夏季薄款牛仔裤", text(activity, R.id.goods_name_tv));
        // The screen clears the slot once it takes the goods.
        assertNull(MainApp.getAppInstance().getTmpDataGoods());

        // With neither an id nor a handed-over goods, create alone finishes the screen; it is
        // built outside start, so close does not tear it down.
        assertTrue(Robolectric.buildActivity(GoodsDetailActivity.class).create().get().isFinishing());

        GoodsDetailActivity unknown = start(new Intent().putExtra("GoodsDetailActivity_gsId", "9999"));
        TestMainApp.await(() -> TestMainApp.server.requests.stream().anyMatch(r -> "9999".equals(r.param("goods_id"))));
        // Runs the server's answer on the main looper, after which the detail section must still
        // be hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, unknown.findViewById(R.id.layoutpull).getVisibility());
        // the back tap of a test just before is no double tap of this one
        SingleClick.isFastDoubleClick(unknown.getWindow().getDecorView());
        unknown.findViewById(R.id.back_btn).performClick();
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void picturesOpenInTheViewerAndTheCoverPlaysItsGif() {
        GoodsDetailActivity activity = open("1001");
        MyViewPager pager = (MyViewPager) activity.findViewById(R.id.viewpager);
        // Page 2 is selected before the tap, so the viewer opens at that picture.
        pager.setCurrentItem(2);
        tap(pager);
        Intent viewer = next(activity);
        assertEquals(ImagesActivity.class.getName(), viewer.getComponent().getClassName());
        // page 2 is the second picture: the cover comes first
        assertEquals(1, viewer.getIntExtra("ImagesActivity_index", -1));
        String[] imgs = viewer.getStringArrayExtra("ImagesActivity_imgs");
        assertEquals(3, imgs.length);
        ImagesActivity images = Robolectric.buildActivity(ImagesActivity.class, viewer).setup().get();
        // Index 1 of three pictures is shown as 2/3.
        assertEquals("2/3", text(images, R.id.images_index));

        pager.setCurrentItem(0);
        tap(pager);
        // A tap on the cover page loads its GIF; the test waits for it to show, then expects it
        // running and the progress bar gone.
        TestMainApp.await(() -> activity.findViewById(R.id.imageviewGif).getVisibility() == View.VISIBLE);
        assertTrue(((GifDrawable) ((ImageView) activity.findViewById(R.id.imageviewGif)).getDrawable()).isRunning());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar1).getVisibility());
    }

    @Test
    public void flashSaleCountsDownToItsClose() {
        GoodsDetailActivity activity = open("1002");
        assertEquals("限时价 · 透气跑步鞋", text(activity, R.id.goods_name_tv));
        // Goods 1002 is seeded as an open flash sale, so the close countdown and the sale price
        // show.
        assertEquals("¥199-20", text(activity, R.id.crazy_price_tv));
        assertEquals("限时5折", text(activity, R.id.right_discount));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.discount_info_rela).getVisibility());
        assertEquals("距结束", text(activity, R.id.flash_time_hint_tv));
        tick();
        assertEquals(countdownTo("gsCloseTime"), text(activity, R.id.tv_top_countdown));
        String before = text(activity, R.id.tv_top_countdown);
        tick();
        // A second tick must change the text, showing the countdown keeps running.
        assertFalse(before.equals(text(activity, R.id.tv_top_countdown)));
    }

    @Test
    public void countdownAndButtonsFollowTheSaleState() {
        // not open yet: counts down to the open time, buying is off
        flashSale(3600000, 7200000, 0, 5);
        // Each scenario reseeds 1002 and opens a fresh screen; the earlier screens stay in screens
        // until close.
        GoodsDetailActivity activity = open("1002");
        assertEquals("距开始", text(activity, R.id.flash_time_hint_tv));
        tick();
        assertEquals(countdownTo("gsOpenTime"), text(activity, R.id.tv_top_countdown));
        activity.findViewById(R.id.textViewcheapbuy).performClick();
        // Before the sale opens, the buy button starts nothing.
        assertNull(next(activity));

        // closed: the countdown hides
        flashSale(-7200000, -3600000, 0, 5);
        activity = open("1002");
        tick();
        assertEquals(View.GONE, activity.findViewById(R.id.flash_time_layout).getVisibility());
        activity.findViewById(R.id.textViewcheapbuy).performClick();
        assertNull(next(activity));

        // sold out while open: arrival notice, still counting to the close
        flashSale(-3600000, 7200000, 0, 0);
        activity = open("1002");
        tick();
        assertEquals("已抢光", text(activity, R.id.textViewcheapbuy));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.flash_time_layout).getVisibility());
        activity.findViewById(R.id.textViewcheapbuy).performClick();
        assertNull(next(activity));

        // off the shelf: no countdown
        flashSale(-3600000, 7200000, 2, 5);
        activity = open("1002");
        tick();
        assertEquals("已下架", text(activity, R.id.textViewcheapbuy));
        assertEquals(View.GONE, activity.findViewById(R.id.flash_time_layout).getVisibility());

        // open with stock: buying asks a logged-out user to log in
        flashSale(-3600000, 7200000, 0, 5);
        activity = open("1002");
        tick();
        activity.findViewById(R.id.textViewcheapbuy).performClick();
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void stockAndStateSetTheBuyButton() {
        GoodsDetailActivity activity = open("1003");
        // Goods 1003 is seeded off the shelf, and its buy button starts nothing.
        assertEquals("已下架", text(activity, R.id.textViewcheapbuy));
        activity.findViewById(R.id.textViewcheapbuy).performClick();
        assertNull(next(activity));

        // With the state set to 1, the same goods shows as sold out instead.
        goods.goods.get("1003").getJSONObject("detail").put("state", 1);
        activity = open("1003");
        assertEquals("已抢光", text(activity, R.id.textViewcheapbuy));

        activity = open("1004");
        // Goods 1004 is on sale, and buying asks a logged-out user to log in.
        assertEquals("立即购买", text(activity, R.id.textViewcheapbuy));
        activity.findViewById(R.id.textViewcheapbuy).performClick();
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void reviewsPicksAndRecommendationsOpenTheirScreens() {
        GoodsDetailActivity activity = open("1001");
        activity.findViewById(R.id.bask_single_main_layout).performClick();
        Intent reviews = next(activity);
        assertEquals(BaskSingleActivity.class.getName(), reviews.getComponent().getClassName());
        assertEquals(BaskSingleTypeEnum.CURRENT_GOODS, reviews.getSerializableExtra("bask_single_type"));
        assertEquals("1001", reviews.getStringExtra("goods_id"));
        // The reviews section opens on tab 0, the show-order entry on tab 1, and an impression tag
        // on tab 0.
        assertEquals(0, reviews.getIntExtra("select_tab", -1));
        activity.findViewById(R.id.layout_showorder).performClick();
        assertEquals(1, next(activity).getIntExtra("select_tab", -1));
        ((ViewGroup) activity.findViewById(R.id.impress_flowlayout)).getChildAt(3).performClick();
        assertEquals(0, next(activity).getIntExtra("select_tab", -1));

        ((ViewGroup) activity.findViewById(R.id.pick_goods_layout)).getChildAt(0).performClick();
        Intent pick = next(activity);
        // A pick opens another detail screen for its own goods id.
        assertEquals(GoodsDetailActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("1004", pick.getStringExtra("GoodsDetailActivity_gsId"));

        GridView recommend = (GridView) activity.findViewById(R.id.gridView4);
        // Position 1 of the recommendations opens its goods in the special goods screen.
        recommend.performItemClick(null, 1, 1);
        Intent special = next(activity);
        assertEquals(SpecialGoodsActivity.class.getName(), special.getComponent().getClassName());
        assertEquals("202", special.getStringExtra("SpecialGoodsActivity_gsId"));
    }

    @Test
    public void favouriteAddsAndRemovesWithTheServersAnswer() {
        GoodsDetailActivity activity = open("1004");
        activity.findViewById(R.id.layout_like).performClick();
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());

        logIn();
        assertEquals("收藏", text(activity, R.id.textViewLike));
        activity.findViewById(R.id.layout_like).performClick();
        TestMainApp.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", text(activity, R.id.textViewLike));
        // The new favourite is the first entry in the server's list for user 10001.
        assertEquals("1004", favorites.favorites.get("10001").get(0).getString("goodsId"));

        // Waits until the like button is enabled again, so the second tap is not ignored while the
        // first request is still out.
        TestMainApp.await(() -> activity.findViewById(R.id.layout_like).isEnabled());
        activity.findViewById(R.id.layout_like).performClick();
        TestMainApp.await(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("收藏", text(activity, R.id.textViewLike));
        // After the removal, three entries remain for the user.
        assertEquals(3, favorites.favorites.get("10001").size());

        // 1001 is already one of the user's likes: the server answers -604
        GoodsDetailActivity liked = open("1001");
        liked.findViewById(R.id.layout_like).performClick();
        TestMainApp.await(() -> "已经收藏过了".equals(ShadowToast.getTextOfLatestToast()));
        // The count stays at 1, because the server refused the duplicate.
        assertEquals("1", text(liked, R.id.textViewLike));
    }

    @Test
    public void sharesAndReachesCustomerService() {
        GoodsDetailActivity activity = open("1001");
        // no start data yet: the phone button has no number and dials nothing
        activity.findViewById(R.id.btn_tel).performClick();
        assertNull(next(activity));
        // Sets the user that the share target reports; the finally block clears it, so a failed
        // assertion cannot leave it set.
        System.setProperty("sharesdk.Wechat", "userId=wx_1&userName=微信用户");
        try {
            activity.findViewById(R.id.share_btn).performClick();
            Dialog share = ShadowDialog.getLatestDialog();
            ((ViewGroup) share.findViewById(R.id.share_targets)).getChildAt(0).performClick();
            // Runs the share callback, after which the success toast shows and the share dialog
            // has closed.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
            assertFalse(share.isShowing());
        } finally {
            System.clearProperty("sharesdk.Wechat");
        }

        // pre- and after-sale phones and chat: the chooser first
        activity.findViewById(R.id.gs_detail_service_lin).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.call_service_tv).performClick();
        // The chat entry asks a logged-out user to log in first.
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
        logIn();
        // Notifications are turned off, so opening the chat is then followed by the push hint
        // dialog fragment.
        shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        activity.findViewById(R.id.gs_detail_service_lin).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.call_service_tv).performClick();
        // The chat is opened with the goods' name, as recorded under the chat log tag.
        assertTrue(ShadowLog.getLogsForTag("Unicorn").get(0).msg.contains("product=纯棉短袖T恤"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("pushDialog") != null);

        // chat only: straight to the chat for a logged-in user, the push hint not again
        GoodsDetailActivity shoes = open("1002");
        shoes.findViewById(R.id.gs_detail_service_lin).performClick();
        // A second log entry with no chooser tap shows that goods 1002 goes straight to the chat.
        assertEquals(2, ShadowLog.getLogsForTag("Unicorn").size());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shoes.getSupportFragmentManager().findFragmentByTag("pushDialog"));
    }

    @Test
    public void customerServiceShowsThePreAndAfterSalePhonesOnceStartDataIsLoaded() {
        // the Me tab loads the start data before a goods is opened from the likes list
        MainApp.getAppInstance().loadStartData();
        // Waits until the start data has arrived, since the phone rows come from it.
        TestMainApp.await(() -> MainApp.getAppInstance().getStartData() != null);
        GoodsDetailActivity activity = open("1001");
        activity.findViewById(R.id.gs_detail_service_lin).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.call_phone_tv).performClick();
        ViewGroup phones = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.phones_layout);
        assertEquals(2, phones.getChildCount());
        assertEquals("售前   4001234567转8001", ((TextView) phones.getChildAt(0).findViewById(R.id.phone_tv)).getText());
        assertEquals("售后   4001234567转8002", ((TextView) phones.getChildAt(1).findViewById(R.id.phone_tv)).getText());
        phones.getChildAt(1).performClick();
        // The after-sale row dials the base number with its extension after a comma: 转8002 becomes
        // ,8002.
        assertEquals("tel:4001234567,8002", next(activity).getDataString());
        activity.findViewById(R.id.btn_tel).performClick();
        // Once start data is loaded, the phone button dials its own number from that data.
        assertEquals("tel:400-800-1234", next(activity).getDataString());
    }

    @Test
    public void navigatesBackHomeAndToTopAndShowsTheCartBadge() {
        GoodsDetailActivity activity = open("1001");
        activity.findViewById(R.id.home_btn).performClick();
        // Home is started from the application, so the intent is read from the application's
        // shadow.
        assertEquals(MainActivity.class.getName(), shadowOf(MainApp.getAppInstance()).getNextStartedActivity().getComponent().getClassName());

        // scrolled by a finger, not by focus
        activity.findViewById(R.id.btn_tel).requestFocus();
        activity.onScrollChanged(1500);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_top).getVisibility());
        // 1500 shows the to-top button and 900 hides it again.
        activity.onScrollChanged(900);
        assertEquals(View.GONE, activity.findViewById(R.id.iv_top).getVisibility());

        OrderItem item = new OrderItem();
        item.gsId = "1001";
        item.num = 2;
        MainApp.getAppInstance().addOrderList(item, true);
        // Adding two of this goods to the app's order list updates the open screen's badge to 2 at
        // once.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_bg_num).getVisibility());
        assertEquals("2", text(activity, R.id.tv_bg_num));
        activity.findViewById(R.id.layout_bag).performClick();
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
        logIn();
        activity.findViewById(R.id.layout_bag).performClick();
        // Logged in, the bag opens the cart with this fromPage value.
        assertEquals("购物车图标", next(activity).getStringExtra("fromPage"));

        activity.findViewById(R.id.back_btn).performClick();
        assertTrue(activity.isFinishing());
        // Takes the first screen out of screens and destroys it here, so close does not destroy it
        // again; destroying it must also remove it from the app's change listeners.
        screens.remove(0).pause().stop().destroy();
        assertFalse(MainApp.getAppInstance().onChangeLis.contains(activity));
    }
}
