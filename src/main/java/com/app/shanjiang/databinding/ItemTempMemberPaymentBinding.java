/*
 * Binds one click listener to a payment panel layout: the buy button and the two payment method
 * rows share a single View.OnClickListener that forwards to the ViewOnClickListener given to
 * setListener. Most views, such as the check icons and the price text, are only looked up by id
 * and exposed as fields for callers to update directly. setListener or setVariable stores the
 * listener, sets dirty bit 0x1 and requests a rebind. executeBindings then reads and clears the
 * flags under the lock and attaches or clears the click handlers. The constructor calls
 * invalidateAll, so the first pass runs with whatever listener is set, or null if none is.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;

public class ItemTempMemberPaymentBinding extends android.databinding.ViewDataBinding  {

    /**
     * The layout has no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with ids but no bound expressions take slots 4 to 13 of the bindings array, after
        // the root and the three clickable views in slots 0 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.member_renew_tv, 4);
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.pay_method, 6);
        sViewsWithIds.put(R.id.pay_check_btn1, 7);
        sViewsWithIds.put(R.id.pay_icon_wx, 8);
        sViewsWithIds.put(R.id.pay_wx_tv, 9);
        sViewsWithIds.put(R.id.pay_check_btn2, 10);
        sViewsWithIds.put(R.id.pay_icon_zfb, 11);
        sViewsWithIds.put(R.id.pay_zfb_tv, 12);
        sViewsWithIds.put(R.id.buy_price_tv, 13);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout buyBtn;
    @NonNull
    public final android.widget.TextView buyPriceTv;
    @NonNull
    public final android.view.View line;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView memberRenewTv;
    @NonNull
    public final android.widget.ImageView payCheckBtn1;
    @NonNull
    public final android.widget.ImageView payCheckBtn2;
    @NonNull
    public final android.widget.ImageView payIconWx;
    @NonNull
    public final android.widget.ImageView payIconZfb;
    @NonNull
    public final android.widget.LinearLayout payMethod;
    @NonNull
    public final android.widget.TextView payWxTv;
    @NonNull
    public final android.widget.TextView payZfbTv;
    @NonNull
    public final android.widget.RelativeLayout relWx;
    @NonNull
    public final android.widget.RelativeLayout relZfb;
    // variables
    @Nullable
    private com.app.shanjiang.listener.ViewOnClickListener mListener;
    // listeners
    @Nullable
    private com.app.shanjiang.databinding.ItemTempMemberPaymentBinding.OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;

    /**
     * mapBindings fills a 14-slot array by binding index: 0 is the root, 1 relWx, 2 relZfb and 3
     * buyBtn, followed by the id-only views. Only the root and the views in slots 1 to 3 have
     * their tags cleared, and setRootTag links this binding to the root.
     */
    public ItemTempMemberPaymentBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.buyBtn = (android.widget.LinearLayout) bindings[3];
        this.buyBtn.setTag(null);
        this.buyPriceTv = (android.widget.TextView) bindings[13];
        this.line = (android.view.View) bindings[5];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.memberRenewTv = (android.widget.TextView) bindings[4];
        this.payCheckBtn1 = (android.widget.ImageView) bindings[7];
        this.payCheckBtn2 = (android.widget.ImageView) bindings[10];
        this.payIconWx = (android.widget.ImageView) bindings[8];
        this.payIconZfb = (android.widget.ImageView) bindings[11];
        this.payMethod = (android.widget.LinearLayout) bindings[6];
        this.payWxTv = (android.widget.TextView) bindings[9];
        this.payZfbTv = (android.widget.TextView) bindings[12];
        this.relWx = (android.widget.RelativeLayout) bindings[1];
        this.relWx.setTag(null);
        this.relZfb = (android.widget.RelativeLayout) bindings[2];
        this.relZfb.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x2 alone satisfies the 0x3 mask used in executeBindings, so it forces the handlers to
        // be reattached on the next pass.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction or a setListener call until executeBindings has cleared
        // the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.listener is accepted; other ids return false and change nothing. A value of another
     * type fails in the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.listener :
                setListener((com.app.shanjiang.listener.ViewOnClickListener) variable);
                break;
            default: variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * This does not touch the views directly: it stores the listener, marks bit 0x1 and requests a
     * rebind, so the click handlers are swapped on the next binding pass. A null listener is
     * allowed and clears the handlers on that pass.
     */
    public void setListener(@Nullable com.app.shanjiang.listener.ViewOnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public com.app.shanjiang.listener.ViewOnClickListener getListener() {
        return mListener;
    }

    /**
     * Nothing observable is tracked, so only setListener or invalidateAll causes a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setListener that arrives during
        // the pass sets new bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.shanjiang.listener.ViewOnClickListener listener = mListener;
        com.app.shanjiang.databinding.ItemTempMemberPaymentBinding.OnClickListenerImpl listenerOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // The wrapper is created once, cached in a field and reused with the new listener
                // on later passes, so rebinding does not allocate a new one. With a null listener
                // the local variable stays null.
                if (listener != null) {
                    // read listener::onClick
                    listenerOnClickAndroidViewViewOnClickListener = (((mListenerOnClickAndroidViewViewOnClickListener == null) ? (mListenerOnClickAndroidViewViewOnClickListener = new com.app.shanjiang.databinding.ItemTempMemberPaymentBinding.OnClickListenerImpl()) : mListenerOnClickAndroidViewViewOnClickListener).setValue(listener));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three views get the same wrapper, so the ViewOnClickListener receives the
            // clicked view and has to tell buyBtn, relWx and relZfb apart itself, for example by
            // id. When the listener is null these calls pass null and remove any earlier handler.
            this.buyBtn.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.relWx.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.relZfb.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
        }
    }

    /**
     * Inflates item_temp_member_payment into root via DataBindingUtil with the default component.
     */
    @NonNull
    public static ItemTempMemberPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTempMemberPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemTempMemberPaymentBinding)
                DataBindingUtil.<ItemTempMemberPaymentBinding>inflate(inflater, R.layout.item_temp_member_payment,
                        root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent and hands the view to bind for the tag check.
     */
    @NonNull
    public static ItemTempMemberPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTempMemberPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_temp_member_payment, null, false), bindingComponent);
    }

    @NonNull
    public static ItemTempMemberPaymentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws RuntimeException quoting the tag when the view's tag is not the root tag of
     * item_temp_member_payment, so a view from any other layout is refused.
     */
    @NonNull
    public static ItemTempMemberPaymentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_temp_member_payment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTempMemberPaymentBinding(bindingComponent, view);
    }

    /**
     * Adapts a ViewOnClickListener to the platform View.OnClickListener so it can be set on views;
     * each binding reuses one instance across passes.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.app.shanjiang.listener.ViewOnClickListener value;
        /**
         * Returns this when a listener is given and null otherwise, so the caller sets null on the
         * views instead of a wrapper that has nothing to forward to.
         */
        public OnClickListenerImpl setValue(com.app.shanjiang.listener.ViewOnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked view through unchanged, so the receiver sees exactly which of the
            // three views was pressed.
            this.value.onClick(view); 
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
