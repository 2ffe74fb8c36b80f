/*
 * Robolectric tests of the shopping cart that MainApp holds: counts per goods and spec, change
 * listeners, the item-count upper limit, and separate carts per user brought back by
 * resetOrderList.
 */
package com.app.shanjiang.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.shanjiang.data.OrderItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainAppCartTest {

    /**
     * Cart line with only goods id, spec id and quantity set.
     */
    private static OrderItem item(String gsId, int specId, int num) {
        OrderItem item = new OrderItem();
        item.gsId = gsId;
        item.specId = specId;
        item.num = num;
        return item;
    }

    @Test
    public void countsTheCartPerGoodsAndSpecAndTellsItsListeners() {
        MainApp app = MainApp.getAppInstance();
        List<Integer> sizes = new ArrayList<>();
        MainApp.OnOrderListSizeChangeListener listener = sizes::add;
        app.onChangeLis.add(listener);
        // The same listener is added twice, yet sizes below gets one value per change.
        app.onChangeLis.add(listener);
        // The flag decides notification: the add with false produces no entry (3 is missing from
        // sizes), while adds with true and the update report 2, 4 and 6.
        app.addOrderList(item("1301", 111, 2), true);
        app.addOrderList(item("1301", 112, 1), false);
        app.addOrderList(item("1303", 131, 1), true);
        assertEquals(4, app.getShopCarGoodsTotalCount());
        // 2 + 1 across both specs of goods 1301.
        assertEquals(3, app.countnumById("1301"));
        assertNull(app.getOrderItemByIdAndSpId("1301", 113));
        OrderItem inCart = app.getOrderItemByIdAndSpId("1301", 112);
        inCart.num += 2;
        // The cart line is changed in place and passed back; the update reports the new total, 6.
        app.updateCartGsItem(inCart);
        assertEquals(Arrays.asList(2, 4, 6), sizes);
        assertTrue(app.onChangeLis.contains(listener));
        assertFalse(app.isCartGoodsNumberUpperLimit());
        app.addOrderList(item("1303", 132, 93), false);
        // Adding 93 brings the total from 6 to 99, which counts as the limit.
        assertTrue(app.isCartGoodsNumberUpperLimit());
    }

    @Test
    public void eachUserFindsHisOwnCartAtLogin() {
        MainApp app = MainApp.getAppInstance();
        app.setUser_id("1");
        app.addOrderList(item("1301", 111, 2), true);
        app.setUser_id("2");
        // After switching the id, resetOrderList loads user 2's cart, which starts empty.
        app.resetOrderList("2");
        assertTrue(app.getOrderList().isEmpty());
        app.addOrderList(item("1303", 131, 1), true);

        app.setUser_id("1");
        // Switching back restores user 1's single line of two items; user 2's items are not mixed
        // in.
        app.resetOrderList("1");
        assertEquals(1, app.getOrderList().size());
        assertEquals(111, app.getOrderList().get(0).specId);
        assertEquals(2, app.getShopCarGoodsTotalCount());
    }
}
