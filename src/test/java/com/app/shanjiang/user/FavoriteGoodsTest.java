/*
 * Drives the favourites screen through Robolectric against the test server's favourites module,
 * with user 10001 logged in before each test. open() starts the screen with the favor_type extra.
 * The helpers find the goods tab's fragment binding, wait until its rows or its empty view appear,
 * and lay out the list so each row's view can be read and clicked. The tests cover which tab
 * opens, titled sale-time groups, likes added from the goods detail, the empty view, retry after a
 * failed load, row taps, long-press deletion and delete mode.
 */
package com.app.shanjiang.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityFavorBinding;
import com.app.shanjiang.databinding.FragmentFavoriteGoodsBinding;
import com.app.shanjiang.goods.activity.GoodsDetailActivity;
import com.app.shanjiang.goods.viewmodel.FavorViewModel;
import com.app.shanjiang.main.FavorActivity;
import com.app.shanjiang.main.TestMainApp;
import com.app.shanjiang.model.LoginResponce;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.user.common.UserInfoCache;
import com.app.shanjiang.user.fragment.FavoriteGoodsFragment;
import com.app.shanjiang.user.model.FavoriteGoodsTransBean;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.FavoritesModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 我的收藏：按 favor_type 打开的标签页，喜欢的商品的列表、空页、失败重试、点击、长按删除与删除模式
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteGoodsTest {

    private FavorActivity activity;
    private ActivityFavorBinding binding;

    @Before
    public void setUp() {
        TestMainApp.server.<FavoritesModule>module("Favorites").init();
        login("10001");
    }

    private static void login(String userId) {
        // Only the user id is set on the cached login. User 10002 is used below for a user with no
        // stored favourites at first.
        LoginResponce user = new LoginResponce();
        user.setUserId(userId);
        UserInfoCache.getInstance().setUserInfo(RuntimeEnvironment.getApplication(), user);
    }

    private void open(FavorViewModel.FavorTypeEnume type) {
        // the intent MeFragment builds
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FavorActivity.class);
        intent.putExtra("favor_type", type);
        activity = Robolectric.buildActivity(FavorActivity.class, intent).setup().get();
        binding = activity.getBinding();
        // Idling the main looper runs what setup posted before a test inspects the tabs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private FragmentFavoriteGoodsBinding goods() {
        // The goods tab is found by fragment type, not by position, because the manager may also
        // hold other tabs' fragments.
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FavoriteGoodsFragment) {
                return ((FavoriteGoodsFragment) fragment).getBinding();
            }
        }
        throw new AssertionError("no goods tab");
    }

    private List<FavoriteGoodsTransBean> rows() {
        return goods().getViewModel().getItems();
    }

    private void awaitRows() {
        // Loading has ended when rows exist or the empty layout is shown. A failed load meets
        // neither condition, so the retry test waits on the loading view instead.
        TestMainApp.await(() -> !rows().isEmpty() || goods().emptyLayoutInclude.emptyLayout.getVisibility() == View.VISIBLE);
    }

    /** Each row as "title <saleTime>" or "<goodsId>", checked against the layout it is shown with. */
    private List<String> shown() {
        RecyclerView recycler = goods().goodsRecyler;
        // Measuring and laying out a tall 480 by 4000 area binds a view holder for each row, which
        // findViewHolderForAdapterPosition needs.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 4000);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows().size(); i++) {
            FavoriteGoodsTransBean row = rows().get(i);
            // Type 1 marks a sale-time title row and any other type is a goods row; each row must
            // use the matching layout as its view type.
            boolean title = row.getType() == 1;
            assertEquals(title ? R.layout.item_favorite_title : R.layout.item_favorite_goods, recycler.getAdapter().getItemViewType(i));
            View view = recycler.findViewHolderForAdapterPosition(i).itemView;
            if (title) {
                shown.add("title " + ((TextView) view.findViewById(R.id.sale_time_tv)).getText());
            } else {
                assertEquals(row.getName(), ((TextView) view.findViewById(R.id.name_tv)).getText().toString());
                shown.add(row.getGoodsId());
            }
        }
        return shown;
    }

    private View row(String goodsId) {
        for (int i = 0; i < rows().size(); i++) {
            if (goodsId.equals(rows().get(i).getGoodsId())) {
                // The list must already be laid out by shown(), or the position has no view
                // holder.
                return goods().goodsRecyler.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row " + goodsId);
    }

    private void confirmDelete(int rowsLeft) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.favorite_delete_hint),
                ((TextView) dialog.findViewById(R.id.txt_content)).getText().toString());
        dialog.findViewById(R.id.btn_sure).performClick();
        // The delete is confirmed in a dialog, and the row count changes asynchronously, so the
        // count is polled.
        TestMainApp.await(() -> rows().size() == rowsLeft);
    }

    @Test
    public void opensOnTheAskedTab() {
        open(FavorViewModel.FavorTypeEnume.LOOK_HISTORY);
        assertEquals("我的收藏", binding.titleBarLayout.titleTv.getText().toString());
        // LOOK_HISTORY opens tab and page 2, the third.
        assertEquals(2, binding.favorTabLayout.getCurrentTab());
        assertEquals(2, binding.favorViewPager.getCurrentItem());
        assertTrue(binding.favorViewPager.getChildCount() > 0);

        open(FavorViewModel.FavorTypeEnume.FAVOR_BRAND);
        assertEquals(1, binding.favorViewPager.getCurrentItem());
        // The action button stays hidden on the brand tab and shows once the goods tab has rows.
        assertEquals(View.INVISIBLE, binding.titleBarLayout.btnAction.getVisibility());
        binding.favorTabLayout.getChildAt(0).performClick();
        awaitRows();
        assertEquals(View.VISIBLE, binding.titleBarLayout.btnAction.getVisibility());
    }

    @Test
    public void listsTheLikedGoodsUnderTheirSaleTimes() {
        open(FavorViewModel.FavorTypeEnume.FAVOR_GOODS);
        awaitRows();
        // Rows come grouped under one title per sale time, with each group's goods following its
        // title.
        assertEquals(Arrays.asList("title 2024-06-18 10:00", "1002", "1001", "title 2024-06-10 10:00", "1003"), shown());
        assertEquals(View.GONE, goods().emptyLayoutInclude.emptyLayout.getVisibility());
        assertEquals(View.VISIBLE, binding.titleBarLayout.btnAction.getVisibility());
    }

    @Test
    public void goodsLikedInTheGoodsDetailAreListed() {
        // User 10002 starts without favourites, so the like added in the detail screen is the only
        // row after its title.
        login("10002");
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("GoodsDetailActivity_gsId", "1001")).setup().get();
        TestMainApp.await(() -> detail.findViewById(R.id.layoutpull).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.layout_like).performClick();
        TestMainApp.await(() -> detail.getString(R.string.fav_success).equals(ShadowToast.getTextOfLatestToast()));

        open(FavorViewModel.FavorTypeEnume.FAVOR_GOODS);
        awaitRows();
        assertEquals("1001", shown().get(1));
    }

    @Test
    public void showsTheEmptyViewWithoutLikes() {
        login("10002");
        open(FavorViewModel.FavorTypeEnume.FAVOR_GOODS);
        awaitRows();
        assertEquals(View.VISIBLE, goods().emptyLayoutInclude.emptyLayout.getVisibility());
        assertEquals(View.INVISIBLE, binding.titleBarLayout.btnAction.getVisibility());
    }

    @Test
    public void aFailedLoadIsRetriedByATapOnTheLoadingView() {
        // Pointing the client at an unreachable local port makes the first load fail. The host is
        // restored before the retry.
        String host = JsonRequest.HOST;
        JsonRequest.HOST = "http://127.0.0.1:1/api.php?";
        try {
            open(FavorViewModel.FavorTypeEnume.FAVOR_GOODS);
            TestMainApp.await(() -> goods().loading.getVisibility() == View.GONE);
        } finally {
            JsonRequest.HOST = host;
        }
        // 200 ms of idle time lets the loading view switch to its timeout state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, goods().loading.getVisibility());
        assertEquals(View.VISIBLE, goods().loading.findViewById(R.id.text_Timeout).getVisibility());

        // Tapping the loading view retries against the restored host and loads all five rows.
        goods().loading.performClick();
        awaitRows();
        assertEquals(5, rows().size());
    }

    @Test
    public void aTapOpensTheGoodsDetailOrToastsWhenOffTheShelf() {
        open(FavorViewModel.FavorTypeEnume.FAVOR_GOODS);
        awaitRows();
        shown();
        // In the test data 1003 is off the shelf, so the tap only shows a toast.
        row("1003").performClick();
        assertEquals(activity.getString(R.string.favorite_goods_no_sale), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        row("1002").performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1002", started.getStringExtra("GoodsDetailActivity_gsId"));
        assertEquals("喜欢", started.getStringExtra("fromPage"));

        // Position 0 is a title row, and tapping it starts nothing.
        goods().goodsRecyler.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aLongPressDeletesAndTheLastOfASaleTimeTakesItsTitle() {
        open(FavorViewModel.FavorTypeEnume.FAVOR_GOODS);
        awaitRows();
        shown();
        row("1002").performLongClick();
        // 1002 shares its title with 1001, so removing it leaves four rows and keeps the title.
        confirmDelete(4);
        assertEquals(Arrays.asList("title 2024-06-18 10:00", "1001", "title 2024-06-10 10:00", "1003"), shown());

        row("1001").performLongClick();
        // 1001 was the last goods under its title, so the title goes too and two rows remain. The
        // server keeps one favourite for the user.
        confirmDelete(2);
        assertEquals(Arrays.asList("title 2024-06-10 10:00", "1003"), shown());
        assertEquals(1, TestMainApp.server.<FavoritesModule>module("Favorites").favorites.get("10001").size());
    }

    @Test
    public void deleteModeOffersDeleteOnEachRowUntilTheListIsEmpty() {
        open(FavorViewModel.FavorTypeEnume.FAVOR_GOODS);
        awaitRows();
        shown();
        assertEquals(View.GONE, row("1003").findViewById(R.id.delete_tv).getVisibility());
        // The title-bar action turns on delete mode, which shows a delete button on every goods
        // row.
        binding.titleBarLayout.btnAction.performClick();
        shown();
        for (String goodsId : Arrays.asList("1003", "1001", "1002")) {
            assertEquals(View.VISIBLE, row(goodsId).findViewById(R.id.delete_tv).getVisibility());
        }
        row("1003").findViewById(R.id.delete_tv).performClick();
        confirmDelete(3);
        // Removing 1003, the last goods of its group, also removed that group's title.
        assertEquals(Arrays.asList("title 2024-06-18 10:00", "1002", "1001"), shown());
        row("1002").findViewById(R.id.delete_tv).performClick();
        confirmDelete(2);
        row("1001").findViewById(R.id.delete_tv).performClick();
        // The last delete empties the list, so the empty view shows and the server holds no
        // favourites for the user.
        confirmDelete(0);
        assertEquals(View.VISIBLE, goods().emptyLayoutInclude.emptyLayout.getVisibility());
        assertTrue(TestMainApp.server.<FavoritesModule>module("Favorites").favorites.get("10001").isEmpty());
    }
}
