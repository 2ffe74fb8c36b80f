/*
 * Tests the address list and the address editor against the test API server. Before each test a
 * fresh user is registered in the server's Users module and logged in locally, so any address
 * seeded or saved belongs to that user alone. The add test fills the fields one at a time, checks
 * the toast each failed save leaves, picks region and delivery time from list dialogs, and then
 * reads what the server stored. The list test seeds one address, opens it for editing, and feeds
 * the editor's result back to the list.
 */
package com.app.shanjiang.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.shanjiang.R;
import com.app.shanjiang.model.LoginResponce;
import com.app.shanjiang.user.activity.UserAddressDetailActivity;
import com.app.shanjiang.user.common.UserInfoCache;
import com.app.shanjiang.user.model.UserAddressDetailBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apiserver.AddressModule;
import apiserver.UsersModule;

@RunWith(RobolectricTestRunner.class)
public class UserAddrsActivityTest {

    /**
     * The counter is static and increments before use, so the first id is 30001 and no two tests
     * in one JVM share a user or see each other's addresses.
     */
    private static int lastUser = 30000;
    /**
     * Reads the server's stored addresses directly, so what the app sent can be checked at the
     * source.
     */
    private final AddressModule addresses = TestMainApp.server.module("Address");
    private String userId;

    /** A new user of the server, logged in. */
    @Before
    public void logIn() {
        userId = String.valueOf(++lastUser);
        JSONObject user = new JSONObject();
        user.put("userId", userId);
        user.put("userName", "139" + userId + "000");
        // The user must exist on the server as well as in UserInfoCache, where only the user id is
        // set.
        TestMainApp.server.<UsersModule>module("Users").users.put(userId, user);
        LoginResponce login = new LoginResponce();
        login.setUserId(userId);
        UserInfoCache.getInstance().setUserInfo(RuntimeEnvironment.getApplication(), login);
    }

    /**
     * Clicks an item in the latest dialog's list, then idles the main looper so that the next
     * dialog (a city after a province, say) is showing before the next pick.
     */
    private static void pick(int index) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, index, index);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Each failed check in the editor leaves a toast, so one save click plus the latest toast
     * tells which check stopped it.
     */
    private static void save(Activity detail, String toast) {
        detail.findViewById(R.id.text_action).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addingAnAddressChecksEachFieldAndTakesRegionAndTimeFromThePickers() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserAddressDetailActivity.class).putExtra("add_address", true);
        UserAddressDetailActivity detail = Robolectric.buildActivity(UserAddressDetailActivity.class, intent).setup().get();
        assertEquals("新增收货地址", text(detail, R.id.title_tv));
        // Checks run in a fixed order: consignee first, then a valid mobile number (the 7-digit
        // one is rejected), then region, then address.
        save(detail, "请填写收货人");
        LoginActivityTest.type(detail, R.id.name_edit_text, "李四");
        LoginActivityTest.type(detail, R.id.mobile_edit_text, "1390000");
        save(detail, "请填写正确的手机号码");
        LoginActivityTest.type(detail, R.id.mobile_edit_text, "13900001111");
        save(detail, "请选择所在地区");

        detail.findViewById(R.id.region_choose_tv).performClick();
        // Province index 2, then city 1, then district 1, which the region field shows as three
        // names joined by spaces.
        pick(2);
        pick(1);
        pick(1);
        assertEquals("广东省 深圳市 南山区", text(detail, R.id.region_choose_tv));
        save(detail, "请填写详细地址");
        LoginActivityTest.type(detail, R.id.address_edit_text, "科技园1号");
        detail.findViewById(R.id.delivery_time_view_tv).performClick();
        // Delivery option 1 becomes the bestTime stored on the server.
        pick(1);
        detail.findViewById(R.id.text_action).performClick();
        // Saving goes over HTTP and the editor finishes only after the answer, so await idles
        // until then.
        TestMainApp.await(detail::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        UserAddressDetailBean saved = (UserAddressDetailBean) shadowOf(detail).getResultIntent().getSerializableExtra("address");
        // of(userId) returns only this user's addresses. The first one carries the id the editor
        // returned in its "address" result.
        JSONObject stored = addresses.of(userId).get(0);
        assertEquals(stored.getString("addressId"), saved.getAddressId());
        assertEquals("李四 13900001111 深圳市 南山区 科技园1号 工作日送货", stored.getString("consignee") + " " + stored.getString("mobile")
                + " " + stored.getString("city") + " " + stored.getString("district") + " " + stored.getString("address")
                + " " + stored.getString("bestTime"));
    }

    @Test
    public void listShowsTheUsersAddressesAndShowsAnEditWhenItComesBack() {
        JSONObject seed = new JSONObject();
        // Copies user 10001's first seeded address as a template, then gives it a new id and this
        // user as owner.
        seed.putAll(TestMainApp.server.<AddressModule>module("Address").of("10001").get(0));
        seed.put("addressId", "a" + userId);
        seed.put("userId", userId);
        addresses.addresses.add(seed);
        UserAddrsActivity list = Robolectric.buildActivity(UserAddrsActivity.class).setup().get();
        ListView listView = (ListView) list.findViewById(R.id.addr_list);
        // The list loads asynchronously. One row means only this user's seed came back, and the
        // empty-list text stays hidden.
        TestMainApp.await(() -> listView.getAdapter().getCount() == 1);
        assertEquals(View.GONE, list.findViewById(R.id.addr_empty_tv).getVisibility());

        list.findViewById(R.id.add_addr_btn).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        assertTrue(add.getBooleanExtra("add_address", false));
        // The add button starts the editor in add mode with no address. A row click below starts
        // it with add_address false.
        assertNull(add.getSerializableExtra("address"));

        listView.performItemClick(null, 0, 0);
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertFalse(edit.getBooleanExtra("add_address", true));
        UserAddressDetailActivity detail = Robolectric.buildActivity(UserAddressDetailActivity.class, edit).setup().get();
        assertEquals("编辑收货地址", text(detail, R.id.title_tv));
        assertEquals("王小闪", text(detail, R.id.name_edit_text));
        LoginActivityTest.type(detail, R.id.address_edit_text, "建国路99号");
        detail.findViewById(R.id.text_action).performClick();
        TestMainApp.await(detail::isFinishing);

        // Passes the editor's result back to the list, which refreshes. The server still has
        // exactly one address for the user, so the save edited the record rather than adding one.
        shadowOf(list).receiveResult(edit, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        TestMainApp.await(() -> ((UserAddressDetailBean) listView.getAdapter().getItem(0)).getAddress().equals("建国路99号"));
        List<JSONObject> own = addresses.of(userId);
        assertEquals(1, own.size());
        assertEquals("建国路99号", own.get(0).getString("address"));
    }
}
