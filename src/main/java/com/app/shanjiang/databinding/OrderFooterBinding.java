/*
 * Binds the order_footer layout, keeping the footer text view public and the root RelativeLayout
 * private to the binding. An OrderListDataModel can be set through setVariable or setModel and
 * read back with getModel; nothing here copies model data into the views. The dirty-flag word is
 * set to 0x2 on construction, and executeBindings clears it under the binding's lock, which is all
 * hasPendingBindings checks. Instances come from the static inflate and bind methods, and bind
 * refuses a view whose root tag is not this layout's.
 */
package com.app.shanjiang.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;
import com.app.shanjiang.order.model.OrderListDataModel;

public class OrderFooterBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // footerTv takes slot 1; slot 0 is the root layout.
        sViewsWithIds.put(R.id.footer_tv, 1);
    }
    // views
    public final android.widget.TextView footerTv;
    /**
     * Filled from slot 0, which is the root view itself, so getRoot() returns this same object.
     */
    private final android.widget.RelativeLayout footerLayout;
    // variables
    private OrderListDataModel mModel;

    private long mDirtyFlags = -1L;

    public OrderFooterBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots are mapped: the root and the footer text view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.footerTv = (android.widget.TextView) bindings[1];
        this.footerLayout = (android.widget.RelativeLayout) bindings[0];
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x2, so hasPendingBindings returns true until the next
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.model:
                // A value that is not an OrderListDataModel throws ClassCastException; null is
                // accepted and clears the stored model.
                setModel((OrderListDataModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setModel(OrderListDataModel Model) {
        // Stores the reference only: no dirty bit is set and no rebind is requested.
        this.mModel = Model;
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
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags together under the lock is what makes
            // hasPendingBindings report false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static OrderFooterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("unchecked")
    public static OrderFooterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (OrderFooterBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.order_footer, root, attachToRoot, bindingComponent);
    }
    public static OrderFooterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static OrderFooterBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then validates and wraps the root through bind.
        return bind(inflater.inflate(R.layout.order_footer, null, false), bindingComponent);
    }
    public static OrderFooterBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static OrderFooterBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's tag string is accepted; any other tag, including
        // null, throws RuntimeException.
        if (!"layout/order_footer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderFooterBinding(bindingComponent, view);
    }
}
