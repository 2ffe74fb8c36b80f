/*
 * Drives BaskSingleActivity and its BaskSingleFragment tabs against the server's bask_order
 * module, which init reseeds before each test. open starts the screen the way its callers do:
 * BaskSingleActivity.start runs on a plain activity, and the screen is built from the intent that
 * call started. tab, rows, row and awaitRows reach the pager adapter's fragments and their
 * recycler rows. Login here is only the user id set on MainApp, done before or after open as each
 * test needs.
 */
package com.app.shanjiang.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.goods.activity.GoodsDetailActivity;
import com.app.shanjiang.main.ImagesActivity;
import com.app.shanjiang.main.LoginActivity;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.ReleaseSingleActivity;
import com.app.shanjiang.main.TestMainApp;
import com.app.shanjiang.order.enums.BaskSingleTypeEnum;
import com.app.shanjiang.order.fragment.BaskSingleFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.BaskOrderModule;
import apiserver.Request;

@RunWith(RobolectricTestRunner.class)
public class BaskSingleActivityTest {

    /**
     * Tests read the module's basks and toReview lists directly to check server state after each
     * action.
     */
    private final BaskOrderModule bask = TestMainApp.server.module("bask_order");

    @Before
    public void seeded() {
        // Reseeding means deletes and likes in one test do not change the data the next test
        // starts from.
        bask.init();
    }

    private static void logIn() {
        MainApp.getAppInstance().setUser_id("10001");
    }

    /** The screen as its callers start it (BaskSingleActivity.start). */
    static BaskSingleActivity open(BaskSingleTypeEnum type, String goodsId, int tab) {
        // A plain Activity as caller lets the test capture the intent that start builds, with its
        // type, goods id and tab.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BaskSingleActivity.start(caller, type, goodsId, tab, 0);
        return Robolectric.buildActivity(BaskSingleActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    static BaskSingleFragment tab(BaskSingleActivity activity, int position) {
        // Takes the fragment for the position from the pager's FragmentPagerAdapter.
        return (BaskSingleFragment) ((android.support.v4.app.FragmentPagerAdapter) activity.getBinding().baskSingleVp.getAdapter()).getItem(position);
    }

    static RecyclerView rows(BaskSingleActivity activity, int position) {
        return tab(activity, position).getBinding().baskSingleRecyler;
    }

    /** Waits until the tab shows count rows, laid out. */
    static RecyclerView awaitRows(BaskSingleActivity activity, int position, int count) {
        RecyclerView list = rows(activity, position);
        TestMainApp.await(() -> list.getAdapter().getItemCount() == count);
        // Waiting for the item count is not enough; 100 ms of looper time lets the rows lay out so
        // findViewHolderForAdapterPosition can find them.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return list;
    }

    static View row(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** A param of the last request of the action (for a=lists, "lists1" / "lists2" by type). */
    private static String lastParam(String action, String name) {
        // Scans every request and keeps the last match. A request matches on its action alone or
        // on action plus type, so "lists1" means a=lists with type 1.
        Request last = null;
        for (Request request : TestMainApp.server.requests) {
            if (action.equals(request.action) || action.equals(request.action + request.param("type"))) {
                last = request;
            }
        }
        return last.param(name);
    }

    @Test
    public void myReviewsDeleteOneAfterConfirming() {
        logIn();
        BaskSingleActivity activity = open(BaskSingleTypeEnum.MY_BASK_SINGLE, null, 0);
        // User 10001 has two seeded reviews; the tab labels come from the MY_BASK_SINGLE type.
        RecyclerView list = awaitRows(activity, 0, 2);
        assertEquals("我的晒单", ((TextView) ((ViewGroup) activity.findViewById(R.id.tab_indicator)).getChildAt(0)).getText());
        assertEquals("我的关注", ((TextView) ((ViewGroup) activity.findViewById(R.id.tab_indicator)).getChildAt(1)).getText());
        // Delete buttons stay hidden until img_del turns delete mode on; the looper idle after the
        // click lets the rows rebind.
        assertEquals(View.GONE, row(list, 0, R.id.btn_del).getVisibility());

        activity.findViewById(R.id.img_del).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(View.VISIBLE, row(list, 0, R.id.btn_del).getVisibility());
        row(list, 0, R.id.btn_del).performClick();
        // Delete first asks for confirmation, and only btn_sure sends the delete request.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除这条晒单吗？", ((TextView) confirm.findViewById(R.id.txt_content)).getText());
        confirm.findViewById(R.id.btn_sure).performClick();
        TestMainApp.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The request carries the first row's bo_id, and the server's list shrinks to 8.
        assertEquals("502", lastParam("delete", "bo_id"));
        assertEquals(8, bask.basks.size());
        // its goods can be reviewed again
        View hint = activity.findViewById(R.id.bask_single_layout);
        // The deleted review's goods can be reviewed again, so the hint's count rises to 2.
        TestMainApp.await(() -> "您有2件商品可以晒单，立即晒单 >".equals(((TextView) ((ViewGroup) hint).getChildAt(0)).getText().toString()));

        // the delete mode toggles off and on again
        activity.findViewById(R.id.img_del).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(View.GONE, row(list, 0, R.id.btn_del).getVisibility());
        activity.findViewById(R.id.img_del).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));

        // deleting the last one leaves the hint to review and no delete button
        row(list, 0, R.id.btn_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        TestMainApp.await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, tab(activity, 0).getView().findViewById(R.id.textView2).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.img_del).getVisibility());
    }

