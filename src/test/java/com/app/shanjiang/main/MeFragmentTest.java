/*
 * Robolectric tests of the "me" tab of MainActivity against the test server. They cover the
 * logged-out and logged-in header, the configured link grid, links that require login, referrer
 * binding, choosing an avatar, and refusing the camera permission. The helpers log in by writing a
 * LoginResponce into UserInfoCache, open the tab and idle the main looper, and walk the grid, a
 * ViewGroup of rows of cells, to find a cell by id or by position. Expected counts are computed
 * from the server modules' own data, so the checks follow whatever those modules hold.
 */
package com.app.shanjiang.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.shanjiang.R;
import com.app.shanjiang.main.frame.MainActivity;
import com.app.shanjiang.model.CenterConfBean;
import com.app.shanjiang.model.LoginResponce;
import com.app.shanjiang.model.PersonalLinkBean;
import com.app.shanjiang.goods.viewmodel.FavorViewModel;
import com.app.shanjiang.order.OrderQueryType;
import com.app.shanjiang.order.activity.BaskSingleActivity;
import com.app.shanjiang.order.activity.OrderActivity;
import com.app.shanjiang.user.activity.MemberCenterActivity;
import com.app.shanjiang.user.activity.ReferrerActivity;
import com.app.shanjiang.user.common.UserInfoCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.FavoritesModule;
import apiserver.MessageModule;
import apiserver.SafeModule;
import apiserver.UsersModule;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    private final UsersModule users = TestMainApp.server.module("Users");

    /**
     * Writes the login straight into the cache and skips the login screen; only 10001 gets a
     * nickname.
     */
    private static void logIn(String userId) {
        LoginResponce login = new LoginResponce();
        login.setUserId(userId);
        login.setNickName("10001".equals(userId) ? "小闪" : null);
        login.setUserName("13800000001");
        UserInfoCache.getInstance().setUserInfo(RuntimeEnvironment.getApplication(), login);
    }

    private static MainActivity openMeTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_me).performClick();
        // Runs the work posted by the tab click, so the fragment's views exist before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The grid's cells, row by row (blank cells included). */
    private static List<View> cells(Activity activity) {
        List<View> cells = new ArrayList<>();
        ViewGroup grid = (ViewGroup) activity.findViewById(R.id.links_layout);
        // Rows top to bottom, cells left to right, so index 7 is the eighth cell.
        for (int i = 0; i < grid.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) grid.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                cells.add(row.getChildAt(j));
            }
        }
        return cells;
    }

    /**
     * First cell with that view id, or null; the referrer test uses null to see that a link has
     * gone.
     */
    private static View cell(Activity activity, int id) {
        for (View cell : cells(activity)) {
            if (cell.getId() == id) {
                return cell;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Null when nothing was started, so class names can be compared directly.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void loggedOutHeaderShowsTheLoginEntryDashesAndTheConfiguredLinks() {
        // Set to true beforehand to show that opening the tab logged out clears it.
        MainApp.getAppInstance().hasNoPay = true;
        MainActivity activity = openMeTab();
        // The links arrive asynchronously; eight cells means the grid has been built.
        TestMainApp.await(() -> cells(activity).size() == 8);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_register_tv).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.login_user_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.message).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_waitpay_nums).getVisibility());
        // Logged out, all three counters show dashes.
        assertEquals("-- -- --", text(activity, R.id.user_like) + " " + text(activity, R.id.user_brand) + " " + text(activity, R.id.user_history));
        assertFalse(MainApp.getAppInstance().hasNoPay);
        assertEquals("收货地址", ((TextView) cells(activity).get(0).findViewById(R.id.link_tv)).getText().toString());

        activity.findViewById(R.id.login_register_tv).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login entry opens the login tab (type 1).
        assertEquals(1, login.getIntExtra("type", 0));
    }

    @Test
    public void loggedInHeaderShowsTheUsersCountsFromTheServerAndTheGuideOnce() {
        logIn("10001");
        MainActivity activity = openMeTab();
        // The entry icon and the message badge are each filled by their own server reply, so both
        // are awaited.
        TestMainApp.await(() -> activity.findViewById(R.id.me_enter_iv).getVisibility() == View.VISIBLE);
        TestMainApp.await(() -> activity.findViewById(R.id.message_num_tv).getVisibility() == View.VISIBLE);
        assertEquals("小闪", text(activity, R.id.username_tv));
        assertEquals("VIP会员", text(activity, R.id.member_icon_tv));
        List<JSONObject> likes = TestMainApp.server.<FavoritesModule>module("Favorites").favorites.get("10001");
        // Likes come from the server's favorites for 10001; the brand counter shows 0 and history
        // stays "--".
        assertEquals(likes.size() + " 0 --", text(activity, R.id.user_like) + " " + text(activity, R.id.user_brand)
                + " " + text(activity, R.id.user_history));
        MessageModule messages = TestMainApp.server.module("Message");
        // Expected unread count: unread messages of the user plus unReadCount over the user's
        // sessions.
        int unread = 0;
        for (JSONObject message : messages.messages) {
            unread += "10001".equals(message.getString("userId")) && !message.getBooleanValue("read") ? 1 : 0;
        }
        for (JSONObject session : messages.sessions) {
            unread += "10001".equals(session.getString("userId")) ? session.getIntValue("unReadCount") : 0;
        }
        assertEquals(String.valueOf(unread), text(activity, R.id.message_num_tv));
        int[] orders = new int[3];
        List<String> onTheWay = new ArrayList<>();
        for (JSONObject order : TestMainApp.server.<SafeModule>module("Safe").orders) {
            // States map to counters through their index in the list: "0" to pay, "1" to send, "5"
            // and "9" both to the third counter via Math.min. States not in the list give -1 and
            // are skipped; for states 0, 5, 9, 2 the counters are 1 0 2 and two orders are on the
            // way.
            int kind = Arrays.asList("0", "1", "5", "9").indexOf(order.getString("orderState"));
            if (kind >= 0) {
                orders[Math.min(kind, 2)]++;
            }
            if (kind >= 2) {
                onTheWay.add(order.getString("orderNo"));
            }
        }
        assertEquals(orders[0] + " " + orders[1] + " " + orders[2], text(activity, R.id.tv_waitpay_nums) + " "
                + text(activity, R.id.tv_waitsend_nums) + " " + text(activity, R.id.tv_waitgoods_nums));
        // The pending-payment flag follows whether any order waits for payment.
        assertEquals(orders[0] > 0, MainApp.getAppInstance().hasNoPay);
        ViewGroup logistics = (ViewGroup) activity.findViewById(R.id.logistics_layout);
        // One logistics row per on-the-way order, in server order; the first row opens that
        // order's detail.
        assertEquals(onTheWay.size(), logistics.getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.logistics_line).getVisibility());
        logistics.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(onTheWay.get(0), detail.getStringExtra("order_no"));

        activity.findViewById(R.id.me_enter_iv).performClick();
        Intent entry = shadowOf(activity).getNextStartedActivity();
        // The entry page address is built on the test server's base URL.
        assertEquals(TestMainApp.server.url() + "/wap/bridge.html", entry.getStringExtra("PromotionDetailActivity_activeUrl"));

        assertNotNull(findText(activity.getWindow().getDecorView(), "我知道了"));
        // The guide shows only the first time; its shown state outlasts the activity, so a second
        // open has none.
        MainActivity again = openMeTab();
        assertNull(findText(again.getWindow().getDecorView(), "我知道了"));
    }

    /**
     * Depth-first search that returns the first TextView with exactly this text.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void loggedOutLinksAskForLoginFirstThenOpenTheirScreen() {
        MainActivity activity = openMeTab();
        TestMainApp.await(() -> cells(activity).size() == 8);
        Object[][] entries = {
                {R.id.user_address, UserAddrsActivity.class},
                {R.id.user_bargain, MyBargainActivity.class},
                {R.id.user_bask, BaskSingleActivity.class},
                {R.id.user_member, MemberCenterActivity.class},
                {R.id.referrer, ReferrerActivity.class},
                {R.id.rel_nopay, OrderActivity.class},
                {R.id.user_like_layout, FavorActivity.class},
        };
        for (Object[] entry : entries) {
            View view = cell(activity, (Integer) entry[0]);
            (view != null ? view : activity.findViewById((Integer) entry[0])).performClick();
            ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
            // RESULT_OK with no data is enough for the link to continue.
            shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null);
            assertEquals(((Class<?>) entry[1]).getName(), next(activity));
        }
    }

    @Test
    public void loggedInLinksOpenTheirScreens() {
        logIn("10001");
        MainActivity activity = openMeTab();
        TestMainApp.await(() -> cells(activity).size() == 8);
        // Waiting for the member label means the member reply has arrived before the member link
        // is clicked.
        TestMainApp.await(() -> text(activity, R.id.member_icon_tv).equals("VIP会员"));
        cell(activity, R.id.user_address).performClick();
        assertEquals(UserAddrsActivity.class.getName(), next(activity));
        cell(activity, R.id.user_member).performClick();
        Intent member = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, member.getIntExtra("memberType", 0));
        activity.findViewById(R.id.cell_myorder).performClick();
        assertEquals(OrderQueryType.ALL_ORDER, shadowOf(activity).getNextStartedActivity().getSerializableExtra("queryType"));
        activity.findViewById(R.id.user_history_layout).performClick();
        assertEquals(FavorViewModel.FavorTypeEnume.LOOK_HISTORY, shadowOf(activity).getNextStartedActivity().getSerializableExtra("favor_type"));
        cell(activity, R.id.user_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), next(activity));
        activity.findViewById(R.id.modiinfo).performClick();
        assertEquals(SettingActivity.class.getName(), next(activity));

        // The eighth cell is the wap link: it shows an unread dot and its URL carries the user id.
        View wap = cells(activity).get(7);
        assertEquals(View.VISIBLE, wap.findViewById(R.id.no_read_iv).getVisibility());
        wap.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestMainApp.server.url() + "/wap/sign.html?user_id=10001", page.getStringExtra("PromotionDetailActivity_activeUrl"));

        cell(activity, R.id.user_preferences).performClick();
        // The preferences cell resets recommendations through the server and keeps the me tab
        // visible.
        TestMainApp.await(() -> "推荐已清零".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0).isVisible());
    }

    @Test
    public void badgeRefreshSkipsBlankCellsAndKeepsLaterCellsInPlace() {
        PersonalLinkBean address = new PersonalLinkBean();
        address.setTag("address");
        PersonalLinkBean wap = new PersonalLinkBean();
        wap.setTag("wap");
        CenterConfBean cached = new CenterConfBean();
        // Cached links with a null in the middle: cell 1 is blank and cell 2 holds the cached wap
        // link.
        cached.setLinks(Arrays.asList(address, null, wap));
        MainApp.getAppInstance().setConfLinks(cached);
        MainActivity activity = openMeTab();
        // logged out with a cache: the grid is built from it, then its tags follow the server's list
        TestMainApp.await(() -> cells(activity).get(2).getTag() != wap);
        assertEquals("bask", ((PersonalLinkBean) cells(activity).get(2).getTag()).getTag());
    }

    @Test
    public void referrerIsBoundByPhoneAndTheLinksReload() {
        // New user 40001, created on the server with no referrer.
        JSONObject user = new JSONObject();
        user.put("userId", "40001");
        user.put("userName", "13900004000");
        user.put("mobile", "13900004000");
        users.users.put("40001", user);
        logIn("40001");
        MainActivity activity = openMeTab();
        TestMainApp.await(() -> cells(activity).size() == 8);
        cell(activity, R.id.referrer).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        ReferrerActivity referrer = Robolectric.buildActivity(ReferrerActivity.class, started.intent).setup().get();
        assertEquals("我的推荐人", text(referrer, R.id.title_tv));
        LoginActivityTest.type(referrer, R.id.referrer_phone_et, "1391111");
        referrer.findViewById(R.id.confir_add_tv).performClick();
        // Seven digits are refused locally, before any request is sent.
        assertEquals("请输入正确的推荐人手机号", ShadowToast.getTextOfLatestToast());
        LoginActivityTest.type(referrer, R.id.referrer_phone_et, "13911112222");
        referrer.findViewById(R.id.confir_add_tv).performClick();
        // The phone format is valid but unknown to the server; the screen stays open.
        TestMainApp.await(() -> "推荐人不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(referrer.isFinishing());
        LoginActivityTest.type(referrer, R.id.referrer_phone_et, "13800000001");
        referrer.findViewById(R.id.confir_add_tv).performClick();
        TestMainApp.await(referrer::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(referrer).getResultCode());
        // The server wrote the referrer onto this same record object.
        assertEquals("13800000001", user.getString("referrerPhone"));

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        // The OK result reloads the links, after which the referrer cell is gone.
        TestMainApp.await(() -> cell(activity, R.id.referrer) == null);
        assertEquals(7, cells(activity).stream().filter(c -> c.getTag() != null).count());
    }

    @Test
    public void avatarFromTheGalleryIsCroppedShownAndUploaded() throws Exception {
        // An empty headIcon lets the await below detect the upload.
        users.users.get("10001").put("headIcon", "");
        logIn("10001");
        MainActivity activity = openMeTab();
        // Storage permissions are granted first, so the gallery choice goes straight to the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.head_iv).performClick();
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 is the gallery; item 1, used in the next test, is the camera.
        choose.getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));

        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The test writes the crop output itself, a 20x20 JPEG at the path the activity reads
        // after the crop result.
        File cut = new File(Environment.getExternalStorageDirectory(), "cutcamera.png");
        try (FileOutputStream out = new FileOutputStream(cut)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // The upload is asynchronous; wait until the server has set headIcon.
        TestMainApp.await(() -> !users.users.get("10001").getString("headIcon").isEmpty());
        String headIcon = users.users.get("10001").getString("headIcon");
        assertTrue(headIcon.startsWith(TestMainApp.server.url() + "/upload/"));
        // The bytes sent as the "head" file part of the last request must equal the cropped file.
        assertTrue(Arrays.equals(Files.readAllBytes(cut.toPath()),
                TestMainApp.server.requests.get(TestMainApp.server.requests.size() - 1).files.get("head")));
    }

    @Test
    public void cameraRefusedForGoodOffersTheSettings() {
        // No permissions are granted here, so choosing the camera leads to a request.
        logIn("10001");
        MainActivity activity = openMeTab();
        activity.findViewById(R.id.head_iv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.CAMERA));
        // Every requested permission is denied.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, android.content.pm.PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        // Lets the settings dialog posted after the denial be shown.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog settings = ShadowDialog.getLatestDialog();
        assertNotNull(findText(settings.getWindow().getDecorView(), "拍摄头像需要相机和存储权限，请在设置中允许"));
        Intent started;
        // Drains every started intent; none may be a camera capture.
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            assertFalse(android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(started.getAction()));
        }
    }
}
