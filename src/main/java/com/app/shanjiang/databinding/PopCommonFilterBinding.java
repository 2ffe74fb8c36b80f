/*
 * Binds the pop_common_filter layout: taps on its transparentView are forwarded to a
 * ViewOnClickListener, and the filter ListView is exposed. setListener records the listener, sets
 * dirty bit 0x1, notifies observers of BR.listener and requests a rebind. executeBindings later
 * consumes the dirty bits and installs a reused wrapper, or null, as transparentView's click
 * listener. The constructor sets the full-rebind bit so the first pass always touches that
 * listener. The dirty-flag word is the only state shared between setter and rebind, and the
 * binding's monitor guards it.
 */
package com.app.shanjiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;
import com.app.shanjiang.listener.ViewOnClickListener;

public class PopCommonFilterBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The list view takes slot 2; slots 0 and 1 hold the root and transparentView.
        sViewsWithIds.put(R.id.filter_lv, 2);
    }
    // views
    public final android.widget.ListView filterLv;
    /**
     * Filled from slot 0, which is the root view itself, so getRoot() returns this same object.
     */
    private final android.widget.LinearLayout filterLayout;
    public final android.view.View transparentView;
    // variables
    private ViewOnClickListener mListener;
    // listeners
    private OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;

    /**
     * Bit 0x1 marks a changed listener and bit 0x2 a full rebind. The initial -1 is narrowed to
     * 0x2 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public PopCommonFilterBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 the root layout, 1 transparentView, 2 the list view from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.filterLv = (android.widget.ListView) bindings[2];
        this.filterLayout = (android.widget.LinearLayout) bindings[0];
        this.filterLayout.setTag(null);
        this.transparentView = (android.view.View) bindings[1];
        // Clears the lookup tag on transparentView; setRootTag below then ties this binding to the
        // root view.
        this.transparentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing rather than OR-ing guarantees the next pass sees 0x2 and reapplies the
            // click listener.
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
     * Returns false for ids other than BR.listener; a value of the wrong type throws
     * ClassCastException.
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
            // OR keeps any pending 0x2 bit instead of replacing it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property callbacks registered on this binding that BR.listener changed, before
        // the rebind is requested.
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
            // Copying then zeroing under the lock lets a concurrent setter set a new bit for the
            // following pass rather than lose it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewOnClickListener listener = mListener;
        PopCommonFilterBinding.OnClickListenerImpl listenerOnClickAndroidViewViewOnClickListener = null;

        // Either bit matches the 0x3 mask. Flags 0x2 with no listener leave the local null; flags
        // 0x1 after setListener(l) produce the wrapper targeting l.
        if ((dirtyFlags & 0x3L) != 0) {

            if (listener != null) {
                // read listener::onClick(v)
                if (mListenerOnClickAndroidViewViewOnClickListener == null) {
                    // Created once and reused; later passes only swap its target.
                    mListenerOnClickAndroidViewViewOnClickListener = new PopCommonFilterBinding.OnClickListenerImpl();
                }
                listenerOnClickAndroidViewViewOnClickListener = mListenerOnClickAndroidViewViewOnClickListener.setValue(listener);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null argument removes any click listener from transparentView.
            this.transparentView.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private ViewOnClickListener value;

        public OnClickListenerImpl setValue(ViewOnClickListener value) {
            this.value = value;
            // Returns null for a null target, so the caller's setOnClickListener clears the
            // listener instead of installing an empty wrapper.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.onClick(view);
        }
    }

    public static PopCommonFilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("unchecked")
    public static PopCommonFilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the layout id; the cast depends on that
        // choice.
        return (PopCommonFilterBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.pop_common_filter, root, attachToRoot, bindingComponent);
    }

    public static PopCommonFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static PopCommonFilterBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates unattached with no parent, then validates and wraps the root via bind.
        return bind(inflater.inflate(R.layout.pop_common_filter, null, false), bindingComponent);
    }

    public static PopCommonFilterBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static PopCommonFilterBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's tag string, null included, with a
        // RuntimeException.
        if (!"layout/pop_common_filter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopCommonFilterBinding(bindingComponent, view);
    }
}
