/*
 * Binds one order row to an order model, a query type and a click listener. It shows the order
 * number, state, goods count and delivery text, plus a set of action buttons. Each setter stores
 * its value, sets a bit in a shared dirty mask and requests a rebind. executeBindings later takes
 * and clears that mask under the object lock and updates only the views whose inputs changed.
 * Every click, from any wired view, goes through one dispatcher that passes the clicked view and
 * the current model to the listener.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;
import com.app.shanjiang.listener.OnViewItemClickListener;
import com.app.shanjiang.order.OrderQueryType;
import com.app.shanjiang.order.model.OrderDeliveryModel;
import com.app.shanjiang.order.model.OrderListDataModel;

/**
 * Implementing OnClickListener.Listener lets each click callback built in the constructor call
 * back into _internalCallbackOnClick with its own numeric source id.
 */
public class ItemOrderViewBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * The layout has no included sub-layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expression to their slots in the bindings array (14
     * to 19); slots 0 to 13 belong to views that the layout tags for binding.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.order_head_layout, 14);
        sViewsWithIds.put(R.id.goods_items_layout, 15);
        sViewsWithIds.put(R.id.wait_other_pay_tv, 16);
        sViewsWithIds.put(R.id.goods_price_tv, 17);
        sViewsWithIds.put(R.id.action_layout, 18);
        sViewsWithIds.put(R.id.btns_line, 19);
    }
    // views
    public final RelativeLayout actionLayout;
    public final View btnsLine;
    public final TextView buyAgainBtn;
    public final TextView cancelOrderBtn;
    public final TextView confirmationReceiptBtn;
    public final TextView contactKefuBtn;
    public final TextView deleteOrderBtn;
    public final RelativeLayout deliveryLayout;
    public final TextView deliveryText;
    public final LinearLayout goodsItemsLayout;
    public final TextView goodsNumTv;
    public final TextView goodsPriceTv;
    /**
     * The row's root layout, slot 0; it is kept only so its binding tag can be cleared.
     */
    private final LinearLayout mboundView0;
    public final RelativeLayout orderHeadLayout;
    public final TextView orderNo;
    public final TextView orderState;
    public final TextView otherPayAgainBtn;
    public final TextView otherPaySuccessBtn;
    public final TextView payBtn;
    public final TextView waitOtherPayTv;
    // variables
    private OrderQueryType mQueryType;
    private OnViewItemClickListener mListener;
    private OrderListDataModel mModel;
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener mCallback15;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback10;

    public ItemOrderViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twenty slots cover the 14 tagged views plus the 6 id-only views from sViewsWithIds; a
        // slot index beyond that would not be filled.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.actionLayout = (RelativeLayout) bindings[18];
        this.btnsLine = (View) bindings[19];
        this.buyAgainBtn = (TextView) bindings[9];
        // Clearing the binding tag after lookup leaves the view's tag free; the same step follows
        // every tagged view below.
        this.buyAgainBtn.setTag(null);
        this.cancelOrderBtn = (TextView) bindings[8];
        this.cancelOrderBtn.setTag(null);
        this.confirmationReceiptBtn = (TextView) bindings[10];
        this.confirmationReceiptBtn.setTag(null);
        this.contactKefuBtn = (TextView) bindings[6];
        this.contactKefuBtn.setTag(null);
        this.deleteOrderBtn = (TextView) bindings[7];
        this.deleteOrderBtn.setTag(null);
        this.deliveryLayout = (RelativeLayout) bindings[4];
        this.deliveryLayout.setTag(null);
        this.deliveryText = (TextView) bindings[5];
        this.deliveryText.setTag(null);
        this.goodsItemsLayout = (LinearLayout) bindings[15];
        this.goodsNumTv = (TextView) bindings[3];
        this.goodsNumTv.setTag(null);
        this.goodsPriceTv = (TextView) bindings[17];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orderHeadLayout = (RelativeLayout) bindings[14];
        this.orderNo = (TextView) bindings[2];
        this.orderNo.setTag(null);
        this.orderState = (TextView) bindings[1];
        this.orderState.setTag(null);
        this.otherPayAgainBtn = (TextView) bindings[12];
        this.otherPayAgainBtn.setTag(null);
        this.otherPaySuccessBtn = (TextView) bindings[13];
        this.otherPaySuccessBtn.setTag(null);
        this.payBtn = (TextView) bindings[11];
        this.payBtn.setTag(null);
        this.waitOtherPayTv = (TextView) bindings[16];
        // Marks the root view so the binding can be found from it later.
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 9);
        mCallback9 = new OnClickListener(this, 3);
        mCallback13 = new OnClickListener(this, 7);
        mCallback8 = new OnClickListener(this, 2);
        mCallback14 = new OnClickListener(this, 8);
        mCallback7 = new OnClickListener(this, 1);
        mCallback11 = new OnClickListener(this, 5);
        mCallback12 = new OnClickListener(this, 6);
        mCallback10 = new OnClickListener(this, 4);
        // Done last, after all views and callbacks exist, so the first executeBindings sees the
        // full-rebind bit and fills every view, including the four plain click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any earlier bits; the 0x8 bit alone passes
                // both the 0xd and 0xc masks, so every section of executeBindings runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll until executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout; a known id with an object of the wrong type fails its cast.
        boolean variableSet = true;
        switch (variableId) {
            case BR.queryType :
                setQueryType((OrderQueryType) variable);
                break;
            case BR.listener :
                setListener((OnViewItemClickListener) variable);
                break;
            case BR.model :
                setModel((OrderListDataModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    /**
     * A query-type change sets bit 0x1, which only passes the 0xd mask, so only the delivery row's
     * visibility is recomputed on the next rebind.
     */
    public void setQueryType(OrderQueryType QueryType) {
        this.mQueryType = QueryType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.queryType);
        super.requestRebind();
    }
    public OrderQueryType getQueryType() {
        return mQueryType;
    }
    /**
     * Bit 0x2 is in neither mask that executeBindings tests, so no view is updated; clicks read
     * mListener when they happen, so the new listener still takes effect.
     */
    public void setListener(OnViewItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public OnViewItemClickListener getListener() {
        return mListener;
    }
    /**
     * Bit 0x4 passes both masks, so a new model refreshes all texts, button states and delivery
     * visibility. The plain click listeners, gated by 0x8, are not set again.
     */
    public void setModel(OrderListDataModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public OrderListDataModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking the mask and zeroing it inside one lock means a setter that runs during the rest
        // of this method sets a fresh bit and schedules another pass, rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The three variables are read once into locals, so the whole pass works from one
        // consistent set of values.
        OrderQueryType queryType = mQueryType;
        OnViewItemClickListener listener = mListener;
        OrderListDataModel model = mModel;
        String deliveryTextGetText = null;
        String modelOrderNo = null;
        String modelOrderState = null;
        String goodsNumTvText = null;
        boolean modelViewDelivery = false;
        boolean queryTypeWaitReceive = false;
        int deliveryLayoutVisibility = 0;
        int payBtnVisibility = 0;
        boolean payBtnClickable = false;
        int cancelOrderBtnVisibility = 0;
        boolean cancelOrderBtnClickable = false;
        int otherPayAgainBtnVisibility = 0;
        boolean otherPayAgainBtnClickable = false;
        int confirmationReceiptBtnVisibility = 0;
        int otherPaySuccessBtnVisibility = 0;
        boolean otherPaySuccessBtnClickable = false;
        int deleteOrderBtnVisibility = 0;
        int buyAgainBtnVisibility = 0;
        boolean buyAgainBtnClickable = false;
        int contactKefuBtnVisibility = 0;

        // Runs when the query type, the model or everything changed; a listener-only change (0x2)
        // skips straight past every view update.
        if ((dirtyFlags & 0xdL) != 0) {
            // Only model or full changes reach here, because the texts and button states depend on
            // the model alone.
            if ((dirtyFlags & 0xcL) != 0) {
                boolean modelPaymentVisible = false;
                boolean modelCancelVisible = false;
                boolean modelAgainProxyPayVisible = false;
                boolean modelReceiptVisible = false;
                boolean modelProxyPayVisible = false;
                boolean modelDeleteVisible = false;
                boolean modelAgainBuyVisible = false;
                boolean modelContactKefuVisible = false;
                String modelNum = null;
                OrderDeliveryModel modelDelivery = null;

                // With a null model every visibility flag stays false and every text stays null,
                // so all buttons become GONE and the text views are set to null text.
                if (model != null) {
                    // read model.orderNo
                    modelOrderNo = model.getOrderNo();
                    // read model.paymentVisible()
                    modelPaymentVisible = model.paymentVisible();
                    // read model.cancelVisible()
                    modelCancelVisible = model.cancelVisible();
                    // read model.orderState
                    modelOrderState = model.getOrderState();
                    modelAgainProxyPayVisible = model.againProxyPayVisible();
                    // read model.num
                    modelNum = model.getNum();
                    modelReceiptVisible = model.receiptVisible();
                    modelProxyPayVisible = model.proxyPayVisible();
                    // read model.deleteVisible()
                    modelDeleteVisible = model.deleteVisible();
                    // read model.againBuyVisible()
                    modelAgainBuyVisible = model.againBuyVisible();
                    // read model.contactKefuVisible()
                    modelContactKefuVisible = model.contactKefuVisible();
                    // read model.delivery
                    modelDelivery = model.getDelivery();
                }

                if ((dirtyFlags & 0xcL) != 0) {
                    if (modelPaymentVisible) {
                            dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x40000000L;
                    }
                }

                if ((dirtyFlags & 0xcL) != 0) {
                    if (modelCancelVisible) {
                            dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x400000L;
                    }
                }

                if ((dirtyFlags & 0xcL) != 0) {
                    if (modelAgainProxyPayVisible) {
                            dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x100000000L;
                    }
                }

                if ((dirtyFlags & 0xcL) != 0) {
                    if (modelReceiptVisible) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }

                if ((dirtyFlags & 0xcL) != 0) {
                    if (modelProxyPayVisible) {
                            dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x4000000L;
                    }
                }

                if ((dirtyFlags & 0xcL) != 0) {
                    if (modelDeleteVisible) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

                if ((dirtyFlags & 0xcL) != 0) {
                    if (modelAgainBuyVisible) {
                            dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x1000000L;
                    }
                }

                if ((dirtyFlags & 0xcL) != 0) {
                    if (modelContactKefuVisible) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }

                // A button that is not visible is also made non-clickable below.
                payBtnVisibility = modelPaymentVisible ? View.VISIBLE : View.GONE;
                payBtnClickable = modelPaymentVisible;
                cancelOrderBtnClickable = modelCancelVisible;
                cancelOrderBtnVisibility = modelCancelVisible ? View.VISIBLE : View.GONE;
                otherPayAgainBtnVisibility = modelAgainProxyPayVisible ? View.VISIBLE : View.GONE;
                otherPayAgainBtnClickable = modelAgainProxyPayVisible;
                // The goods-count text is formatted from a string resource with the model's num as
                // its argument; with a null model the argument is null, but the formatting still
                // runs.
                goodsNumTvText = goodsNumTv.getResources().getString(R.string.order_goods_number, modelNum);
                confirmationReceiptBtnVisibility = modelReceiptVisible ? View.VISIBLE : View.GONE;
                otherPaySuccessBtnClickable = modelProxyPayVisible;
                otherPaySuccessBtnVisibility = modelProxyPayVisible ? View.VISIBLE : View.GONE;
                deleteOrderBtnVisibility = modelDeleteVisible ? View.VISIBLE : View.GONE;
                buyAgainBtnClickable = modelAgainBuyVisible;
                buyAgainBtnVisibility = modelAgainBuyVisible ? View.VISIBLE : View.GONE;
                contactKefuBtnVisibility = modelContactKefuVisible ? View.VISIBLE : View.GONE;
                // A missing delivery object leaves the delivery text null instead of failing.
                if (modelDelivery != null) {
                    // read model.delivery.getText()
                    deliveryTextGetText = modelDelivery.getText();
                }
            }

            // Read outside the 0xc block, so a query-type-only change (mask 0x1) still has the
            // model's delivery flag. For example, after setQueryType alone, 0x1 & 0xc is 0 but
            // this line still runs.
            if (model != null) {
                // read model.isViewDelivery()
                modelViewDelivery = model.isViewDelivery();
            }

            if ((dirtyFlags & 0xdL) != 0) {
                // Bit 0x8000 records that the model allows the delivery row; the query-type
                // comparison below is gated on it.
                if (modelViewDelivery) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }

        // the query type is only checked when the model allows showing the delivery
        if ((dirtyFlags & 0x8000L) != 0) {
                queryTypeWaitReceive = queryType == OrderQueryType.WAITRECEIVE;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Both conditions must hold. For example, isViewDelivery true with queryType
            // WAITRECEIVE gives VISIBLE. isViewDelivery false gives GONE whatever the query type
            // is, and so does a null queryType.
            boolean showDelivery = (modelViewDelivery) ? (queryTypeWaitReceive) : (false);
            if ((dirtyFlags & 0xdL) != 0) {
                if (showDelivery) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            deliveryLayoutVisibility = showDelivery ? View.VISIBLE : View.GONE;
        }
        // Applies the model-driven results. setOnClick both sets the listener and sets the view's
        // clickable flag, so pay, cancel, buy-again and the two other-pay buttons follow their
        // visibility flags.
        if ((dirtyFlags & 0xcL) != 0) {
            this.buyAgainBtn.setVisibility(buyAgainBtnVisibility);
            ViewBindingAdapter.setOnClick(this.buyAgainBtn, mCallback11, buyAgainBtnClickable);
            this.cancelOrderBtn.setVisibility(cancelOrderBtnVisibility);
            ViewBindingAdapter.setOnClick(this.cancelOrderBtn, mCallback10, cancelOrderBtnClickable);
            this.confirmationReceiptBtn.setVisibility(confirmationReceiptBtnVisibility);
            this.contactKefuBtn.setVisibility(contactKefuBtnVisibility);
            this.deleteOrderBtn.setVisibility(deleteOrderBtnVisibility);
            TextViewBindingAdapter.setText(this.deliveryText, deliveryTextGetText);
            TextViewBindingAdapter.setText(this.goodsNumTv, goodsNumTvText);
            TextViewBindingAdapter.setText(this.orderNo, modelOrderNo);
            TextViewBindingAdapter.setText(this.orderState, modelOrderState);
            this.otherPayAgainBtn.setVisibility(otherPayAgainBtnVisibility);
            ViewBindingAdapter.setOnClick(this.otherPayAgainBtn, mCallback14, otherPayAgainBtnClickable);
            this.otherPaySuccessBtn.setVisibility(otherPaySuccessBtnVisibility);
            ViewBindingAdapter.setOnClick(this.otherPaySuccessBtn, mCallback15, otherPaySuccessBtnClickable);
            this.payBtn.setVisibility(payBtnVisibility);
            ViewBindingAdapter.setOnClick(this.payBtn, mCallback13, payBtnClickable);
        }
        // The receipt, contact and delete buttons and the delivery row get listeners that do not
        // depend on any variable. They are set only on a full rebind, so these views stay
        // clickable whatever the model says.
        if ((dirtyFlags & 0x8L) != 0) {
            this.confirmationReceiptBtn.setOnClickListener(mCallback12);
            this.contactKefuBtn.setOnClickListener(mCallback8);
            this.deleteOrderBtn.setOnClickListener(mCallback9);
            this.deliveryLayout.setOnClickListener(mCallback7);
        }
        // Covers query-type changes as well as model changes, because showDelivery depends on
        // both.
        if ((dirtyFlags & 0xdL) != 0) {
            this.deliveryLayout.setVisibility(deliveryLayoutVisibility);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // All nine cases behave the same: the listener receives the clicked view and the current
        // model. It must use the view, for example by id, to tell which action was requested.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                OnViewItemClickListener listener = mListener;
                OrderListDataModel model = mModel;
                // With no listener set, the click is dropped; the model is passed even when it is
                // null.
                boolean listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onItemViewClick(callbackArg_0, model);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                OnViewItemClickListener listener = mListener;
                OrderListDataModel model = mModel;
                boolean listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onItemViewClick(callbackArg_0, model);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                OnViewItemClickListener listener = mListener;
                OrderListDataModel model = mModel;
                boolean listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onItemViewClick(callbackArg_0, model);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                OnViewItemClickListener listener = mListener;
                OrderListDataModel model = mModel;
                boolean listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onItemViewClick(callbackArg_0, model);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                OnViewItemClickListener listener = mListener;
                OrderListDataModel model = mModel;
                boolean listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onItemViewClick(callbackArg_0, model);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                OnViewItemClickListener listener = mListener;
                OrderListDataModel model = mModel;
                boolean listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onItemViewClick(callbackArg_0, model);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                OnViewItemClickListener listener = mListener;
                OrderListDataModel model = mModel;
                boolean listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onItemViewClick(callbackArg_0, model);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                OnViewItemClickListener listener = mListener;
                OrderListDataModel model = mModel;
                boolean listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onItemViewClick(callbackArg_0, model);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                OnViewItemClickListener listener = mListener;
                OrderListDataModel model = mModel;
                boolean listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onItemViewClick(callbackArg_0, model);
                }
                break;
            }
        }
    }
    /**
     * Inflation through DataBindingUtil, which creates this binding for R.layout.item_order_view
     * and may attach the view to root if attachToRoot is true.
     */
    public static ItemOrderViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemOrderViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemOrderViewBinding)DataBindingUtil.inflate(inflater, R.layout.item_order_view, root, attachToRoot, bindingComponent);
    }
    public static ItemOrderViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemOrderViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds, so the root view's layout params from the XML
        // are not resolved against a container.
        return bind(inflater.inflate(R.layout.item_order_view, null, false), bindingComponent);
    }
    public static ItemOrderViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemOrderViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag identifies this layout. A view inflated from any other layout, or whose tag
        // was changed, is refused with an exception instead of being mapped into wrong slots.
        if (!"layout/item_order_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOrderViewBinding(bindingComponent, view);
    }
}
