/*
 * Binds the order_empty_view layout to a ViewOnClickListener so that taps on its button reach that
 * listener. The constructor finds the root LinearLayout, the button and the text view, then marks
 * everything dirty. setListener sets a dirty bit and requests a rebind, and executeBindings later
 * consumes the bits and installs or clears the button's click listener. The dirty-flag word is the
 * only state that setters and executeBindings share, and every access to it holds the binding's
 * monitor. Instances come from the static inflate and bind methods.
 */
package com.app.shanjiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;
import com.app.shanjiang.listener.ViewOnClickListener;

public class OrderEmptyViewBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the text view's id to slot 2 of the bindings array, so mapBindings finds it even though
     * no expression binds it.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.order_empty_tv, 2);
    }

    // views
    public final android.widget.LinearLayout orderEmptyLayout;
    public final android.widget.TextView orderEmptyTv;
    public final android.widget.Button shoppingBtn;
    // variables
    private ViewOnClickListener mListener;
    // listeners
    private OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;

    /**
     * Bit 0x1 marks a changed listener and bit 0x2 a full rebind. Starting at -1 leaves every bit
     * set until the constructor's invalidateAll narrows the word to 0x2.
     */
    private long mDirtyFlags = -1L;

    public OrderEmptyViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects the layout's three views into an array indexed by slot: 0 is the root, 1 the
        // button, and 2 the text view named in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.orderEmptyLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find this view; setRootTag below then
        // ties this binding to the root view.
        this.orderEmptyLayout.setTag(null);
        this.orderEmptyTv = (android.widget.TextView) bindings[2];
        this.shoppingBtn = (android.widget.Button) bindings[1];
        this.shoppingBtn.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings runs with bit 0x2 set, so the button's click listener
        // is applied even if setListener is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning replaces any pending bits with the full-rebind bit, which the 0x3 mask in
            // executeBindings matches (0x2 & 0x3 = 0x2).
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
     * Returns false for any id other than BR.listener, telling the caller the variable is not part
     * of this layout; a value of another type throws ClassCastException.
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
        this.mListener = Listener;
        synchronized (this) {
            // OR keeps a pending 0x2 bit, so a listener change never cancels a full rebind already
            // queued.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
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
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means a setter running during this
            // pass sets fresh bits and requests another rebind, rather than having its bit wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewOnClickListener listener = mListener;
        OrderEmptyViewBinding.OnClickListenerImpl listenerOnClickAndroidViewViewOnClickListener = null;

        // Either bit (0x3 = 0x1 | 0x2) refreshes the listener. After construction the flags are
        // 0x2 and the listener is null, so the local stays null. After setListener(l) the flags
        // are 0x1, and a wrapper around l is produced.
        if ((dirtyFlags & 0x3L) != 0) {

            if (listener != null) {
                // read listener::onClick(v)
                if (mListenerOnClickAndroidViewViewOnClickListener == null) {
                    // One wrapper is created lazily and reused on later passes; only its target is
                    // replaced.
                    mListenerOnClickAndroidViewViewOnClickListener = new OrderEmptyViewBinding.OnClickListenerImpl();
                }
                listenerOnClickAndroidViewViewOnClickListener = mListenerOnClickAndroidViewViewOnClickListener.setValue(listener);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null argument removes any click listener previously installed on the button.
            this.shoppingBtn.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private ViewOnClickListener value;

        public OnClickListenerImpl setValue(ViewOnClickListener value) {
            this.value = value;
            // Returning null for a null target lets callers pass the result straight to
            // setOnClickListener to clear it.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.onClick(view);
        }
    }

    public static OrderEmptyViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("unchecked")
    public static OrderEmptyViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class for this layout id; the cast depends on that
        // mapping.
        return (OrderEmptyViewBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.order_empty_view, root, attachToRoot, bindingComponent);
    }

    public static OrderEmptyViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static OrderEmptyViewBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then passes the root to bind for tag checking.
        return bind(inflater.inflate(R.layout.order_empty_view, null, false), bindingComponent);
    }

    public static OrderEmptyViewBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static OrderEmptyViewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout's tag string. Any other tag, null included,
        // throws RuntimeException instead of binding a view tree that does not match.
        if (!"layout/order_empty_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderEmptyViewBinding(bindingComponent, view);
    }
}
