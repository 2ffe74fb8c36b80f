/*
 * Registers every bound layout once, in a static block, under two keys: the root tag string
 * "layout/<name>_0" maps to the layout resource id, and that id maps to a factory that wraps an
 * inflated root in its binding class. Lookup runs in two steps: getLayoutId turns a tag into an
 * id, and getDataBinder turns the id into a binding. The View[] overload covers the multi-root
 * case. convertBrIdToString goes the other way for binding variables, turning a BR id back into
 * its field name by reflection. Both maps are written only during class initialisation and only
 * read afterwards.
 */
package android.databinding;

import android.util.SparseArray;
import android.view.View;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;
import com.app.shanjiang.databinding.*;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps each bound layout to its binding class. DataBindingUtil finds the layout of a view by the
 * root tag "layout/<name>_0" and asks this class for the binding.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;

    /**
     * Factory that builds a binding over a root view that is already inflated; the static block
     * supplies each one as a bind method reference or a lambda.
     */
    private interface Binder {
        ViewDataBinding bind(View root, DataBindingComponent bindingComponent);
    }

    /**
     * Keys are the full tag strings built by add, prefix and "_0" suffix included, so a lookup
     * must pass the tag exactly as it sits on the root view.
     */
    private static final Map<String, Integer> sLayoutIds = new HashMap<>();
    /**
     * Keyed by R.layout id, so the id from sLayoutIds leads straight to the factory.
     */
    private static final SparseArray<Binder> sBinders = new SparseArray<>();

    static {
        // One line per bound layout.
        add("title_bar", R.layout.title_bar, TitleBarBinding::bind);
        add("empty_list_view", R.layout.empty_list_view, EmptyListViewBinding::bind);
        // Wraps the single root in a one-element array and calls the same constructor that the
        // View[] overload of getDataBinder uses.
        add("empty_msg_view", R.layout.empty_msg_view, (root, c) -> new EmptyMsgViewBinding(c, new View[]{root}));
        add("dialog_renewals", R.layout.dialog_renewals, DialogRenewalsBinding::bind);
        add("floating_action", R.layout.floating_action, FloatingActionBinding::bind);
        add("fragment_compe_products", R.layout.fragment_compe_products, FragmentCompeProductsBinding::bind);
        add("fragment_mall_classify", R.layout.fragment_mall_classify, FragmentMallClassifyBinding::bind);
        add("fragment_sale_top", R.layout.fragment_sale_top, FragmentSaleTopBinding::bind);
        add("item_share_wxminiprogram", R.layout.item_share_wxminiprogram, ItemShareWxminiprogramBinding::bind);
        add("item_spec_brandicon", R.layout.item_spec_brandicon, ItemSpecBrandiconBinding::bind);
        add("item_temp_member_payment", R.layout.item_temp_member_payment, ItemTempMemberPaymentBinding::bind);
        add("order_empty_view", R.layout.order_empty_view, OrderEmptyViewBinding::bind);
        add("order_empty_view_feedback", R.layout.order_empty_view_feedback, OrderEmptyViewFeedbackBinding::bind);
        add("pop_common_filter", R.layout.pop_common_filter, PopCommonFilterBinding::bind);
        add("activity_binding_user", R.layout.activity_binding_user, ActivityBindingUserBinding::bind);
        add("activity_user_address_detail", R.layout.activity_user_address_detail, ActivityUserAddressDetailBinding::bind);
        add("activity_referrer", R.layout.activity_referrer, ActivityReferrerBinding::bind);
        add("activity_favor", R.layout.activity_favor, ActivityFavorBinding::bind);
        add("fragment_favorite_goods", R.layout.fragment_favorite_goods, FragmentFavoriteGoodsBinding::bind);
        add("item_favorite_title", R.layout.item_favorite_title, ItemFavoriteTitleBinding::bind);
        add("item_favorite_goods", R.layout.item_favorite_goods, ItemFavoriteGoodsBinding::bind);
        add("activity_message_center", R.layout.activity_message_center, ActivityMessageCenterBinding::bind);
        add("activity_trade_message", R.layout.activity_trade_message, ActivityTradeMessageBinding::bind);
        add("fragment_session_list", R.layout.fragment_session_list, FragmentSessionListBinding::bind);
        add("fragment_logistics", R.layout.fragment_logistics, FragmentLogisticsBinding::bind);
        add("fragment_return_goods", R.layout.fragment_return_goods, FragmentReturnGoodsBinding::bind);
        add("fragment_compensate_message", R.layout.fragment_compensate_message, FragmentCompensateMessageBinding::bind);
        add("item_rv_message_type", R.layout.item_rv_message_type, ItemRvMessageTypeBinding::bind);
        add("item_rv_session_list", R.layout.item_rv_session_list, ItemRvSessionListBinding::bind);
        add("item_logistics", R.layout.item_logistics, ItemLogisticsBinding::bind);
        add("item_return_goods_message", R.layout.item_return_goods_message, ItemReturnGoodsMessageBinding::bind);
        add("item_compensate_message", R.layout.item_compensate_message, ItemCompensateMessageBinding::bind);
        add("activity_bask_single", R.layout.activity_bask_single, ActivityBaskSingleBinding::bind);
        add("fragment_bask_single", R.layout.fragment_bask_single, FragmentBaskSingleBinding::bind);
        add("item_rv_bask_single", R.layout.item_rv_bask_single, ItemRvBaskSingleBinding::bind);
        add("item_rv_pick_goods", R.layout.item_rv_pick_goods, ItemRvPickGoodsBinding::bind);
        add("activity_order_list", R.layout.activity_order_list, ActivityOrderListBinding::bind);
        add("fragment_order_list", R.layout.fragment_order_list, FragmentOrderListBinding::bind);
        add("item_order_view", R.layout.item_order_view, ItemOrderViewBinding::bind);
        add("item_order_goods_view", R.layout.item_order_goods_view, ItemOrderGoodsViewBinding::bind);
        add("order_footer", R.layout.order_footer, OrderFooterBinding::bind);
        add("activity_problem_order", R.layout.activity_problem_order, ActivityProblemOrderBinding::bind);
        add("item_problem_order", R.layout.item_problem_order, ItemProblemOrderBinding::bind);
        add("item_problem_order_goods_view", R.layout.item_problem_order_goods_view, ItemProblemOrderGoodsViewBinding::bind);
        add("item_select_order_goods_view", R.layout.item_select_order_goods_view, ItemSelectOrderGoodsViewBinding::bind);
    }

    /**
     * Writes both maps with the same id; a repeated name or id replaces the earlier entry. For
     * example, add("title_bar", ...) stores the key "layout/title_bar_0".
     */
    private static void add(String name, int layoutId, Binder binder) {
        sLayoutIds.put("layout/" + name + "_0", layoutId);
        sBinders.put(layoutId, binder);
    }

    public DataBinderMapper() {
    }

    /**
     * An id with no registered factory yields null; this includes the 0 that getLayoutId returns
     * for an unknown tag.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        Binder binder = sBinders.get(layoutId);
        return binder == null ? null : binder.bind(view, bindingComponent);
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // empty_msg_view is the only layout bound over an array of roots.
        if (layoutId == R.layout.empty_msg_view) {
            return new EmptyMsgViewBinding(bindingComponent, views);
        }
        return null;
    }

    /**
     * A null or unregistered tag gives 0, and getDataBinder then returns null for it, because 0 is
     * never an R.layout id.
     */
    int getLayoutId(String tag) {
        Integer layoutId = tag == null ? null : sLayoutIds.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    /**
     * Scans BR's public fields in turn and reads each one as a static int; the first field whose
     * value equals id gives the name. It returns null when no field matches, and also as soon as
     * any field cannot be accessed.
     */
    String convertBrIdToString(int id) {
        for (Field field : BR.class.getFields()) {
            try {
                if (field.getInt(null) == id) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
