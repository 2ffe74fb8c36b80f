/*
 * Lists the orders of one OrderQueryType, with pull-to-refresh and load-more, and acts on the
 * order buttons. The query type is set by the constructor and read back from the arguments in
 * onCreate. getViewModel, the adapter, getEventCode, getCurrentPageCode and onActivityResult all
 * depend on it. initView creates the OrderActionManager that the row listener and the goods
 * listener both use. refreshData applies an OrderButton to the view model or, for proxy pay,
 * leaves the screen.
 */
package com.app.shanjiang.order.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.galnovel.statistics.aop.aspect.PageAspect;
import com.galnovel.statistics.http.RequestParams;
import com.app.shanjiang.R;
import com.app.shanjiang.databinding.FragmentOrderListBinding;
import com.app.shanjiang.listener.OnViewItemClickListener;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.main.BindingBaseFragment;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.UIHelper;
import com.app.shanjiang.order.OrderQueryType;
import com.app.shanjiang.order.adapter.OrderListAdapter;
import com.app.shanjiang.order.holder.OrderActionCallback;
import com.app.shanjiang.order.holder.OrderActionManager;
import com.app.shanjiang.order.holder.OrderButton;
import com.app.shanjiang.order.model.OrderGoodsModel;
import com.app.shanjiang.order.model.OrderListDataModel;
import com.app.shanjiang.order.viewmodel.OrderFragmentViewModel;
import com.app.shanjiang.viewmodel.BaseViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OrderListFragment extends BindingBaseFragment<FragmentOrderListBinding> implements BGARefreshLayout.BGARefreshLayoutDelegate, ViewOnClickListener, OrderActionCallback {

    /**
     * Request code passed to orderBask for goods rows; onActivityResult matches on it.
     */
    public static final int ORDER_BASK = 4098;

    // Static join point for the page statistics aspect
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    private OrderQueryType orderQueryType;

    static {
        ajc$preClinit();
    }

    /**
     * Builds the single static part, for the FragmentActivity.finish call in refreshData.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("OrderListFragment.java", OrderListFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "finish", "android.support.v4.app.FragmentActivity", "", "", "", "void"),
                172);
    }

    /**
     * Used when the system restores the fragment; onCreate reads the query type back from the
     * arguments.
     */
    public OrderListFragment() {
    }

    /**
     * The query type is kept in this field and in the arguments, so it survives a restore. The view
     * model, the adapter and both page codes depend on it.
     */
    public OrderListFragment(OrderQueryType orderQueryType) {
        // The field is also set directly, so the type is present before onCreate has run.
        this.orderQueryType = orderQueryType;
        Bundle arguments = new Bundle();
        arguments.putSerializable("orderQueryType", orderQueryType);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the type back from the arguments, which the system keeps when it restores the
        // fragment. The one-argument constructor is what puts the type there.
        orderQueryType = (OrderQueryType) getArguments().getSerializable("orderQueryType");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public BaseViewModel getViewModel() {
        return new OrderFragmentViewModel(getBinding(), orderQueryType);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must come before any click, since both listeners below reach the manager through this
        // field.
        manager = new OrderActionManager(this, this);
        // The cast assumes the binding already put an OrderListAdapter on the recycler.
        OrderListAdapter orderAdapter = (OrderListAdapter) getBinding().orderRecyler.getAdapter();
        orderAdapter.setOrderQueryType(orderQueryType);
        orderAdapter.setOnOrderViewItemClickListener(new OrderListFragment$1(this));
        orderAdapter.setOnGoodsViewItemClickListener(new OnViewItemClickListener<OrderGoodsModel>() {
            @Override
            public void onItemViewClick(View view, OrderGoodsModel orderListGoodsModel) {
                handleGoodsClick(view, orderListGoodsModel);
            }

            public void handleGoodsClick(View view, OrderGoodsModel orderListGoodsModel) {
                if (orderListGoodsModel != null) {
                    // A goods click starts a bask under ORDER_BASK; a null goods model is ignored.
                    manager.orderBask(orderListGoodsModel, ORDER_BASK);
                }
            }
        });
        getBinding().orderRefreshLayout.setDelegate(this);
    }

    @Override
    public String getEventCode(int id) {
        // Builds a JSON event code from the page type and the clicked id. Only ALL_ORDER and
        // WAITPAY add a page, and only cancel, pay and delete add action codes. For example,
        // ALL_ORDER with pay_btn gives page "04500000000", action_code "029" and z_action_code
        // "000". A WAITSEND page with any other id adds nothing.
        RequestParams params = new RequestParams();
        //页面类型
        if (orderQueryType == OrderQueryType.ALL_ORDER) {
            params.put("page", "04500000000");
        } else if (orderQueryType == OrderQueryType.WAITPAY) {
            params.put("page", "04700000000");
        }
        //点击类型
        if (id == R.id.cancel_order_btn) {
            params.put("action_code", "028");
            params.put("z_action_code", "000");

        } else if (id == R.id.pay_btn) {
            params.put("action_code", "029");
            params.put("z_action_code", "000");

        } else if (id == R.id.delete_order_btn) {
            params.put("action_code", "030");
            params.put("z_action_code", "000");
        }

        // The JSON string is taken before clear(), so clearing the params does not change what is
        // returned.
        String json = params.formJsonString();
        params.clear();
        return json;
    }

    @Override
    public void onClick(View v) {
        // Only shopping_btn is handled; it sends the app to its home screen.
        if (v.getId() == R.id.shopping_btn) {
            MainApp.getAppInstance().goHome();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        getBinding().getViewModel().refreshingOrderData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        return getBinding().getViewModel().loadMoreData();
    }

    /**
     * Package-private, so OrderListFragment$1 reaches it as listener.fragment.manager; it stays
     * null until initView.
     */
    OrderActionManager manager;

    @Override
    public void refreshData(OrderButton orderButton, OrderListDataModel orderListDataModel) {
        try {
            if (orderButton == OrderButton.CANCEL)
                getBinding().getViewModel().cancelOrder(orderListDataModel);
            else if (orderButton == OrderButton.DELETE)
                getBinding().getViewModel().deleteOrder(orderListDataModel);
            else if (orderButton == OrderButton.CONFIRMATION_RECEIPT)
                getBinding().getViewModel().confirmationReceiptOrder(orderListDataModel);
            else if (orderButton == OrderButton.PROXY_PAY) {
                // Proxy pay opens the wait-send order list tagged "commitOrderPager", then
                // finishes the current activity after handing PageAspect a join point for that
                // finish.
                UIHelper.toOrderActivity(getActivity(), OrderQueryType.WAITSEND, "commitOrderPager");
                FragmentActivity activity = getActivity();
                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, activity);
                PageAspect.aspectOf().onfinishJoinPoint(point);
                activity.finish();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public boolean isPageAspect() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK counts, and only a bask result on the all-orders list reloads it. The
        // reload runs before the super call.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ORDER_BASK && orderQueryType == OrderQueryType.ALL_ORDER) {
                getBinding().getViewModel().refreshingOrderData();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getCurrentPageCode() {
        // Maps each query type to its page code; for example, WAITSEND gives "04900000000". Any
        // other type leaves out "page".
        RequestParams params = new RequestParams();
        if (orderQueryType == OrderQueryType.WAITPAY) {
            params.put("page", "04700000000");
        } else if (orderQueryType == OrderQueryType.ALL_ORDER) {
            params.put("page", "04500000000");
        } else if (orderQueryType == OrderQueryType.WAITSEND) {
            params.put("page", "04900000000");
        } else if (orderQueryType == OrderQueryType.WAITRECEIVE) {
            params.put("page", "05100000000");
        } else if (orderQueryType == OrderQueryType.REJECT) {
            params.put("page", "05300000000");
        }
        String json = params.formJsonString();
        params.clear();
        return json;
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
