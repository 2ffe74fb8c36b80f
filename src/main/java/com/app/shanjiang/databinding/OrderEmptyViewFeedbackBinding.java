/*
 * Binds the order_empty_view_feedback layout and exposes its root LinearLayout and the text view
 * located through sViewsWithIds. It holds a ViewOnClickListener that setListener stores and
 * getListener returns, but no view in this layout is updated from it. executeBindings takes and
 * clears the dirty flags under the binding's lock without touching any view. As a result,
 * hasPendingBindings reports true after construction until the first pass runs. Instances come
 * from the static inflate and bind methods.
 */
package com.app.shanjiang.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;
import com.app.shanjiang.listener.ViewOnClickListener;

public class OrderEmptyViewFeedbackBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The text view takes slot 1, because slot 0 holds the root.
        sViewsWithIds.put(R.id.order_empty_tv, 1);
    }
    // views
    public final android.widget.LinearLayout orderEmptyLayout;
    public final android.widget.TextView orderEmptyTv;
    // variables
    private ViewOnClickListener mListener;

    /**
     * Starts with every bit set; the constructor's invalidateAll then sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public OrderEmptyViewFeedbackBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: 0 for the root layout and 1 for the text view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.orderEmptyLayout = (android.widget.LinearLayout) bindings[0];
        // Only the root's binding tag is cleared here; setRootTag then ties this binding to the
        // root view.
        this.orderEmptyLayout.setTag(null);
        this.orderEmptyTv = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    /**
     * Unknown ids return false, so callers can tell this layout does not declare the variable.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.listener:
                setListener((ViewOnClickListener) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setListener(ViewOnClickListener Listener) {
        // Stores the reference only: no dirty bit is set and no rebind is requested.
        this.mListener = Listener;
    }

    public ViewOnClickListener getListener() {
        return mListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing in one synchronized block keeps hasPendingBindings consistent with
        // this pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static OrderEmptyViewFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("unchecked")
    public static OrderEmptyViewFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (OrderEmptyViewFeedbackBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.order_empty_view_feedback, root, attachToRoot, bindingComponent);
    }
    public static OrderEmptyViewFeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static OrderEmptyViewFeedbackBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then hands the root to bind for tag validation.
        return bind(inflater.inflate(R.layout.order_empty_view_feedback, null, false), bindingComponent);
    }
    public static OrderEmptyViewFeedbackBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static OrderEmptyViewFeedbackBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other root tag, null included, throws RuntimeException rather than building a
        // binding over the wrong view tree.
        if (!"layout/order_empty_view_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderEmptyViewFeedbackBinding(bindingComponent, view);
    }
}
