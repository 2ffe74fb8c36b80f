/*
 * Drives the message centre through Robolectric using helpers from MessageTestSupport. Before each
 * test a user logs in, the centre is started, and the test waits until three message types and
 * every session of that user are shown; each started activity is destroyed afterwards. The tests
 * check each type's unread badge and the session rows against messages().sessions. They also check
 * that a type opens trade messages on the matching tab, that a session tap clears its unread
 * count, and that a confirmed long press deletes a session.
 */
package com.app.shanjiang.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ItemRvMessageTypeBinding;
import com.app.shanjiang.databinding.ItemRvSessionListBinding;
import com.app.shanjiang.main.TestMainApp;
import com.app.shanjiang.user.viewmodel.TradeMessageViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest extends MessageTestSupport {

    private MessageCenterActivity activity;
    private RecyclerView types;
    private RecyclerView sessions;

    /** Opens the centre as the Me tab does, once its types and sessions have come. */
    @Before
    public void openCentre() {
        logIn(USER);
        activity = start(MessageCenterActivity.class, new Intent(RuntimeEnvironment.getApplication(), MessageCenterActivity.class));
        types = activity.getBinding().messageTypeRecylerview;
        sessions = activity.findViewById(R.id.session_list_recylerview);
        // Both lists fill asynchronously, so the test waits for their row counts.
        awaitRows(types, 3);
        awaitRows(sessions, userSessions().size());
    }

    @After
    public void tearDown() {
        destroyStarted();
    }

    private static List<JSONObject> userSessions() {
        // Only sessions whose userId is the logged-in user are expected on screen.
        return messages().sessions.stream().filter(s -> USER.equals(s.getString("userId"))).collect(Collectors.toList());
    }

    private ItemRvSessionListBinding sessionRow(String shopId) {
        for (int i = 0; i < sessions.getChildCount(); i++) {
            ItemRvSessionListBinding row = DataBindingUtil.getBinding(sessions.getChildAt(i));
            if (row.getModel().getShopId().equals(shopId)) {
                return row;
            }
        }
        // Returns null when no laid-out row has that shop id; only the RecyclerView's current
        // children are searched.
        return null;
    }

    @Test
    public void centreShowsEachTypeWithItsUnreadNumberAndTheSessions() {
        assertEquals("我的消息", activity.getBinding().titleBarLayoutIc.titleTv.getText().toString());
        for (int i = 0; i < 3; i++) {
            ItemRvMessageTypeBinding row = DataBindingUtil.getBinding(types.getChildAt(i));
            int unread = unread(row.getModel().getType());
            // A type's badge shows only when its unread count is above zero, but its text is set
            // either way.
            assertEquals(unread > 0 ? View.VISIBLE : View.GONE, row.messageNumTv.getVisibility());
            assertEquals(String.valueOf(unread), row.messageNumTv.getText().toString());
        }
        assertEquals("物流消息", ((ItemRvMessageTypeBinding) DataBindingUtil.getBinding(types.getChildAt(0))).getModel().getName());
        for (JSONObject session : userSessions()) {
            ItemRvSessionListBinding row = sessionRow(session.getString("shopId"));
            assertEquals(session.getString("shopName"), row.shopName.getText().toString());
            assertEquals(session.getString("sessionTime"), row.sessionTime.getText().toString());
            assertEquals(session.getIntValue("unReadCount") > 0 ? View.VISIBLE : View.GONE, row.messageNumTv.getVisibility());
        }
    }

    @Test
    public void aTypeOpensTheTradeMessagesOnItsTab() {
        // The second type opens the trade messages on the RETURN tab.
        types.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TradeMessageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(TradeMessageViewModel.TradeTypeTab.RETURN, next.getSerializableExtra("trade_type"));
    }

    @Test
    public void aSessionOpensItsChatAndClearsItsUnread() {
        JSONObject session = messages().sessions.stream().filter(s -> "2001".equals(s.getString("shopId"))).findFirst().get();
        ItemRvSessionListBinding row = sessionRow("2001");
        int total = total();
        int sessionUnread = session.getIntValue("unReadCount");
        row.getRoot().performClick();
        // Idling the main looper applies the click's badge update before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, row.messageNumTv.getVisibility());
        // The stored count drops to zero asynchronously. After that, the total falls by exactly
        // the session's former unread count.
        TestMainApp.await(() -> session.getIntValue("unReadCount") == 0);
        assertEquals(total - sessionUnread, total());
        // Opening the chat is checked through the logged consult entry for the shop.
        assertTrue(ShadowLog.getLogsForTag("Unicorn").stream().anyMatch(log -> log.msg.startsWith("consult 优选女装旗舰店")));
    }

    @Test
    public void aLongPressDeletesTheSessionOnceConfirmed() {
        int before = userSessions().size();
        // performLongClick returns true only if a long-click listener handled it.
        assertTrue(sessionRow("2002").getRoot().performLongClick());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // The row disappears only after the confirmed delete completes, and the other shop's
        // session stays.
        TestMainApp.await(() -> sessions.getAdapter().getItemCount() == before - 1);
        assertEquals(before - 1, userSessions().size());
        assertFalse(userSessions().stream().anyMatch(s -> "2002".equals(s.getString("shopId"))));
        assertNotNull(sessionRow("2001"));
    }
}
