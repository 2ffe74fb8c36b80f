/*
 * Robolectric tests of the problem-order picker, which lists user 10001's orders from the server's
 * Safe module and lets the user pick goods from them. setUp resets the module, logs the user in,
 * builds the screen and waits for the first page of four orders. Tests tap goods rows through
 * pick, then submit clicks the submit button and reads the chosen orders from the result intent.
 * goods, loadMoreUntil and refusedAndFailedPagesEnd are public static, so they can drive any
 * RecyclerView or BGARefreshLayout, not only this screen's.
 */
package com.app.shanjiang.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.TestMainApp;
import com.app.shanjiang.order.model.OrderListDataModel;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import apiserver.SafeModule;

@RunWith(RobolectricTestRunner.class)
public class ProblemOrderActivityTest {

    private ProblemOrderActivity activity;
    private RecyclerView recycler;

    @Before
    public void setUp() {
        TestMainApp.server.<SafeModule>module("Safe").reset();
        MainApp.getAppInstance().setUser_id("10001");
        activity = Robolectric.buildActivity(ProblemOrderActivity.class).setup().get();
        recycler = activity.findViewById(R.id.order_recyler);
        // Every test starts from this first page of four rows and indexes rows 0 to 2 of it.
        TestMainApp.await(() -> recycler.getAdapter().getItemCount() == 4);
    }