    @Test
    public void aGoodsReviewsFilterByTagAndPageToTheEnd() {
        BaskSingleActivity activity = open(BaskSingleTypeEnum.CURRENT_GOODS, "1001", 0);
        BaskSingleFragment goods = tab(activity, 0);
        // Goods 1001 loads its first page of 5 rows, and the request carries that goods_id.
        RecyclerView list = awaitRows(activity, 0, 5);
        assertEquals("1001", lastParam("lists1", "goods_id"));
        ViewGroup tags = goods.getBinding().cartFlowlayout;
        assertEquals(8, tags.getChildCount());

        // the more/less toggle: with two tags a row, all four rows, then two
        for (int i = 0; i < tags.getChildCount(); i++) {
            // Half-width tags sit two to a row, so the 8 tags fill 4 rows when expanded;
            // collapsing halves the height to 2 rows.
            tags.getChildAt(i).setMinimumWidth(tags.getWidth() / 2);
        }
        goods.getBinding().showMoreImag.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        int expanded = tags.getHeight();
        assertEquals(4, goods.getBinding().cartFlowlayout.getTotalRow());
        goods.getBinding().showMoreImag.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(expanded / 2, tags.getHeight());

        // paging: 7 reviews, 5 a page
        assertTrue(goods.onBGARefreshLayoutBeginLoadingMore(null));
        awaitRows(activity, 0, 7);
        assertEquals("1", lastParam("lists1", "nowpage"));
        assertFalse(goods.onBGARefreshLayoutBeginLoadingMore(null));

        // a tag filters the list
        tags.getChildAt(2).performClick();
        TestMainApp.await(() -> "3".equals(lastParam("lists1", "impressId")));
        awaitRows(activity, 0, 1);
        assertEquals("502", goods.getBinding().getViewModel().getItems().get(0).getBoId());

        // the hot tab filters by category
        activity.getBinding().baskSingleVp.setCurrentItem(1);
        BaskSingleFragment hot = tab(activity, 1);
        awaitRows(activity, 1, 5);
        ViewGroup categories = hot.getBinding().cartFlowlayout;
        assertEquals(3, categories.getChildCount());
        categories.getChildAt(1).performClick();
        TestMainApp.await(() -> "2".equals(lastParam("lists2", "catId")));
        awaitRows(activity, 1, 1);
    }

    @Test
    public void likesAndUnlikesAReviewAfterLogin() {
        BaskSingleActivity activity = open(BaskSingleTypeEnum.CURRENT_GOODS, "1001", 0);
        RecyclerView list = awaitRows(activity, 0, 5);
        // A like without login starts LoginActivity instead of sending a request.
        row(list, 1, R.id.layout_like).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        logIn();
        // 502 is the user's own review, not liked yet
        TextView count = (TextView) row(list, 1, R.id.tv_like_num);
        assertEquals("1", count.getText().toString());
        // A like raises the count from 1 to 2, adds 10001 to likedBy on the server and marks the
        // view model as changed; a second click undoes the like.
        row(list, 1, R.id.layout_like).performClick();
        TestMainApp.await(() -> "2".equals(count.getText().toString()));
        assertTrue(bask.basks.get(1).getJSONArray("likedBy").contains("10001"));
        assertTrue(activity.getBinding().getViewModel().isDataChange());

        row(list, 1, R.id.layout_like).performClick();
        TestMainApp.await(() -> "1".equals(count.getText().toString()));
        assertFalse(bask.basks.get(1).getJSONArray("likedBy").contains("10001"));
    }

