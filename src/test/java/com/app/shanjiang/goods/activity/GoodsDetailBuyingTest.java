/*
 * Robolectric tests that drive the goods detail screen against the test app's server data and
 * check the cart, the toasts, the dialogs and the intents it starts. Each test opens a screen
 * through open(), which builds it with a goods id, waits for its detail to load and records its
 * controller so close() can end it afterwards. Helpers find views by their exact shown text, tap
 * them and idle the main looper, and end the flying-icon animations by hand. Some tests build the
 * started OrderNewActivity or CollocationActivity from the captured intent and check that screen
 * too.
 */
package com.app.shanjiang.goods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.shanjiang.R;
import com.app.shanjiang.data.OrderItem;
import com.app.shanjiang.data.ShareDialog;
import com.app.shanjiang.main.LoginActivity;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.OrderNewActivity;
import com.app.shanjiang.main.PromotionDetailActivity;
import com.app.shanjiang.main.TestMainApp;
import com.galnovel.statistics.SingleClick;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import apiserver.GoodsModule;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailBuyingTest {

    /**
     * Controllers of every screen opened in the current test, kept so close() can end each one.
     */
    private final List<ActivityController<GoodsDetailActivity>> screens = new ArrayList<>();

    @After
    public void close() {
        for (ActivityController<GoodsDetailActivity> screen : screens) {
            // Each screen is taken down in lifecycle order: pause, then stop, then destroy.
            screen.pause().stop().destroy();
        }
    }

    /**
     * setup() runs create, start and resume; the goods id travels under the extra key
     * GoodsDetailActivity_gsId.
     */
    private GoodsDetailActivity open(String gsId) {
        ActivityController<GoodsDetailActivity> screen = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("GoodsDetailActivity_gsId", gsId)).setup();
        screens.add(screen);
        GoodsDetailActivity activity = screen.get();
        // The detail arrives after setup returns, so this waits through TestMainApp.await until
        // item is set; tests that read item or its views depend on this.
        TestMainApp.await(() -> activity.item != null);
        return activity;
    }

    /**
     * Marks the user as logged in by giving the app singleton user id 10001; the gift test expects
     * this id in its URL.
     */
    private static void logIn() {
        MainApp.getAppInstance().setUser_id("10001");
    }

    /** The view under root showing text. */
    private static TextView find(View root, String text) {
        // Depth-first search returning the first match in child order; the text must match whole,
        // so searching "L" never returns an "XL" view.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when no view shows the text; tap() would then fail with a
        // NullPointerException.
        return null;
    }

    private static void tap(View root, String text) {
        find(root, text).performClick();
        // Idling the main looper runs work the click posted, so assertions see its effects.
        ShadowLooper.idleMainLooper();
    }

    /** Taps "加入购物车", as a tap after another view, out of the reach of the double-click guard. */
    private static void addToBag(Activity activity) {
        // The return value is dropped; only the guard's record of a click on the decor view
        // matters here.
        SingleClick.isFastDoubleClick(activity.getWindow().getDecorView());
        activity.findViewById(R.id.tv_add_bag).performClick();
    }

    /**
     * Lands the shopping icon that flies to the bag: Robolectric draws no frames, so its fade-in and
     * its flight are ended here, as the last frame of each would end them.
     */
    private static void landFlyingIcon(Activity activity) throws Exception {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The icon is the first child of the decor view's last child, the layer the flight is
        // added on top of the page.
        View icon = ((ViewGroup) decor.getChildAt(decor.getChildCount() - 1)).getChildAt(0);
        // Animation offers no getter for its listener, so the private field is read by reflection.
        Field listener = Animation.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Two passes: ending the fade-in starts the flight as a new animation on the icon, which
        // the second pass reads fresh and ends.
        for (int step = 0; step < 2; step++) {
            Animation animation = icon.getAnimation();
            ((Animation.AnimationListener) listener.get(animation)).onAnimationEnd(animation);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<OrderItem> cart() {
        return MainApp.getAppInstance().getOrderList();
    }

    @Test
    public void addsToTheCartAfterLoginMergingTheSameSpecAndCountingOnTheBadge() throws Exception {
        // Goods 1301 with 灰色 M is spec 111, as the first cart assertion shows.
        GoodsDetailActivity activity = open("1301");
        tap(activity.attrIv.view, "灰色");
        tap(activity.attrIv.view, "M");
        addToBag(activity);
        // Logged out, the add starts LoginActivity for a result and the cart stays empty.
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(cart().isEmpty());

        logIn();
        // Delivering RESULT_OK after logIn lets the pending add go through.
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
        landFlyingIcon(activity);
        assertEquals(1, cart().size());
        assertEquals(111, cart().get(0).specId);
        assertEquals("1", text(activity, R.id.tv_bg_num));

        // the second add asks for the spec again, in the popup, and joins the goods already in the cart
        addToBag(activity);
        assertTrue(activity.mSpecPopWindow.isShowing());
        // textView1 is the popup's confirm button.
        activity.mSpecPopWindow.getContentView().findViewById(R.id.textView1).performClick();
        landFlyingIcon(activity);
        assertFalse(activity.mSpecPopWindow.isShowing());
        assertEquals(1, cart().size());
        // Same spec as before, so the count rises to 2 on the existing entry instead of a second
        // entry.
        assertEquals(2, cart().get(0).num);
        assertEquals("2", text(activity, R.id.tv_bg_num));
    }

    @Test
    public void choosesTheSpecOnThePageOrInThePopupKeptInStep() {
        logIn();
        GoodsDetailActivity activity = open("1301");
        tap(activity.attrIv.view, "灰色");
        // 灰色 XL is sold out
        assertFalse(find(activity.attrIv.view, "XL").isEnabled());
        addToBag(activity);
        View popup = activity.mSpecPopWindow.getContentView();
        assertTrue(activity.mSpecPopWindow.isShowing());
        assertEquals("建议选大一码", ((TextView) popup.findViewById(R.id.color_desc)).getText().toString());
        assertEquals("¥99", ((TextView) popup.findViewById(R.id.goods_price)).getText().toString());

        // A colour tapped in the popup is also selected on the page, and the sizes are re-enabled
        // to match 藏青.
        tap(activity.oiv.view, "藏青");
        assertTrue(find(activity.attrIv.view, "藏青").isSelected());
        assertTrue(find(activity.attrIv.view, "XL").isEnabled());
        // Confirming with a colour but no size shows a toast and keeps the popup open.
        popup.findViewById(R.id.textView1).performClick();
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        // A size tapped on the page shows as selected in the popup and updates its price and spec
        // image.
        tap(activity.attrIv.view, "L");
        assertTrue(find(activity.oiv.view, "L").isSelected());
        assertEquals("¥109", ((TextView) popup.findViewById(R.id.goods_price)).getText().toString());
        assertTrue(activity.item.chooseSpecImagUrl.endsWith("/spec_114.png"));

        // the number stays within the goods' limit of 3
        tap(activity.oiv.view, "+");
        tap(activity.oiv.view, "+");
        tap(activity.oiv.view, "+");
        assertEquals("限购3件", ShadowToast.getTextOfLatestToast());
        assertTrue(find(activity.oiv.view, "3") != null);
        popup.findViewById(R.id.textView1).performClick();
        assertFalse(activity.mSpecPopWindow.isShowing());
        // Confirming adds 藏青 L as spec 115 with the count of 3.
        assertEquals(115, cart().get(0).specId);
        assertEquals(3, cart().get(0).num);
    }

    @Test
    public void soldOutGoodsGreysEverySpec() {
        // The server's detail for 1301 is shared by every test, so state 1 is put back to 0 in the
        // finally block even if an assertion fails.
        JSONObject detail = TestMainApp.server.<GoodsModule>module("Goods").goods.get("1301").getJSONObject("detail");
        detail.put("state", 1);
        try {
            GoodsDetailActivity activity = open("1301");
            assertFalse(find(activity.attrIv.view, "藏青").isEnabled());
            assertFalse(find(activity.attrIv.view, "M").isEnabled());
        } finally {
            detail.put("state", 0);
        }
    }

    @Test
    public void refusesAddsOverTheGoodsLimitOrIntoAFullCart() {
        logIn();
        // Three pieces of spec 114 already fill the limit of 3 for goods 1301, so adding one of a
        // different spec (111) is still refused.
        MainApp.getAppInstance().addOrderList(item("1301", 114, 3), true);
        GoodsDetailActivity activity = open("1301");
        tap(activity.attrIv.view, "灰色");
        tap(activity.attrIv.view, "M");
        addToBag(activity);
        assertEquals("限购3件", ShadowToast.getTextOfLatestToast());
        assertEquals(1, cart().size());

        // With 3 + 96 = 99 pieces in the cart, the next add is refused as a full cart and nothing
        // is added.
        MainApp.getAppInstance().addOrderList(item("1001", 11, 96), true);
        addToBag(activity);
        assertEquals("购物车已满，请先结算", ShadowToast.getTextOfLatestToast());
        assertEquals(2, cart().size());
    }

    /**
     * Builds a cart entry directly, bypassing the screen; gsDesc is the name the order screen
     * lists.
     */
    private static OrderItem item(String gsId, int specId, int num) {
        OrderItem item = new OrderItem();
        item.gsId = gsId;
        item.specId = specId;
        item.num = num;
        item.gsDesc = "加绒连帽卫衣";
        return item;
    }

    @Test
    public void buysNowOnTheOrderScreenWhosePaymentStaysUnpaid() {
        logIn();
        GoodsDetailActivity activity = open("1301");
        tap(activity.attrIv.view, "藏青");
        tap(activity.attrIv.view, "XL");
        // Buy-now skips the cart and starts the order screen directly.
        activity.findViewById(R.id.textViewcheapbuy).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderNewActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("OrderNewActivity_isShowNo", false));
        assertEquals("商品详情页", intent.getStringExtra("fromPage"));

        // The order screen is built from the captured intent, so it sees the same extras.
        OrderNewActivity order = Robolectric.buildActivity(OrderNewActivity.class, intent).setup().get();
        assertTrue(find(order.findViewById(R.id.order_goods_layout), "加绒连帽卫衣  ×1") != null);
        assertEquals("共1件", text(order, R.id.order_total));
        order.findViewById(R.id.order_pay).performClick();
        // Idling lets the payment attempt finish before the toast is read.
        ShadowLooper.idleMainLooper();
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void discountBuyAsksToAgreeThenOffersSharingBeforeBuyingAlone() {
        logIn();
        GoodsDetailActivity activity = open("1303");
        // The discount buy shows an agreement dialog; agreeing replaces it with a ShareDialog.
        activity.findViewById(R.id.pay_gs_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.agree_btn).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog);
        // Nothing enters the discount list until the user picks buying alone.
        assertTrue(MainApp.getAppInstance().getBargainGoodsCartList().isEmpty());

        // Buying alone puts spec 131, count 1, in the discount list and starts a bargain order.
        share.findViewById(R.id.share_buy_btn).performClick();
        OrderItem bought = MainApp.getAppInstance().getBargainGoodsCartList().get(0);
        assertEquals(131, bought.specId);
        assertEquals(1, bought.num);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("bargain", false));
        OrderNewActivity order = Robolectric.buildActivity(OrderNewActivity.class, intent).setup().get();
        assertTrue(find(order.findViewById(R.id.order_goods_layout), "不锈钢保温杯  ×1") != null);
        // The discount purchase uses its own list, so the normal cart stays empty.
        assertTrue(cart().isEmpty());
    }

    @Test
    public void giftOpensTheGiftPageWithUserGoodsNumberAndSpec() {
        logIn();
        GoodsDetailActivity activity = open("1301");
        tap(activity.attrIv.view, "灰色");
        tap(activity.attrIv.view, "M");
        // The gift entry is visible for goods 1301.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_activity).getVisibility());
        activity.findViewById(R.id.iv_activity).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PromotionDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The URL carries the logged-in user 10001, goods 1301, count 1 and the chosen spec 111.
        assertEquals("http://m.example/gift/send.html?user_id=10001&goods_id=1301&num=1&spec_id=111",
                intent.getStringExtra("PromotionDetailActivity_activeUrl"));
        assertEquals(1, intent.getIntExtra("WebviewActivity_isShare", 0));
    }

    @Test
    public void collocationAsksForTheSpecThenShowsBothGoods() {
        logIn();
        GoodsDetailActivity activity = open("1301");
        TextView name = find(activity.findViewById(R.id.collocation_layout), "休闲束脚裤");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.collocation_layout).getVisibility());
        ((View) name.getParent().getParent()).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.mSpecPopWindow.isShowing());
        // The spec is chosen in the popup before the collocation screen opens.
        tap(activity.oiv.view, "灰色");
        tap(activity.oiv.view, "L");
        activity.mSpecPopWindow.getContentView().findViewById(R.id.textView1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollocationActivity.class.getName(), intent.getComponent().getClassName());

        CollocationActivity collocation = Robolectric.buildActivity(CollocationActivity.class, intent).setup().get();
        // The collocation screen shows the chosen goods with spec, count and price, then the
        // paired goods with its price and discount.
        assertEquals("本商品：加绒连帽卫衣 灰色 L ×1 ¥99\n搭配商品：休闲束脚裤 ¥79 搭配购立减10元", text(collocation, R.id.plain_extras));
    }

    @Test
    public void cartIconOpensTheCartOnceLoggedIn() {
        // Logged out, the cart icon starts LoginActivity first, like the add-to-bag path.
        GoodsDetailActivity activity = open("1301");
        activity.findViewById(R.id.layout_bag).performClick();
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        logIn();
        // After login returns RESULT_OK, the cart opens on OrderNewActivity tagged with the
        // cart-icon source.
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderNewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("购物车图标", intent.getStringExtra("fromPage"));
    }
}
