/*
 * Robolectric tests for the generated data-binding classes: every bound layout inflates into its
 * own binding class, the title bar shows a listener's title and forwards clicks, and two list view
 * models drive RecyclerView rows, footers and row clicks. A plain AppCompatActivity with the app
 * theme hosts each layout through show, which makes the binding's root the content view. Listeners
 * under test append to the clicks list, and each test reads it by index in click order. idle runs
 * the main looper so that queued list updates reach the RecyclerView before the assertions count
 * its children.
 */
package com.app.shanjiang.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.app.shanjiang.R;
import com.app.shanjiang.fashionshop.adapter.BindingAdapterItem;
import com.app.shanjiang.fashionshop.adapter.CompeProductsAdapter;
import com.app.shanjiang.fashionshop.viewmodel.CompeProductsViewModel;
import com.app.shanjiang.goods.model.ShareWxMiniModel;
import com.app.shanjiang.listener.TitleBarListener;
import com.app.shanjiang.mall.model.MallClassifyTransBean;
import com.app.shanjiang.mall.viewmodel.MallClassifyListViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    private AppCompatActivity activity;
    /**
     * Listeners append to this in the order clicks arrive; JUnit builds a new test instance per
     * test method, so every test starts with it empty.
     */
    private final List<Object> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The app theme is set before show or the inflation test inflates any layout with this
        // activity.
        activity.setTheme(R.style.AppTheme);
    }

    /**
     * Inflates with no parent and then makes the root the whole content view, so the views live in
     * the activity's window; the generic return lets each test take its own binding type without a
     * cast.
     */
    private <T extends ViewDataBinding> T show(int layoutId) {
        T binding = DataBindingUtil.inflate(LayoutInflater.from(activity), layoutId, null, false);
        activity.setContentView(binding.getRoot());
        return binding;
    }

    private void idle() {
        // Runs the tasks queued on the main looper, such as layout passes requested after the
        // list's items change; without it the child counts read below could still be stale.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void everyBoundLayoutInflatesIntoItsBinding() {
        // Insertion order is kept, so layouts are checked, and any failure is reported, in the
        // order listed.
        Map<Integer, Class<?>> layouts = new LinkedHashMap<>();
        layouts.put(R.layout.dialog_renewals, DialogRenewalsBinding.class);
        layouts.put(R.layout.empty_list_view, EmptyListViewBinding.class);
        layouts.put(R.layout.empty_msg_view, EmptyMsgViewBinding.class);
        layouts.put(R.layout.floating_action, FloatingActionBinding.class);
        layouts.put(R.layout.fragment_compe_products, FragmentCompeProductsBinding.class);
        layouts.put(R.layout.fragment_mall_classify, FragmentMallClassifyBinding.class);
        layouts.put(R.layout.fragment_sale_top, FragmentSaleTopBinding.class);
        layouts.put(R.layout.item_share_wxminiprogram, ItemShareWxminiprogramBinding.class);
        layouts.put(R.layout.item_spec_brandicon, ItemSpecBrandiconBinding.class);
        layouts.put(R.layout.item_temp_member_payment, ItemTempMemberPaymentBinding.class);
        layouts.put(R.layout.order_empty_view, OrderEmptyViewBinding.class);
        layouts.put(R.layout.order_empty_view_feedback, OrderEmptyViewFeedbackBinding.class);
        layouts.put(R.layout.pop_common_filter, PopCommonFilterBinding.class);
        layouts.put(R.layout.title_bar, TitleBarBinding.class);
        // The parent only supplies layout params, since attachToParent is false; the same parent
        // serves all fourteen layouts.
        FrameLayout parent = new FrameLayout(activity);
        for (Map.Entry<Integer, Class<?>> layout : layouts.entrySet()) {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), layout.getKey(), parent, false);
            // Each layout must inflate into its own generated class, not a generic binding or the
            // class of another layout.
            assertEquals(layout.getValue(), binding.getClass());
            // getBinding on the root must return this same instance, which shows the binding was
            // attached to its root at inflation.
            assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        }
    }

    @Test
    public void titleBarShowsItsTitleAndHandsOnClicks() {
        TitleBarBinding titleBar = show(R.layout.title_bar);
        // The title bar's bindings read the title from this listener and route both buttons'
        // clicks to it.
        titleBar.setTitleBar(new TitleBarListener() {
            @Override
            public String getTitleName() {
                return "我的订单";
            }

            @Override
            public void onClick(View v) {
                clicks.add(v.getId());
            }
        });
        // Bindings are applied lazily; executing them now writes the title into the view before
        // the assertion reads it.
        titleBar.executePendingBindings();

        assertEquals("我的订单", titleBar.titleTv.getText().toString());
        titleBar.btnBack.performClick();
        titleBar.textAction.performClick();
        // Back was clicked first, so its id is at index 0 and the action's id at index 1.
        assertEquals(R.id.btn_back, clicks.get(0));
        assertEquals(R.id.text_action, clicks.get(1));
    }

    /** A row that is both a list item of the screen and the model of the share card layout. */
    static class Card extends ShareWxMiniModel implements BindingAdapterItem {
        Card(String price) {
            // Only the current price is set, so the old price stays unset for this row.
            setCurrentPrice(price);
        }
    }

    @Test
    public void listRowsFollowTheViewModelsItemsAndTheIncludeGetsTheListener() {
        FragmentCompeProductsBinding binding = show(R.layout.fragment_compe_products);
        // The layout id given here is the row layout, so each list child is expected to carry an
        // ItemShareWxminiprogramBinding.
        CompeProductsViewModel viewModel = new CompeProductsViewModel(R.layout.item_share_wxminiprogram);
        binding.setViewModel(viewModel);
        // Set on the outer binding; the click on the included floating action button at the end
        // shows that the include receives it.
        binding.setListener(v -> clicks.add(v));
        binding.executePendingBindings();
        RecyclerView list = binding.compeProductsRv;
        // The binding, not the test, installs the adapter, and it must be this class.
        assertEquals(CompeProductsAdapter.class, list.getAdapter().getClass());
        // Lets the empty list settle before items are added, so the counts below come only from
        // the additions.
        idle();

        viewModel.getItems().add(new Card("99"));
        viewModel.getItems().add(new Card("59"));
        idle();
        // Two items added, then one looper run, give two laid-out rows.
        assertEquals(2, list.getChildCount());
        ItemShareWxminiprogramBinding second = DataBindingUtil.getBinding(list.getChildAt(1));
        // The row is bound to the very object held at index 1, not a copy.
        assertSame(viewModel.getItems().get(1), second.getModel());
        // With no old price set, the second card's old price view is expected to be gone.
        assertEquals(View.GONE, second.oldPrice.getVisibility());

        viewModel.getItems().remove(0);
        idle();
        // Removing index 0 must shrink both the adapter's count and the laid-out children to one.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, list.getChildCount());

        binding.floatingActionIc.likeBtn.performClick();
        assertEquals(binding.floatingActionIc.likeBtn, clicks.get(0));
    }

    @Test
    public void rowClickReachesTheViewModelWithItsItemAndAFooterGivesNone() {
        FragmentMallClassifyBinding binding = show(R.layout.fragment_mall_classify);
        // The included empty layout's root must sit directly inside the fragment's root, reached
        // through the include's own binding field.
        assertSame(binding.getRoot(), binding.emptyLayout.emptyLayout.getParent());
        // Overrides both the row layout choice and the click callback, so rows need no model
        // variable and clicks land in the clicks list.
        MallClassifyListViewModel viewModel = new MallClassifyListViewModel(R.layout.empty_list_view) {
            @Override
            public ItemViewSelector<MallClassifyTransBean> getItemViews() {
                // empty_list_view has no model variable: rows are shown without binding one
                return (itemView, position, item) -> itemView.set(ItemView.BINDING_VARIABLE_NONE, R.layout.empty_list_view);
            }

            @Override
            public void onItemClick(View root, int position, View view, MallClassifyTransBean data) {
                // Each click adds two entries, position then data, so two clicks fill indexes 0 to
                // 3.
                clicks.add(position);
                clicks.add(data);
            }
        };
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
        idle();
        MallClassifyTransBean first = new MallClassifyTransBean();
        viewModel.getItems().add(first);
        // The footer is handed a bean, yet the assertions below expect its click to report
        // position 1 with null data.
        viewModel.addFooter(R.layout.empty_list_view, new MallClassifyTransBean());
        idle();

        RecyclerView list = binding.classifyRecyler;
        list.getChildAt(0).performClick();
        // Clicking the footer second puts its position at index 2 and its data at index 3.
        list.getChildAt(1).performClick();
        assertEquals(0, clicks.get(0));
        assertSame(first, clicks.get(1));
        assertEquals(1, clicks.get(2));
        assertNull(clicks.get(3));

        viewModel.removeFooters();
        idle();
        // Removing footers leaves only the one item row.
        assertEquals(1, list.getChildCount());
    }
}
