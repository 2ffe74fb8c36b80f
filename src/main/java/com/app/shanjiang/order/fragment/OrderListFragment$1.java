/*
 * Handles clicks inside an order row of OrderListFragment. onItemViewClick casts the item and
 * calls onOrderItemClick, which packs listener, view, order and a join point into a closure and
 * gives it to TraceAspect. Running that closure calls dispatchItemClick, which picks the action by
 * view id. The delivery row opens the order detail screen; the other ids go to the owning
 * fragment's manager or view model, so initView must have created the manager first. The only
 * instance field is the owning fragment.
 */
package com.app.shanjiang.order.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galnovel.statistics.aop.annotation.ClickTrace;
import com.galnovel.statistics.aop.aspect.PageAspect;
import com.galnovel.statistics.aop.aspect.TraceAspect;
import com.app.shanjiang.R;
import com.app.shanjiang.listener.OnViewItemClickListener;
import com.app.shanjiang.main.UserOrderDetailActivity;
import com.app.shanjiang.order.holder.OrderButton;
import com.app.shanjiang.order.model.OrderListDataModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class OrderListFragment$1 implements OnViewItemClickListener {
    // Static join points for the page and click statistics aspects
    private static JoinPoint.StaticPart startActivityStaticPart = null;
    private static JoinPoint.StaticPart itemClickStaticPart = null;
    final  OrderListFragment fragment;

    static {
        initStaticParts();
    }

    /**
     * Static parts built at class load: one for the Context.startActivity call in the delivery
     * branch and one for executing onItemViewClick, which tracing uses.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("OrderListFragment.java", OrderListFragment$1.class);
        startActivityStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "startActivity", "android.content.Context", "android.content.Intent",
                "arg0", "", "void"), 76);
        itemClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemViewClick", "com.app.shanjiang.order.fragment.OrderListFragment$1",
                "android.view.View:com.app.shanjiang.order.model.OrderListDataModel", "view:entity", "", "void"), 70);
    }

   OrderListFragment$1(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @ClickTrace
    public void onItemViewClick(View view, Object o) {
        // The unchecked cast throws ClassCastException for any item that is not an
        // OrderListDataModel. A null item passes through and is then ignored by dispatchItemClick.
        onOrderItemClick(view, (OrderListDataModel) o);
    }

    /**
     * Static, so the closure can call it with the listener as its first argument. A null order, or
     * a view id matching no branch, does nothing.
     */
    static final void dispatchItemClick(OrderListFragment$1 listener, View view, OrderListDataModel orderListDataModel, JoinPoint joinPoint) throws Throwable {
        if (orderListDataModel != null) {
            if (view.getId() == R.id.delivery_layout) {
                // Opens UserOrderDetailActivity for this order number, with an empty goods name
                // and isShowScoll set to true.
                Intent intent = new Intent(listener.fragment.getContext(), UserOrderDetailActivity.class);
                intent.putExtra("order_no", orderListDataModel.getOrderNo());
                intent.putExtra("goods_name", "");
                intent.putExtra("isShowScoll", true);
                Context context = listener.fragment.getContext();
                JoinPoint startPoint = Factory.makeJP(startActivityStaticPart, listener, context, intent);
                PageAspect.aspectOf().onContextStartActivityJoinPoint(startPoint);
                context.startActivity(intent);
            }else if (view.getId() == R.id.cancel_order_btn) {
                // Cancel, delete and confirm-receipt each set the dialog message from their string
                // resource before calling actionOrder with the matching OrderButton.
                listener.fragment.manager.setDialogMessage(listener.fragment.getActivity().getString(R.string.cancel_order));
                listener.fragment.manager.actionOrder(OrderButton.CANCEL, orderListDataModel);
            } else if (view.getId() == R.id.delete_order_btn) {
                listener.fragment.manager.setDialogMessage(listener.fragment.getActivity().getString(R.string.delete_order));
                listener.fragment.manager.actionOrder(OrderButton.DELETE, orderListDataModel);
            } else if (view.getId() == R.id.contact_kefu_btn) {
                // Contact first shows the push dialog, then the IM chooser with "1" and this
                // order.
                listener.fragment.getBinding().getViewModel().showPushDialog(listener.fragment.getFragmentManager());
                listener.fragment.getBinding().getViewModel().showChooseIMDialog("1", orderListDataModel);
            } else if (view.getId() == R.id.buy_again_btn) {
                listener.fragment.manager.buyAgain(orderListDataModel);
            } else if (view.getId() == R.id.confirmation_receipt_btn) {
                listener.fragment.manager.setDialogMessage(listener.fragment.getActivity().getString(R.string.confirmation_receipt_order));
                listener.fragment.manager.actionOrder(OrderButton.CONFIRMATION_RECEIPT, orderListDataModel);
            } else if (view.getId() == R.id.pay_btn) {
                listener.fragment.manager.goPayment(orderListDataModel);
            } else if (view.getId() == R.id.other_pay_again_btn) {
                listener.fragment.manager.shareProxyPay(orderListDataModel);
            } else if (view.getId() == R.id.other_pay_success_btn) {
                // PROXY_PAY is the button that the fragment's refreshData answers by opening the
                // wait-send order list and finishing the activity.
                listener.fragment.manager.proxyPayState(orderListDataModel, OrderButton.PROXY_PAY);
            }
        }
    }

    @ClickTrace
    public void onOrderItemClick(View view, OrderListDataModel orderListDataModel) {
        try {
            // The join point records this listener as both this and target, with the view and the
            // order as arguments.
            JoinPoint point = Factory.makeJP(itemClickStaticPart, this, this, view, orderListDataModel);
            TraceAspect aspect = TraceAspect.aspectOf();
            // The element order must match the unpacking in OrderListFragment$1$AjcClosure1.run:
            // listener, view, order, join point.
            Object[] state = {this, view, orderListDataModel, point};
            // The click is handled from inside TraceAspect: dispatchItemClick runs when the
            // closure linked to the join point is run.
            aspect.weaveJoinPoint(new OrderListFragment$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows any Throwable unchecked, in the same way as the fragment's own rethrow$.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
