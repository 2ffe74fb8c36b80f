/*
 * Checks which action buttons OrderListDataModel shows for each combination of order state,
 * proxy-pay flag, time-end flag, stock and review flag. It also checks that OrderListAdapter's
 * countdown sets time-end only on the state "0" order. buttons() turns the visibility flags into
 * one string of words, so each case needs only one assertion.
 */
package com.app.shanjiang.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;
import com.app.shanjiang.order.adapter.OrderListAdapter;
import com.app.shanjiang.order.model.OrderGoodsModel;
import com.app.shanjiang.order.model.OrderListDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import android.databinding.ObservableArrayList;

import me.tatarka.bindingcollectionadapter.ItemViewArg;

@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    /**
     * Each order has a single goods item with the given stock and isBask "0"; the review button
     * check reads that item.
     */
    private static OrderListDataModel order(String state, String proxy, int stock) {
        OrderListDataModel order = new OrderListDataModel();
        order.setOrderState(state);
        order.setIsProxyPay(proxy);
        OrderGoodsModel goods = new OrderGoodsModel();
        goods.setStocknum(stock);
        goods.setIsBask("0");
        order.setGoods(Collections.singletonList(goods));
        return order;
    }

    /** The buttons the row shows. */
    private static String buttons(OrderListDataModel order) {
        StringBuilder sb = new StringBuilder();
        // The words always come in this order, and the expected strings depend on it. trim drops
        // the trailing space, so an order with nothing visible gives "".
        sb.append(order.paymentVisible() ? "pay " : "").append(order.cancelVisible() ? "cancel " : "")
                .append(order.proxyPayVisible() ? "proxy " : "").append(order.againProxyPayVisible() ? "proxyAgain " : "")
                .append(order.receiptVisible() ? "receipt " : "").append(order.deleteVisible() ? "delete " : "")
                .append(order.againBuyVisible() ? "buyAgain " : "").append(order.contactKefuVisible() ? "kefu " : "")
                .append(order.getGoods().get(0).baskVisible(order.getOrderState()) ? "bask" : "");
        return sb.toString().trim();
    }

    @Test
    public void buttonsFollowTheStatusThePaymentKindAndTheStock() {
        // State "0" shows pay and cancel when proxy is "0", and the two proxy buttons when it is
        // "1". Setting time-end leaves only kefu.
        assertEquals("pay cancel kefu", buttons(order("0", "0", 1)));
        assertEquals("proxy proxyAgain kefu", buttons(order("0", "1", 1)));
        OrderListDataModel late = order("0", "0", 1);
        late.setTimeEnd(true);
        assertEquals("kefu", buttons(late));
        assertEquals("kefu", buttons(order("1", "0", 1)));
        assertEquals("receipt kefu", buttons(order("5", "0", 1)));
        assertEquals("receipt kefu", buttons(order("9", "0", 1)));
        // In state "10", buyAgain needs stock above 0 and bask needs isBask "0".
        assertEquals("delete buyAgain kefu bask", buttons(order("10", "0", 1)));
        assertEquals("delete kefu bask", buttons(order("10", "0", 0)));
        OrderListDataModel basked = order("10", "0", 1);
        basked.getGoods().get(0).setIsBask("1");
        assertEquals("delete buyAgain kefu", buttons(basked));
        // States "2", "20" and "21" show delete and buyAgain but no kefu; an unknown state such as
        // "99" shows nothing.
        for (String closed : new String[]{"2", "20", "21"}) {
            assertEquals("delete buyAgain", buttons(order(closed, "0", 1)));
        }
        assertEquals("", buttons(order("99", "0", 1)));
    }

    @Test
    public void thePayCountdownEndsOnlyWaitPayOrders() {
        OrderListDataModel waitPay = order("0", "0", 1);
        OrderListDataModel complete = order("10", "0", 1);
        // Each item is bound to BR.model with the order row layout.
        OrderListAdapter adapter = new OrderListAdapter(ItemViewArg.<OrderListDataModel>of(
                (itemView, position, item) -> itemView.set(BR.model, R.layout.item_order_view)));
        adapter.setItems(new ObservableArrayList<OrderListDataModel>() {{
            addAll(Arrays.asList(waitPay, complete));
        }});
        // A countdown of "2" seconds: after 1 s waitPay has not ended, after 2 s it has and pay is
        // hidden. The state "10" order never gets the flag.
        adapter.setTime("2");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(waitPay.isTimeEnd());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(waitPay.isTimeEnd());
        assertFalse(waitPay.paymentVisible());
        assertFalse(complete.isTimeEnd());
    }
}
