/*
 * Robolectric tests of login, registration and WeChat login against the test server's "Users"
 * module. The "type" extra picks the tab: 1 opens login and 0 opens register in these tests.
 * Success is detected by the activity finishing; then the app's user id, the cached profile and
 * the server's user records are checked. The open and type helpers are package-level so other
 * tests reuse them.
 */
package com.app.shanjiang.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.app.shanjiang.R;
import com.app.shanjiang.user.activity.BindingUserActivity;
import com.app.shanjiang.user.common.UserInfoCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.UsersModule;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final UsersModule users = TestMainApp.server.module("Users");

    static LoginActivity open(int type) {
        // Builds and fully sets up the activity, with the extra choosing the starting tab.
        return Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static boolean loggedIn() {
        // Asks the profile cache rather than MainApp whether a user is logged in.
        return UserInfoCache.getInstance().isLogin(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loginTabRefusesAWrongPasswordThenLogsIn() {
        LoginActivity activity = open(1);
        type(activity, R.id.login_phone_et, "13800000001");
        type(activity, R.id.login_password_et, "654321");
        activity.findViewById(R.id.login_btn).performClick();
        // The wrong-password reply is asynchronous, so the test waits for its toast, then confirms
        // nothing was logged in.
        TestMainApp.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loggedIn());

        type(activity, R.id.login_password_et, "123456");
        activity.findViewById(R.id.login_btn).performClick();
        TestMainApp.await(activity::isFinishing);
        // RESULT_OK is set before finishing, so a caller that started login for result can
        // continue.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("10001", MainApp.getAppInstance().getUser_id());
        // User 10001 and its nickname come from the server's account for 13800000001.
        assertEquals("小闪", UserInfoCache.getInstance().getNikeName(activity));
    }

    @Test
    public void registerTabChecksThePasswordThenRegistersAndLogsIn() {
        LoginActivity activity = open(0);
        type(activity, R.id.register_phone_et, "13900000077");
        type(activity, R.id.register_password_et, "12345");
        activity.findViewById(R.id.register_btn).performClick();
        // A five-character password is refused locally: the toast is already there right after the
        // click, with no server wait.
        assertEquals(activity.getString(R.string.password_error), ShadowToast.getTextOfLatestToast());

        type(activity, R.id.register_password_et, "abcdef");
        activity.findViewById(R.id.register_btn).performClick();
        TestMainApp.await(activity::isFinishing);
        assertTrue(loggedIn());
        // The server created a record with the new phone under the id now stored in MainApp.
        assertEquals("13900000077", users.users.get(MainApp.getAppInstance().getUser_id()).getString("mobile"));
    }

    @Test
    public void wechatLoginBindsAPhoneFirstThenLogsInDirectly() {
        // The WeChat profile for this test is passed through the system property; it is cleared in
        // finally so no other test sees it.
        System.setProperty("sharesdk.Wechat", "userId=wx_77&userName=微信用户&headimgurl=http://img/h.png&unionid=un77");
        try {
            LoginActivity activity = open(1);
            activity.findViewById(R.id.login_wechat_btn).performClick();
            TestMainApp.await(activity::isFinishing);
            // A first WeChat login finishes the login screen and starts phone binding instead of
            // logging in.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(BindingUserActivity.class.getName(), next.getComponent().getClassName());
            assertFalse(loggedIn());

            BindingUserActivity binding = Robolectric.buildActivity(BindingUserActivity.class, next).setup().get();
            type(binding, R.id.edit_phone, "13900000088");
            binding.findViewById(R.id.get_code_tv).performClick();
            // The code request is asynchronous; wait until the server has stored a code for this
            // phone.
            TestMainApp.await(() -> users.codes.containsKey("13900000088"));
            type(binding, R.id.password, "abcdef");
            binding.findViewById(R.id.binding_btn).performClick();
            // Binding without a code is refused locally with the code error.
            assertEquals(binding.getString(R.string.code_error), ShadowToast.getTextOfLatestToast());
            type(binding, R.id.verifi_code, users.codes.get("13900000088"));
            binding.findViewById(R.id.binding_btn).performClick();
            TestMainApp.await(binding::isFinishing);
            String userId = MainApp.getAppInstance().getUser_id();
            assertEquals("13900000088", users.users.get(userId).getString("mobile"));
            // The avatar from the WeChat profile is saved as the new user's headIcon.
            assertEquals("http://img/h.png", users.users.get(userId).getString("headIcon"));

            // Clearing the user id logs out before the second WeChat attempt.
            MainApp.getAppInstance().setUser_id("");
            LoginActivity again = open(1);
            again.findViewById(R.id.login_wechat_btn).performClick();
            TestMainApp.await(again::isFinishing);
            // Now the account is known: no binding screen, RESULT_OK, and the same user id as
            // before.
            assertNull(shadowOf(again).getNextStartedActivity());
            assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
            assertEquals(userId, MainApp.getAppInstance().getUser_id());
        } finally {
            System.clearProperty("sharesdk.Wechat");
        }
    }
}
