/*
 * Drives the order centre screen end to end under Robolectric against the Safe module of the
 * in-process test server. Each test opens OrderActivity through the same helper the app uses and
 * waits for the current tab's list to fill. It then clicks rows, buttons and dialogs, and checks
 * both the screen and the orders the server holds. setUp resets the server module, the user and
 * the app's order list before every test, so row counts and order numbers start from the same
 * fixture data. open sets the activity field that list, recycler, row, click and nextStarted read,
 * so it must run before any of them.
 */
package com.app.shanjiang.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.shanjiang.R;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.OrderNewActivity;
import com.app.shanjiang.main.OtherPaySuccessActivity;
import com.app.shanjiang.main.ReleaseSingleActivity;
import com.app.shanjiang.main.TestMainApp;
import com.app.shanjiang.main.UIHelper;
import com.app.shanjiang.main.UserOrderDetailActivity;
import com.app.shanjiang.main.frame.MainActivity;
import com.app.shanjiang.mall.activity.MallSearchActivity;
import com.app.shanjiang.order.OrderQueryType;
import com.app.shanjiang.order.fragment.OrderListFragment;
import com.app.shanjiang.order.holder.OrderButton;
import com.app.shanjiang.order.model.OrderListDataModel;
import com.app.shanjiang.order.fragment.RejectFragment;
import com.app.shanjiang.user.activity.ProblemOrderActivityTest;
import com.app.shanjiang.view.PullToRefreshView;
import com.galnovel.statistics.SingleClick;
import com.app.shanjiang.util.SharedSetting;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import apiserver.OtherModule;
import apiserver.SafeModule;