    @Test
    public void unlikingInMyFollowsReloadsThem() {
        logIn();
        BaskSingleActivity activity = open(BaskSingleTypeEnum.MY_BASK_SINGLE, null, 1);
        // The follow tab starts with 3 rows and hides img_del. Unliking the first row reloads the
        // list to 2, with 503 now at the top.
        RecyclerView list = awaitRows(activity, 1, 3);
        assertEquals(View.GONE, activity.findViewById(R.id.img_del).getVisibility());
        row(list, 0, R.id.layout_like).performClick();
        awaitRows(activity, 1, 2);
        assertEquals("503", tab(activity, 1).getBinding().getViewModel().getItems().get(0).getBoId());
    }

    @Test
    public void opensAReviewsPicturesAndItsGoods() {
        logIn();
        BaskSingleActivity activity = open(BaskSingleTypeEnum.MY_BASK_SINGLE, null, 0);
        RecyclerView list = awaitRows(activity, 0, 2);
        GridView pics = (GridView) row(list, 0, R.id.gridView1);
        // A picture click opens ImagesActivity with the clicked index and the review's image URLs;
        // index 1 is the second picture.
        pics.performItemClick(pics.getAdapter().getView(1, null, pics), 1, 1);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagesActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("ImagesActivity_index", -1));
        assertTrue(viewer.getStringArrayExtra("ImagesActivity_imgs")[1].endsWith("/upload/bask_502_2.png"));

        // A row click opens GoodsDetailActivity, and the goods id reaches it through MainApp's
        // getTmpDataGoods rather than the intent.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1001", MainApp.getAppInstance().getTmpDataGoods().gsId);

        // 509's goods is off the shelf
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("该商品已下架", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postAReviewHintLeadsToPostingWhenThereIsSomethingToReview() {
        BaskSingleActivity activity = open(BaskSingleTypeEnum.MY_BASK_SINGLE, null, 0);
        activity.findViewById(R.id.bask_single_layout).performClick();
        // Without login, the hint leads to LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        logIn();
        activity = open(BaskSingleTypeEnum.MY_BASK_SINGLE, null, 0);
        View hint = activity.findViewById(R.id.bask_single_layout);
        // The hint appears only after the server answers that one goods can be reviewed; a click
        // then starts ReleaseSingleActivity with isBask 0.
        TestMainApp.await(() -> hint.getVisibility() == View.VISIBLE);
        assertEquals("您有1件商品可以晒单，立即晒单 >", ((TextView) ((ViewGroup) hint).getChildAt(0)).getText());
        hint.performClick();
        Intent release = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReleaseSingleActivity.class.getName(), release.getComponent().getClassName());
        assertEquals(0, release.getIntExtra("isBask", -1));

        // With nothing left to review, the test waits for the loginHasShowOrder preference to turn
        // false, taking that as the sign the answer arrived; a click then gives a toast instead of
        // starting a screen.
        bask.toReview.clear();
        activity = open(BaskSingleTypeEnum.MY_BASK_SINGLE, null, 0);
        TestMainApp.await(() -> !MainApp.mShard.getBoolean("loginHasShowOrder", true));
        activity.findViewById(R.id.bask_single_layout).performClick();
        assertEquals("暂时没有可以晒单的商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tabsFollowTheType() {
        // CURRENT_GOODS with tab 1 opens on tab 1, whose type is HOT_SALE, and shows no delete
        // icon.
        BaskSingleActivity activity = open(BaskSingleTypeEnum.CURRENT_GOODS, "1001", 1);
        assertEquals(1, activity.getBinding().baskSingleVp.getCurrentItem());
        assertEquals("本商品晒单", ((TextView) ((ViewGroup) activity.findViewById(R.id.tab_indicator)).getChildAt(0)).getText());
        assertEquals(BaskSingleTypeEnum.HOT_SALE, tab(activity, 1).getBinding().getViewModel().getBaskSingleType());
        assertEquals(View.GONE, activity.findViewById(R.id.img_del).getVisibility());

        logIn();
        // MY_BASK_SINGLE shows img_del on tab 0. Clicking the second indicator moves to the
        // MY_FOLLOW tab and hides img_del.
        activity = open(BaskSingleTypeEnum.MY_BASK_SINGLE, null, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_del).getVisibility());
        ((ViewGroup) activity.findViewById(R.id.tab_indicator)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getBinding().baskSingleVp.getCurrentItem());
        assertEquals(View.GONE, activity.findViewById(R.id.img_del).getVisibility());
        assertEquals(BaskSingleTypeEnum.MY_FOLLOW, tab(activity, 1).getBinding().getViewModel().getBaskSingleType());
    }
}
