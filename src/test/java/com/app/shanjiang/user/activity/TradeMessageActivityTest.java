/*
 * Robolectric tests of the trade message screen, which has three tabs (logistics, returns,
 * compensation), each with its own list, and of how reading a message there lowers the unread
 * counts. Each test logs a user in and opens the screen through start, with the starting tab given
 * in the trade_type extra or left out. It then checks the tab titles against counts read from the
 * server. Tapping an unread row must mark the message read, hide its dot, and lower the tab title,
 * the message centre's count and the server's total. tearDown destroys every screen that a test
 * started.
 */
package com.app.shanjiang.user.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityTradeMessageBinding;
import com.app.shanjiang.databinding.ItemLogisticsBinding;
import com.app.shanjiang.databinding.ItemReturnGoodsMessageBinding;
import com.app.shanjiang.databinding.ItemRvMessageTypeBinding;
import com.app.shanjiang.main.TestMainApp;
import com.app.shanjiang.main.UserOrderDetailActivity;
import com.app.shanjiang.user.model.LogisticsBean;
import com.app.shanjiang.user.model.TradeMessageBean;
import com.app.shanjiang.user.viewmodel.TradeMessageViewModel.TradeTypeTab;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TradeMessageActivityTest extends MessageTestSupport {

    /**
     * These are the tab titles in tab order. title adds the unread count in brackets when it is
     * above zero: tab 0 with 2 unread reads 物流(2), and with 0 unread it reads 物流.
     */
    private static final String[] TITLES = {"物流", "退货", "赔付"};
    /**
     * The list ids follow the same tab order as TITLES.
     */
    private static final int[] LISTS = {R.id.logistics_recyler, R.id.return_goods_recyler, R.id.compensate_recyler};

    private TradeMessageActivity activity;

    @After
    public void tearDown() {
        destroyStarted();
    }

    private ActivityTradeMessageBinding open(TradeTypeTab tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradeMessageActivity.class);
        // With no extra the screen opens on the first tab, as the empty-user test checks.
        if (tab != null) {
            intent.putExtra("trade_type", tab);
        }
        activity = start(TradeMessageActivity.class, intent);
        return DataBindingUtil.findBinding(activity.findViewById(R.id.view_pager));
    }

    private String tabTitle(ActivityTradeMessageBinding binding, int tab) {
        return ((TextView) binding.typeTabLayout.getChildAt(tab)).getText().toString();
    }

    private static String title(int tab, int unread) {
        return unread > 0 ? TITLES[tab] + "(" + unread + ")" : TITLES[tab];
    }

    private void awaitTitles(ActivityTradeMessageBinding binding, int... unread) {
        // The titles change only after the counts arrive, so all three are polled together until
        // each one matches.
        TestMainApp.await(() -> tabTitle(binding, 0).equals(title(0, unread[0])) && tabTitle(binding, 1).equals(title(1, unread[1]))
                && tabTitle(binding, 2).equals(title(2, unread[2])));
    }

    /** The first unread row of the tab's list, clicked. */
    private TradeMessageBean tapUnread(int tab, int rows) {
        RecyclerView list = (RecyclerView) activity.findViewById(LISTS[tab]);
        awaitRows(list, rows);
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewDataBinding row = DataBindingUtil.getBinding(list.getChildAt(i));
            // A row that is not an ItemLogisticsBinding is taken to be an
            // ItemReturnGoodsMessageBinding. Both bindings expose a TradeMessageBean model.
            TradeMessageBean message = row instanceof ItemLogisticsBinding ? ((ItemLogisticsBinding) row).getModel()
                    : ((ItemReturnGoodsMessageBinding) row).getModel();
            if (!message.isRead()) {
                list.getChildAt(i).performClick();
                // The model's read flag is awaited before the dot is checked, so the check follows
                // the state after the click.
                TestMainApp.await(message::isRead);
                assertEquals(View.INVISIBLE, row.getRoot().findViewById(R.id.no_read_iv).getVisibility());
                return message;
            }
        }
        // Only rows that are laid out as children are searched, so an unread message below the
        // visible rows is not found.
        throw new AssertionError("no unread message");
    }

    @Test
    public void opensOnTheTabThatTradeTypeNamesWithTheUnreadCounts() {
        logIn(USER);
        ActivityTradeMessageBinding binding = open(TradeTypeTab.COMPENSATE);
        // COMPENSATE selects index 2 on both the pager and the tab strip.
        assertEquals(2, binding.viewPager.getCurrentItem());
        assertEquals(2, binding.typeTabLayout.getCurrentTab());
        awaitTitles(binding, unread("LOGISTICS"), unread("RETURN"), unread("COMPENSATE"));
        awaitRows((RecyclerView) activity.findViewById(R.id.compensate_recyler), 1);
        assertEquals("交易物流", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void aTappedLogisticsMessageIsReadAndItsCountDropsOnTheTabInTheCentreAndInTheTotal() {
        logIn(USER);
        // The message centre is started first so that its logistics count can be watched while the
        // trade screen reads a message.
        MessageCenterActivity centre = start(MessageCenterActivity.class, new Intent(RuntimeEnvironment.getApplication(), MessageCenterActivity.class));
        RecyclerView types = centre.getBinding().messageTypeRecylerview;
        awaitRows(types, 3);
        // Row 0 is taken as the logistics type. Its count text is checked against the new
        // LOGISTICS count at the end.
        ItemRvMessageTypeBinding logisticsType = DataBindingUtil.getBinding(types.getChildAt(0));
        // The counts are taken before the read, so each later check expects exactly one less.
        int unread = unread("LOGISTICS");
        int total = total();
        types.getChildAt(0).performClick();
        // Robolectric records the activity the click would start but does not launch it, so the
        // recorded intent is started by hand.
        Intent intent = shadowOf(centre).getNextStartedActivity();
        activity = start(TradeMessageActivity.class, intent);
        ActivityTradeMessageBinding binding = DataBindingUtil.findBinding(activity.findViewById(R.id.view_pager));
        awaitTitles(binding, unread, unread("RETURN"), unread("COMPENSATE"));

        // The logistics list holds three rows for USER. Tapping the unread message must also open
        // the order detail for that message's order number.
        TradeMessageBean message = tapUnread(0, 3);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(((LogisticsBean) message).getOrderNo(), detail.getStringExtra("order_no"));
        awaitTitles(binding, unread - 1, unread("RETURN"), unread("COMPENSATE"));
        assertEquals(unread - 1, unread("LOGISTICS"));
        // The centre's row shows the lower count without being reopened.
        assertEquals(String.valueOf(unread - 1), logisticsType.messageNumTv.getText().toString());
        assertEquals(total - 1, total());
    }

    @Test
    public void aTappedReturnMessageLowersTheReturnTab() {
        logIn(USER);
        ActivityTradeMessageBinding binding = open(TradeTypeTab.RETURN);
        int unread = unread("RETURN");
        awaitTitles(binding, unread("LOGISTICS"), unread, unread("COMPENSATE"));
        TradeMessageBean message = tapUnread(1, 2);
        awaitTitles(binding, unread("LOGISTICS"), unread - 1, unread("COMPENSATE"));
        assertEquals(unread - 1, unread("RETURN"));

        // a message already read is not read again: no request, no count change
        long reads = TestMainApp.server.requests.stream().filter(r -> "readMessage".equals(r.action)).count();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.return_goods_recyler);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((ItemReturnGoodsMessageBinding) DataBindingUtil.getBinding(list.getChildAt(i))).getModel() == message) {
                list.getChildAt(i).performClick();
            }
        }
        // Idling the main looper lets any request that the click posts run before the requests are
        // counted again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(reads, TestMainApp.server.requests.stream().filter(r -> "readMessage".equals(r.action)).count());
        // The tab title stays at one below the starting count.
        assertEquals(title(1, unread - 1), tabTitle(binding, 1));
    }

    @Test
    public void aUserWithoutMessagesSeesTheEmptyViewOnEveryTab() {
        // User 10002 is expected to have no messages, so every tab should show its empty view.
        logIn("10002");
        ActivityTradeMessageBinding binding = open(null);
        assertEquals(0, binding.viewPager.getCurrentItem());
        for (int tab = 0; tab < 3; tab++) {
            // The wait also covers a list that does not exist until its tab is shown.
            binding.typeTabLayout.getChildAt(tab).performClick();
            int id = LISTS[tab];
            // the include's id replaces the id of empty_msg_view's root
            TestMainApp.await(() -> activity.findViewById(id) != null
                    && ((View) activity.findViewById(id).getParent()).findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
            assertEquals(0, ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount());
        }
        // With no unread messages the title has no bracketed count.
        assertEquals("退货", tabTitle(binding, 1));
    }
}