/**
 * Robolectric runs the Android framework on the JVM, so activities, dialogs, toasts and started
 * intents can be inspected through their shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    /**
     * Safe module of the shared test server; tests read order states from it, change its orders
     * and set failNext to make requests fail.
     */
    private SafeModule safe;
    /**
     * Plain activity used only as a starting context: the intent it starts is captured by its
     * shadow and used to build OrderActivity.
     */
    private Activity host;
    /**
     * Replaced on every call to open; the helpers below read whichever order centre was built
     * last.
     */
    private OrderActivity activity;

    @Before
    public void setUp() {
        // The server is a static field of TestMainApp, so the module is looked up again for each
        // test.
        safe = TestMainApp.server.module("Safe");
        // Tests change order states, delete orders and set failNext, so without this reset later
        // tests would see other row counts and states.
        safe.reset();
        // User 10001 is the account whose fixture lists these tests expect, for example 4 rows on
        // the all and wait-pay tabs; 20002 is used where an empty list is wanted.
        MainApp.getAppInstance().setUser_id("10001");
        // The buy-again check counts this shared list, expecting 2 entries, so leftovers from
        // another test would break it.
        MainApp.getAppInstance().getOrderList().clear();
        // no click of an earlier test counts as a double click
        SingleClick.isFastDoubleClick(new View(RuntimeEnvironment.getApplication()));
        // setup() takes the host through create, start and resume so it can start activities.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens the order centre as the Me tab does, on the tab of type. */
    private OrderActivity open(OrderQueryType type, String fromPage) {
        // Goes through the production helper so the intent extras, such as the query type and
        // fromPage, are the real ones.
        UIHelper.toOrderActivity(host, type, fromPage);
        // Feeds the intent recorded by the host's shadow to a fresh OrderActivity, whose lifecycle
        // setup() runs up to resume.
        activity = Robolectric.buildActivity(OrderActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Runs tasks posted during setup so the pager and tab settle before the caller inspects
        // them.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private OrderListFragment list() {
        // The cast only holds on order-list tabs; the returns tab holds a RejectFragment and is
        // read directly by its tests.
        return (OrderListFragment) activity.getBinding().getViewModel().getCurrentFragment();
    }

    private RecyclerView recycler() {
        return list().getBinding().orderRecyler;
    }

    private void awaitRows(int count) {
        // The count includes the footer row, so on the wait-send tab 3 means two orders plus the
        // footer, as position 2 being order_footer shows.
        TestMainApp.await(() -> recycler().getAdapter().getItemCount() == count);
    }

    /** The order row at position, laid out on screen. */
    private View row(int position) {
        // A RecyclerView binds holders only for laid-out positions, so without scrolling an
        // off-screen position has no holder and the lookup would return null.
        recycler().scrollToPosition(position);
        // Advances the main looper so the layout pass triggered by the scroll runs before the
        // holder is looked up.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return recycler().findViewHolderForAdapterPosition(position).itemView;
    }

    private void click(int position, int buttonId) {
        View button = row(position).findViewById(buttonId);
        // Checking visibility first makes the test fail on a hidden button rather than clicking
        // something a user could not press.
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
    }

    /** Confirms the action's dialog, checking its text. */
    private void confirm(String text) {
        // The latest dialog is the confirmation the button has just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(text, ((TextView) dialog.findViewById(R.id.txt_content)).getText().toString());
        dialog.findViewById(R.id.btn_sure).performClick();
    }

    private String state(String orderNo) {
        // Reads the server's copy, so the check covers what the request changed rather than what
        // the row shows; states are string codes such as "0", "10" or "21".
        return safe.order(orderNo).getString("orderState");
    }

    private Intent nextStarted() {
        // Each call consumes one recorded intent from the activity's shadow, so a second call
        // returns the next one, or null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensOnTheAskedTabSwitchesTabsSearchesAndGoesBack() {
        // The wait-send type opens on tab index 2, as the next assertions check.
        open(OrderQueryType.WAITSEND, null);
        assertEquals("我的订单", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(2, activity.getBinding().queryTabLayout.getCurrentTab());
        awaitRows(3);
        assertEquals("201902250006", ((TextView) row(0).findViewById(R.id.order_no)).getText().toString());
        assertEquals(R.layout.order_footer, recycler().getAdapter().getItemViewType(2));

        ((ViewGroup) activity.getBinding().queryTabLayout).getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, activity.getBinding().orderViewPager.getCurrentItem());
        awaitRows(3);
        assertEquals("201902200008", ((TextView) row(0).findViewById(R.id.order_no)).getText().toString());

        // The title bar's action button leads to the mall search.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_action).getVisibility());
        activity.findViewById(R.id.btn_action).performClick();
        assertEquals(MallSearchActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Opened without fromPage, back only finishes, so no further activity is started.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(null, nextStarted());

        // Opened from the commit-order page, back also starts MainActivity before finishing.
        open(OrderQueryType.ALL_ORDER, "commitOrderPager");
        assertEquals(0, activity.getBinding().orderViewPager.getCurrentItem());
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pagesToTheLastPageOfATabWithTheFooter() {
        open(OrderQueryType.WAITPAY, null);
        awaitRows(4);
        BGARefreshLayout layout = list().getBinding().orderRefreshLayout;
        // The shared helper pulls up for more pages until the adapter holds 6 items: 5 orders plus
        // the footer.
        com.app.shanjiang.user.activity.ProblemOrderActivityTest.loadMoreUntil(layout, recycler(), 6);
        assertEquals(6, recycler().getAdapter().getItemCount());
        assertEquals("201903010005", ((TextView) row(4).findViewById(R.id.order_no)).getText().toString());
        assertEquals(R.layout.order_footer, recycler().getAdapter().getItemViewType(5));
        // Once the last page is in, another load-more is refused.
        assertFalse(list().getBinding().getViewModel().loadMoreData());
    }

    @Test
    public void aUserWithoutOrdersSeesTheEmptyViewThatLeadsHome() {
        // User 20002 has no orders on the fixture server, so the empty view shows.
        MainApp.getAppInstance().setUser_id("20002");
        open(OrderQueryType.WAITRECEIVE, null);
        TestMainApp.await(() -> list().getBinding().emptyLayout.orderEmptyLayout.getVisibility() == View.VISIBLE);
        list().getBinding().emptyLayout.shoppingBtn.performClick();
        // The shopping button starts MainActivity through the application context, so it is the
        // application's shadow, not the activity's, that records it.
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Tab 4 holds the returns list, whose empty view has its own text.
        activity.getBinding().queryTabLayout.setCurrentTab(4);
        ShadowLooper.idleMainLooper();
        // Uses the plain fragment view because this tab is not an OrderListFragment.
        View returns = activity.getBinding().getViewModel().getCurrentFragment().getView();
        TestMainApp.await(() -> returns.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals("您还没有退款/售后记录", ((TextView) returns.findViewById(R.id.order_empty_tv)).getText().toString());
    }

    @Test
    public void aRestoredOrderCentreKeepsTheTypeOfEachList() {
        UIHelper.toOrderActivity(host, OrderQueryType.WAITSEND, null);
        // recreate() destroys and rebuilds the activity, so the fragments come back from saved
        // state rather than being built anew.
        activity = Robolectric.buildActivity(OrderActivity.class, shadowOf(host).getNextStartedActivity()).setup().recreate().get();
        // the pager shows the lists that the system brought back
        OrderListFragment restored = (OrderListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.order_view_pager + ":2");
        // The tag above follows the pager adapter's android:switcher:<pager id>:<position> scheme,
        // so position 2 is the restored wait-send list.
        BindingRecyclerViewAdapter<?> rows = (BindingRecyclerViewAdapter<?>) restored.getBinding().orderRecyler.getAdapter();
        TestMainApp.await(() -> rows.getItemCount() == 3);
        assertEquals("201902250006", ((OrderListDataModel) rows.getAdapterItem(0)).getOrderNo());
        // The page code still holds the wait-send query value, showing that the list's type
        // survived the restore.
        assertTrue(restored.getCurrentPageCode().contains("04900000000"));
    }

    @Test
    public void aRefusedOrFailedPageEndsItsSpinnerAndKeepsItsPage() {
        open(OrderQueryType.WAITPAY, null);
        // Waits for every attached fragment, including neighbours the pager keeps, so none of
        // their first loads lands during the checks below.
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            RecyclerView rows = ((OrderListFragment) fragment).getBinding().orderRecyler;
            TestMainApp.await(() -> rows.getAdapter().getItemCount() > 0);
        }
        // The helper shared with the problem-order test runs refused and failed load-more pages on
        // this tab and expects 6 items in the end.
        ProblemOrderActivityTest.refusedAndFailedPagesEnd(safe, list().getBinding().orderRefreshLayout, recycler(), 6);
        // Row 4 is the last order, so its number shows that the earlier pages were kept.
        assertEquals("201903010005", ((TextView) row(4).findViewById(R.id.order_no)).getText().toString());
    }

    @Test
    public void aFailedListIsRequestedAgain() {
        // Arms one failing request; several lists load at once, so any of them may get it.
        safe.failNext = 1;
        open(OrderQueryType.WAITSEND, null);
        // the lists of this tab and its neighbours load at once: the one that failed asks again
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            RecyclerView rows = ((OrderListFragment) fragment).getBinding().orderRecyler;
            TestMainApp.await(() -> rows.getAdapter().getItemCount() > 0);
        }
        // failNext back at 0 while every list still filled means the failure was used up and the
        // failed list was asked for again.
        assertEquals(0, safe.failNext);
    }

    @Test
    public void rowsShowTheirStateButtonsAndOpenTheirDetail() {
        open(OrderQueryType.ALL_ORDER, null);
        awaitRows(4);
        // Row 0 is an unpaid plain order: pay, cancel and contact buttons show; the proxy-pay,
        // delete and delivery parts do not.
        View plain = row(0);
        assertEquals("待支付", ((TextView) plain.findViewById(R.id.order_state)).getText().toString());
        assertEquals("共3件商品", ((TextView) plain.findViewById(R.id.goods_num_tv)).getText().toString());
        assertEquals("¥247.00", ((TextView) plain.findViewById(R.id.goods_price_tv)).getText().toString());
        assertEquals(2, ((ViewGroup) plain.findViewById(R.id.goods_items_layout)).getChildCount());
        for (int id : new int[]{R.id.pay_btn, R.id.cancel_order_btn, R.id.contact_kefu_btn}) {
            assertEquals(View.VISIBLE, plain.findViewById(id).getVisibility());
        }
        for (int id : new int[]{R.id.other_pay_again_btn, R.id.other_pay_success_btn, R.id.delete_order_btn, R.id.delivery_layout}) {
            assertEquals(View.GONE, plain.findViewById(id).getVisibility());
        }
        // Row 1 is a proxy-pay order, which shows the proxy check button in place of pay.
        View proxy = row(1);
        assertEquals(View.GONE, proxy.findViewById(R.id.pay_btn).getVisibility());
        assertEquals(View.VISIBLE, proxy.findViewById(R.id.other_pay_success_btn).getVisibility());

        // A plain row opens its detail screen, keyed by the order number.
        plain.performClick();
        Intent detail = nextStarted();
        assertEquals(UserOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("201903010001", detail.getStringExtra("order_no"));
        // A proxy-pay row opens the proxy result screen instead and passes its proxy pay URL.
        row(1).performClick();
        Intent proxyPay = nextStarted();
        assertEquals(OtherPaySuccessActivity.class.getName(), proxyPay.getComponent().getClassName());
        assertEquals("https://pay.example/proxy/201903010002", proxyPay.getStringExtra("proxyPayUrl"));

        // On the wait-receive tab the state text is hidden and receipt confirmation is offered.
        open(OrderQueryType.WAITRECEIVE, null);
        awaitRows(3);
        View sent = row(0);
        assertEquals(View.GONE, sent.findViewById(R.id.order_state).getVisibility());
        assertEquals(View.VISIBLE, sent.findViewById(R.id.confirmation_receipt_btn).getVisibility());
        // The delivery strip opens the detail too, with the isShowScoll extra set to true.
        sent.findViewById(R.id.delivery_layout).performClick();
        Intent delivery = nextStarted();
        assertEquals("201902200008", delivery.getStringExtra("order_no"));
        assertTrue(delivery.getBooleanExtra("isShowScoll", false));
    }

    @Test
    public void cancelThenDeleteThenBuyAgainOnTheAllTab() {
        open(OrderQueryType.ALL_ORDER, null);
        awaitRows(4);
        // On the all tab a cancelled order stays: the server state becomes 21 and the row redraws
        // without its cancel button.
        click(0, R.id.cancel_order_btn);
        confirm("确定要取消这个订单吗？");
        TestMainApp.await(() -> "21".equals(state("201903010001")));
        TestMainApp.await(() -> "用户手动取消".equals(((TextView) row(0).findViewById(R.id.order_state)).getText().toString()));
        assertEquals(View.GONE, row(0).findViewById(R.id.cancel_order_btn).getVisibility());

        // Buy again fills the app's order list with the order's goods, 2 entries with the first of
        // quantity 2, and opens OrderNewActivity.
        click(0, R.id.buy_again_btn);
        assertEquals(OrderNewActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(2, MainApp.getAppInstance().getOrderList().size());
        assertEquals(2, MainApp.getAppInstance().getOrderList().get(0).num);

        // Delete removes the order from the server and from the list, so the count drops from 4 to
        // 3 and the order that was row 1 moves to row 0.
        click(0, R.id.delete_order_btn);
        confirm("确定要删除这个订单吗？删除后不可恢复");
        TestMainApp.await(() -> recycler().getAdapter().getItemCount() == 3);
        assertEquals(null, safe.order("201903010001"));
        assertEquals("201903010002", ((TextView) row(0).findViewById(R.id.order_no)).getText().toString());
    }

    @Test
    public void cancelOnTheWaitPayTabAndConfirmOnTheWaitReceiveTabRemoveTheRow() {
        open(OrderQueryType.WAITPAY, null);
        awaitRows(4);
        click(2, R.id.cancel_order_btn);
        // Dismissing the dialog with cancel sends nothing, so the state stays 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertEquals("0", state("201903010003"));
        // Resets the click throttle so the second click on the same button is not dropped as a
        // double click.
        SingleClick.isFastDoubleClick(host.getWindow().getDecorView());
        click(2, R.id.cancel_order_btn);
        confirm("确定要取消这个订单吗？");
        // On the wait-pay tab a cancelled order leaves the list: 4 rows become 3.
        awaitRows(3);
        assertEquals("21", state("201903010003"));

        open(OrderQueryType.WAITRECEIVE, null);
        awaitRows(3);
        // Confirming receipt sets the state to 10 on the server and removes the row from the
        // wait-receive tab, 3 rows to 2.
        click(0, R.id.confirmation_receipt_btn);
        confirm("确认已经收到商品了吗？");
        awaitRows(2);
        assertEquals("10", state("201902200008"));
    }

    @Test
    public void confirmingReceiptCompletesTheRowOnTheAllTabAndOnlyRedrawsItElsewhere() {
        open(OrderQueryType.ALL_ORDER, null);
        awaitRows(4);
        // Takes the model behind row 0 so refreshData can be called directly, without a button or
        // a request.
        OrderListDataModel order = (OrderListDataModel) ((BindingRecyclerViewAdapter<?>) recycler().getAdapter()).getAdapterItem(0);
        list().refreshData(OrderButton.CONFIRMATION_RECEIPT, order);
        ShadowLooper.idleMainLooper();
        assertEquals("交易完成", ((TextView) row(0).findViewById(R.id.order_state)).getText().toString());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.delete_order_btn).getVisibility());

        open(OrderQueryType.WAITSEND, null);
        awaitRows(3);
        order = (OrderListDataModel) ((BindingRecyclerViewAdapter<?>) recycler().getAdapter()).getAdapterItem(0);
        // Outside the all tab the row count stays 3 and the model keeps state "1": only the view
        // is redrawn.
        list().refreshData(OrderButton.CONFIRMATION_RECEIPT, order);
        assertEquals(3, recycler().getAdapter().getItemCount());
        assertEquals("1", order.getOrderState());
    }

    @Test
    public void payAnswersUnpaidAndAProxyPaymentIsSharedAndChecked() {
        open(OrderQueryType.WAITPAY, null);
        awaitRows(4);
        // Pay ends unpaid here: a toast reports it and the server state stays 0.
        click(0, R.id.pay_btn);
        ShadowLooper.idleMainLooper();
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertEquals("0", state("201903010001"));

        // Checking the proxy order before the friend has paid only shows a toast.
        click(1, R.id.other_pay_success_btn);
        TestMainApp.await(() -> "好友还未付款".equals(ShadowToast.getTextOfLatestToast()));
        // Paying again shares the proxy URL through a chooser that wraps a text intent.
        click(1, R.id.other_pay_again_btn);
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("https://pay.example/proxy/201903010002",
                ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // Marking the order paid on the server makes the next check succeed; the activity finishes
        // and reopens the order centre on wait-send as if from the commit-order page.
        safe.order("201903010002").put("payState", "1");
        click(1, R.id.other_pay_success_btn);
        TestMainApp.await(() -> activity.isFinishing());
        Intent waitSend = nextStarted();
        assertEquals(OrderQueryType.WAITSEND, waitSend.getSerializableExtra("queryType"));
        assertEquals("commitOrderPager", waitSend.getStringExtra("fromPage"));
    }

    @Test
    public void contactsServiceByChatOrByPhoneBindingTheExtension() {
        open(OrderQueryType.WAITPAY, null);
        awaitRows(4);
        // With notifications off, contacting service also shows the push hint fragment, which must
        // be dismissed before the chooser is used.
        shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        click(0, R.id.contact_kefu_btn);
        Dialog chooser = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        DialogFragment pushHint = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("pushDialog");
        pushHint.dismiss();
        // The chat choice closes the chooser and logs the chat request with the order number,
        // group 2 and the product.
        chooser.findViewById(R.id.call_service_tv).performClick();
        assertFalse(chooser.isShowing());
        // Reads the last line logged under that tag, which carries the chat parameters.
        String chat = ShadowLog.getLogsForTag("Unicorn").get(ShadowLog.getLogsForTag("Unicorn").size() - 1).msg;
        assertTrue(chat, chat.contains("from 201903010001") && chat.contains("group=2") && chat.contains("product=201903010001"));

        // A stored phone number lets the phone route bind the extension to that number.
        SharedSetting.setUserPhone(activity, "13800000001");
        // Resets the click throttle so the second contact click counts.
        SingleClick.isFastDoubleClick(host.getWindow().getDecorView());
        click(0, R.id.contact_kefu_btn);
        ShadowLooper.idleMainLooper();
        // the push hint comes only the first time
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("pushDialog"));
        // The dial intent holds the service number with extension 8001 after a comma, and the
        // server records that extension against the stored phone.
        ShadowDialog.getLatestDialog().findViewById(R.id.call_phone_tv).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234,8001", dial.getDataString());
        TestMainApp.await(() -> "8001".equals(TestMainApp.server.<OtherModule>module("Other").phoneBinds.get("13800000001")));
    }

    @Test
    public void baskingAGoodsOpensThePostScreenAndReloadsTheAllTab() {
        open(OrderQueryType.ALL_ORDER, null);
        awaitRows(4);
        // Makes the first fixture order finished, state 10, with goods not yet basked, so the show
        // button appears after a refresh.
        safe.orders.get(0).put("orderState", "10");
        safe.orders.get(0).getJSONArray("goods").getJSONObject(0).put("isBask", "0");
        BGARefreshLayout layout = list().getBinding().orderRefreshLayout;
        // Reloads the list so the rows pick up the server changes made above.
        layout.beginRefreshing();
        TestMainApp.await(() -> row(0).findViewById(R.id.show_btn) != null
                && row(0).findViewById(R.id.show_btn).getVisibility() == View.VISIBLE);
        row(0).findViewById(R.id.show_btn).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult bask = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ReleaseSingleActivity.class.getName(), bask.intent.getComponent().getClassName());
        assertEquals("101", bask.intent.getStringExtra("goods_id"));
        // Only the low 16 bits are compared because a support fragment's startActivityForResult
        // puts the fragment's index in the upper bits.
        assertEquals(OrderListFragment.ORDER_BASK, bask.requestCode & 0xffff);
        // Counting server requests before delivering the result lets the await see the reload it
        // triggers.
        int before = TestMainApp.server.requests.size();
        list().onActivityResult(OrderListFragment.ORDER_BASK, Activity.RESULT_OK, null);
        TestMainApp.await(() -> TestMainApp.server.requests.size() > before);
    }

    @Test
    public void theReturnsTabPagesRefreshesAndRetries() {
        // The first returns request fails, so the timeout text shows; clicking the loading view
        // asks again.
        safe.failNext = 1;
        open(OrderQueryType.REJECT, null);
        RejectFragment returns = (RejectFragment) activity.getBinding().getViewModel().getCurrentFragment();
        View loading = returns.getView().findViewById(R.id.loading);
        TestMainApp.await(() -> returns.getView().findViewById(R.id.text_Timeout).getVisibility() == View.VISIBLE);
        loading.performClick();
        ListView listView = returns.getView().findViewById(R.id.listView2);
        // The first page of returns holds 4 rows.
        TestMainApp.await(() -> listView.getAdapter() != null && listView.getAdapter().getCount() == 4);
        View first = listView.getAdapter().getView(0, null, listView);
        assertEquals("退款中", ((TextView) first.findViewById(R.id.return_status)).getText().toString());
        assertEquals("纯棉圆领短袖T恤", ((TextView) first.findViewById(R.id.name_tv)).getText().toString());
        // Refresh stays allowed while more pages remain.
        assertTrue(returns.isCanRefresh());

        PullToRefreshView pull = returns.getView().findViewById(R.id.scrollView1);
        // Footer refresh loads the last page: 6 rows, after which no more can be loaded.
        returns.onFooterRefresh(pull);
        TestMainApp.await(() -> listView.getAdapter().getCount() == 6);
        assertFalse(returns.isCanRefresh());
        // Header refresh starts over from the first page, so the count goes back to 4.
        returns.onHeaderRefresh(pull);
        TestMainApp.await(() -> listView.getAdapter().getCount() == 4);
    }

    /** A finger pulls the view down and lets go. */
    private static void pullDown(View view) {
        // All events share one down time so the view treats them as one touch; y moves 10, 300,
        // 600 at x 100, then the finger lifts.
        long now = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], 100, step[1], 0));
        }
    }

    @Test
    public void aReturnsRefreshThatComesBackEmptyEndsAndClearsItsRowsAndAFullOneHidesTheEmptyView() {
        // Starts empty as 20002, then switches to 10001 so the next pull fetches 4 returns and
        // hides the empty view.
        MainApp.getAppInstance().setUser_id("20002");
        open(OrderQueryType.REJECT, null);
        View returns = activity.getBinding().getViewModel().getCurrentFragment().getView();
        View empty = returns.findViewById(R.id.empty_layout);
        PullToRefreshView pull = returns.findViewById(R.id.scrollView1);
        ListView listView = returns.findViewById(R.id.listView2);
        TestMainApp.await(() -> empty.getVisibility() == View.VISIBLE);
        MainApp.getAppInstance().setUser_id("10001");
        pullDown(pull);
        TestMainApp.await(() -> listView.getAdapter() != null && listView.getAdapter().getCount() == 4);
        assertEquals(View.GONE, empty.getVisibility());

        MainApp.getAppInstance().setUser_id("20002");
        pullDown(pull);
        // Straight after the pull the header shows its refreshing text; once the empty answer
        // arrives it shows its pull text again and the list is cleared to 0.
        assertEquals("正在刷新…", ((TextView) pull.getChildAt(0)).getText().toString());
        TestMainApp.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("下拉刷新", ((TextView) pull.getChildAt(0)).getText().toString());
        assertEquals(0, listView.getAdapter().getCount());
    }
}
