/*
 * Robolectric tests of the feedback form. They cover choosing a type from the grid, filling text
 * and contacts, submitting to the test server's "Other" module, and checking the stored fields.
 * They also cover the problem-order picker round trip, the order of the validation messages, and
 * the leave confirmation on back. setUp resets the "Safe" module, sets user 10001 and builds a
 * fresh activity. The helpers drive the views as a user would, and submit() treats the activity
 * finishing as the sign that the server accepted the feedback.
 */
package com.app.shanjiang.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.user.activity.ProblemOrderActivity;
import com.app.shanjiang.user.activity.ProblemOrderActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import apiserver.OtherModule;
import apiserver.SafeModule;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private FeedbackActivity activity;
    private List<Map<String, String>> feedbacks;

    @Before
    public void setUp() {
        // Resets the Safe module so the order list the picker loads is the same in every test.
        TestMainApp.server.<SafeModule>module("Safe").reset();
        // This is the server's own list, so new submissions show up here without refetching.
        feedbacks = TestMainApp.server.<OtherModule>module("Other").feedbacks;
        // Set before the activity is built, so every submission carries user_id 10001.
        MainApp.getAppInstance().setUser_id("10001");
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    private void chooseType(int position) {
        GridView grid = (GridView) activity.findViewById(R.id.suggest_type_gv);
        // The item id passed equals the position; the tests show the sent opinion_type is position
        // + 1 (0 gives "1", 3 gives "4", 4 gives "5").
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * For rejected submits: the latest toast must be exactly the failing check's message.
     */
    private void submitExpecting(String message) {
        activity.findViewById(R.id.text_action).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** Submits the form and waits for the server's answer; returns what the server stored. */
    private Map<String, String> submit() {
        // Counted before the click, so the stored feedback is the entry at index before.
        int before = feedbacks.size();
        activity.findViewById(R.id.text_action).performClick();
        // The activity finishes only after a successful reply, which makes finishing the
        // completion signal.
        TestMainApp.await(() -> activity.isFinishing());
        assertEquals(before + 1, feedbacks.size());
        assertEquals("感谢您的反馈，我们会尽快处理", ShadowToast.getTextOfLatestToast());
        return feedbacks.get(before);
    }

    @Test
    public void sendsTheTypeContentAndContacts() {
        chooseType(3);
        type(R.id.edt_text, "页面打开很慢");
        type(R.id.contact_QQ, "12345678");
        type(R.id.contact_phone, "13800000001");
        Map<String, String> sent = submit();
        assertEquals("4", sent.get("opinion_type"));
        assertEquals("页面打开很慢", sent.get("msg_content"));
        assertEquals("12345678", sent.get("qq"));
        assertEquals("13800000001", sent.get("mobile"));
        assertEquals("10001", sent.get("user_id"));
        // With no orders chosen, orderIds is sent as an empty string rather than left out.
        assertEquals("", sent.get("orderIds"));
    }

    @Test
    public void sendsContentWithQueryCharactersWhole() {
        chooseType(3);
        // Contains &, #, = and spaces, which must not split or cut the field, so the request has
        // to encode them.
        type(R.id.edt_text, "A&B 好 #1 a=b");
        assertEquals("A&B 好 #1 a=b", submit().get("msg_content"));
    }

    @Test
    public void sendsTheProblemOrdersPickedOnTheOrderScreen() {
        chooseType(0);
        // Type position 0 marks the order as required.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_is_must).getVisibility());
        activity.findViewById(R.id.rel_select_order).performClick();
        // The same intent is used both to build the picker and to deliver its result back.
        Intent pickIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ProblemOrderActivity.class.getName(), pickIntent.getComponent().getClassName());
        ProblemOrderActivity pick = Robolectric.buildActivity(ProblemOrderActivity.class, pickIntent).setup().get();
        RecyclerView recycler = pick.findViewById(R.id.order_recyler);
        // The picker loads its orders asynchronously; four adapter items must be present before
        // any goods can be clicked.
        TestMainApp.await(() -> recycler.getAdapter().getItemCount() == 4);
        // Three goods are picked, two from the first order and one from the second, matching the
        // two rows and the goodsIds checked below.
        ProblemOrderActivityTest.goods(recycler, 0, 0).performClick();
        ProblemOrderActivityTest.goods(recycler, 0, 1).performClick();
        ProblemOrderActivityTest.goods(recycler, 1, 0).performClick();
        pick.findViewById(R.id.submit_btn).performClick();
        // Robolectric does not carry results between activities, so the picker's result is handed
        // back by hand.
        shadowOf(activity).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // Lets the list update posted on the main looper run before the list is read.
        ShadowLooper.idleMainLooper();

        ListView orders = (ListView) activity.findViewById(R.id.order_select);
        assertEquals(2, orders.getAdapter().getCount());
        View row = orders.getAdapter().getView(0, null, orders);
        assertEquals("201903010001", ((TextView) row.findViewById(R.id.order_no)).getText().toString());
        assertEquals(2, ((ViewGroup) row.findViewById(R.id.goods_items_layout)).getChildCount());
        // The price is built as styled text, so a Spanned is expected.
        assertTrue(((TextView) row.findViewById(R.id.goods_price_tv)).getText() instanceof Spanned);
        type(R.id.edt_text, "收到的商品有破损");
        Map<String, String> sent = submit();
        assertEquals("1", sent.get("opinion_type"));
        assertEquals("1,2", sent.get("orderIds"));
        // Order ids are comma-separated; goods ids are grouped per order, with '|' inside a group
        // and ',' between groups, in the same order as orderIds.
        assertEquals("101|102,104", sent.get("goodsIds"));
    }

    @Test
    public void eachCheckStopsTheSubmitWithItsMessageInOrder() {
        // 500 characters: the limit toast appears as soon as the text is set, before any submit.
        type(R.id.edt_text, new String(new char[500]).replace('\0', '字'));
        assertEquals("反馈内容最多500字", ShadowToast.getTextOfLatestToast());
        type(R.id.edt_text, "");
        // The checks run in a fixed order (type, empty content, fewer than 2 characters, QQ,
        // phone, problem order), and each stops the submit with its own toast.
        submitExpecting("请选择反馈类型");
        chooseType(1);
        submitExpecting("请填写反馈信息");
        type(R.id.edt_text, "慢");
        submitExpecting("输入字数不低于2位");
        type(R.id.edt_text, "物流太慢");
        type(R.id.contact_QQ, "0123");
        submitExpecting("请填写正确的联系方式");
        type(R.id.contact_QQ, "");
        type(R.id.contact_phone, "2380000000");
        submitExpecting("请填写正确的联系方式");
        type(R.id.contact_phone, "");
        // Position 1 needs an order, so otherwise valid input still fails here and the activity
        // stays open.
        submitExpecting("请选择问题订单");
        assertFalse(activity.isFinishing());
        chooseType(4);
        // Position 4 makes the order optional; the marker hides and the same form now goes through
        // as type "5".
        assertEquals(View.GONE, activity.findViewById(R.id.tv_is_must).getVisibility());
        assertEquals("5", submit().get("opinion_type"));
    }

    @Test
    public void backAsksOnlyWhenSomethingWasEntered() {
        // Any entered field, even only a contact, is enough to trigger the confirmation.
        type(R.id.contact_QQ, "12345678");
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("内容还没有提交，确定要离开吗？", ((TextView) dialog.findViewById(R.id.txt_content)).getText().toString());
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(activity.isFinishing());
        // The title-bar back button goes through the same dialog; confirming finishes.
        activity.findViewById(R.id.btn_back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        assertTrue(activity.isFinishing());

        // A fresh form with nothing entered finishes at once, without a dialog.
        Activity empty = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        empty.findViewById(R.id.btn_back).performClick();
        assertTrue(empty.isFinishing());
    }
}