    /** The goods row goodsIndex of the order row at position, laid out on screen. */
    public static View goods(RecyclerView recycler, int position, int goodsIndex) {
        // scrollToPosition only requests a layout. Idling the main looper for 100 ms lets that
        // layout run, so that findViewHolderForAdapterPosition finds a holder for the row.
        recycler.scrollToPosition(position);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // An order row holds one child per goods in goods_items_layout, and the clickable
        // goods_layout sits inside that child.
        ViewGroup goodsItems = recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.goods_items_layout);
        return goodsItems.getChildAt(goodsIndex).findViewById(R.id.goods_layout);
    }

    private void pick(int position, int goodsIndex) {
        goods(recycler, position, goodsIndex).performClick();
    }

    @SuppressWarnings("unchecked")
    private List<OrderListDataModel> submit() {
        // The button must finish the screen whether or not anything was picked.
        activity.findViewById(R.id.submit_btn).performClick();
        assertTrue(activity.isFinishing());
        // Any result other than RESULT_OK, as when nothing was picked, comes back as null rather
        // than as an empty list.
        return shadowOf(activity).getResultCode() == Activity.RESULT_OK
                ? (ArrayList<OrderListDataModel>) shadowOf(activity).getResultIntent().getSerializableExtra("selectOrder")
                : null;
    }

    @Test
    public void picksGoodsOfTwoOrdersAndHandsTheirOrdersBack() {
        // This picks goods 1 of order row 0 and goods 0 of order row 1. Both orders come back in
        // screen order: order "1" with goods 102, then the second order with goods 104.
        pick(0, 1);
        pick(1, 0);
        List<OrderListDataModel> orders = submit();
        assertEquals(2, orders.size());
        assertEquals("1", orders.get(0).getOrderId());
        assertEquals("102", orders.get(0).getSeleGoods().get(0).getGoodsId());
        assertEquals("104", orders.get(1).getSeleGoods().get(0).getGoodsId());
    }

    @Test
    public void aFourthGoodsIsRefusedAndNotKept() {
        // Three picks reach the limit, so the fourth pick, on order row 2, must raise the toast.
        // It must also leave that row's check image unselected and the order's selected goods
        // null, so that only orders 0 and 1 are handed back.
        pick(0, 0);
        pick(0, 1);
        pick(1, 0);
        pick(2, 0);
        assertEquals("最多可以选择3个商品", ShadowToast.getTextOfLatestToast());
        View fourth = goods(recycler, 2, 0);
        assertEquals(R.drawable.comment_noselecte, shadowOf(((ImageView) fourth.findViewById(R.id.iv_item_select)).getDrawable()).getCreatedFromResId());
        List<OrderListDataModel> orders = submit();
        assertEquals(2, orders.size());
        assertEquals(null, ((OrderListDataModel) recyclerItem(2)).getSeleGoods());
    }

    private Object recyclerItem(int position) {
        // Reads the adapter's own item at position, without laying the row out.
        return ((me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter<?>) recycler.getAdapter()).getAdapterItem(position);
    }

    @Test
    public void anOrderWhoseLastGoodsWasUnpickedComesBackWhenPickedAgain() {
        // This picks, unpicks and picks the same goods again. The order must then come back
        // exactly once: it is neither dropped after the unpick nor listed twice.
        pick(1, 0);
        pick(1, 0);
        pick(1, 0);
        List<OrderListDataModel> orders = submit();
        assertEquals(1, orders.size());
        assertEquals("2", orders.get(0).getOrderId());
    }

    @Test
    public void nothingPickedGivesNoResult() {
        assertEquals(null, submit());
    }

    /** Pulls up (load more) whenever the layout is idle, until the list holds count rows. */
    public static void loadMoreUntil(BGARefreshLayout layout, RecyclerView recycler, int count) {
        // await reruns this lambda until it returns true. Each pass first idles 300 ms, so that a
        // finished load-more can end, and then starts another only if none is running, so a load
        // still under way is not started again.
        TestMainApp.await(() -> {
            // the layout ends loading more 300 ms after the answer
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            if (!layout.isLoadingMore()) {
                layout.beginLoadingMore();
            }
            // The check is ">=" so that a page which goes past count still ends the wait. Callers
            // assert the exact figure themselves.
            return recycler.getAdapter().getItemCount() >= count;
        });
    }

    /** A refused and a failed load-more end their spinner and keep the page; so does a refused refresh. */
    public static void refusedAndFailedPagesEnd(SafeModule safe, BGARefreshLayout layout, RecyclerView recycler, int count) {
        // The order of steps matters. A refused load-more must end its spinner. One failed
        // load-more follows, and loading more is then retried until count rows are in. Last, a
        // refused pull-down refresh must show the refreshing text, return to the idle text and
        // leave the row count as it was.
        safe.refuseNext = 1;
        layout.beginLoadingMore();
        awaitLoadingMoreEnded(layout);
        safe.failNext = 1;
        layout.beginLoadingMore();
        // The failed page is recovered here, because loadMoreUntil keeps starting load-more until
        // count rows are in.
        loadMoreUntil(layout, recycler, count);
        awaitLoadingMoreEnded(layout);
        // These are the rows after the successful loads, and the refused refresh must keep exactly
        // this many.
        int rows = recycler.getAdapter().getItemCount();
        TextView status = layout.findViewById(R.id.refresh_status_tv);
        safe.refuseNext = 1;
        layout.beginRefreshing();
        assertEquals("正在刷新…", status.getText().toString());
        // refuseNext reaching 0 shows that the server has taken the refresh. The idle text seen
        // after that marks the end of this refresh, not the state before it began.
        TestMainApp.await(() -> safe.refuseNext == 0 && "下拉刷新".equals(status.getText().toString()));
        assertEquals(rows, recycler.getAdapter().getItemCount());
    }

    private static void awaitLoadingMoreEnded(BGARefreshLayout layout) {
        TestMainApp.await(() -> {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            return !layout.isLoadingMore();
        });
    }

    @Test
    public void aRefusedOrFailedPageEndsItsSpinnerAndKeepsItsPage() {
        refusedAndFailedPagesEnd(TestMainApp.server.module("Safe"), activity.findViewById(R.id.order_refresh_Layout), recycler, 8);
        // Row 4 is the first row past the first page of four, so this checks that the page loaded
        // after the failure sits right after the first page.
        assertEquals("201903010005", ((OrderListDataModel) recyclerItem(4)).getOrderNo());
    }

    @Test
    public void loadsMoreUntilTheLastPageThenShowsTheFooterAndRefreshes() {
        BGARefreshLayout layout = activity.findViewById(R.id.order_refresh_Layout);
        // 14 orders and the end footer
        loadMoreUntil(layout, recycler, 15);
        assertEquals(15, recycler.getAdapter().getItemCount());
        // The 15th item is the end footer. It is told apart by its view type, which is the
        // footer's layout id.
        assertEquals(R.layout.order_footer, recycler.getAdapter().getItemViewType(14));
        // Once the last page is in, loadMoreData returns false.
        assertFalse(activity.getBinding().getViewModel().loadMoreData());
        layout.beginRefreshing();
        // A refresh replaces the 15 items with the first page of four orders.
        TestMainApp.await(() -> recycler.getAdapter().getItemCount() == 4);
    }
}
