/*
 * Wires the floating_action layout to one click handler. The like button and the list-top button
 * share a single OnClickListenerImpl, which forwards to the current ViewOnClickListener.
 * setListener, or setVariable with BR.listener, stores the listener, sets a dirty bit and asks for
 * a rebind. executeBindings then takes a snapshot of the bits, clears them and rewires both
 * buttons. The inflate and bind factories check the root view's tag before the constructor maps
 * the views into fields.
 */
package com.app.shanjiang.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;

public class FloatingActionBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view found by ID to its slot in the bindings array (slots 3–7); slots 0–2 are the
     * root, likeBtn and listTopBtn, which mapBindings finds by tag instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.list_top_acion, 3);
        sViewsWithIds.put(R.id.gs_gridview_index_relay, 4);
        sViewsWithIds.put(R.id.gs_gridview_index_text, 5);
        sViewsWithIds.put(R.id.gs_gridview_index_line, 6);
        sViewsWithIds.put(R.id.gs_gridview_total_text, 7);
    }
    @NonNull
    public final android.view.View gsGridviewIndexLine;
    @NonNull
    public final android.widget.LinearLayout gsGridviewIndexRelay;
    @NonNull
    public final android.widget.TextView gsGridviewIndexText;
    @NonNull
    public final android.widget.TextView gsGridviewTotalText;
    @NonNull
    public final android.widget.ImageView likeBtn;
    @NonNull
    public final android.widget.RelativeLayout listTopAcion;
    @NonNull
    public final android.widget.ImageView listTopBtn;
    /**
     * Current click handler; null means both buttons end up with no click listener after the next
     * rebind.
     */
    private com.app.shanjiang.listener.ViewOnClickListener mListener;
    /**
     * Single wrapper kept across rebinds, so changing the listener only swaps its target instead
     * of allocating a new wrapper.
     */
    private FloatingActionBinding.OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;
    /**
     * Starting with every bit set makes the binding count as pending even before the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.app.shanjiang.listener.ViewOnClickListener value;
        /**
         * Returning null for a null target lets executeBindings pass the result straight to
         * setOnClickListener, which clears the listener instead of installing a wrapper with
         * nothing to forward to.
         */
        public FloatingActionBinding.OnClickListenerImpl setValue(com.app.shanjiang.listener.ViewOnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Only installed when setValue returned this, so value is non-null whenever a click
         * reaches here.
         */
        @Override
        public void onClick(android.view.View arg0) { this.value.onClick(arg0); }
    }

    public FloatingActionBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // Sized 8 so indexes 0..7 cover the three tagged views and the five ID-mapped ones.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.gsGridviewIndexLine = (android.view.View) bindings[6];
        this.gsGridviewIndexRelay = (android.widget.LinearLayout) bindings[4];
        this.gsGridviewIndexText = (android.widget.TextView) bindings[5];
        this.gsGridviewTotalText = (android.widget.TextView) bindings[7];
        this.likeBtn = (android.widget.ImageView) bindings[1];
        // Clears the tag that let mapBindings locate this view; the same is done for listTopBtn
        // and the root.
        this.likeBtn.setTag(null);
        this.listTopAcion = (android.widget.RelativeLayout) bindings[3];
        this.listTopBtn = (android.widget.ImageView) bindings[2];
        this.listTopBtn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first full bind so the buttons get the listener state even if setListener is
        // never called.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 falls inside executeBindings' 0x3 mask, so the
                // listener is re-applied.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the invalidate bit 0x2, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.listener :
                // The cast throws ClassCastException if the value is not a ViewOnClickListener.
                setListener((com.app.shanjiang.listener.ViewOnClickListener) variable);
                break;
            default:
                // Unknown variable IDs are reported back as not set rather than throwing.
                variableSet = false;
        }
        return variableSet;
    }

    public void setListener(@Nullable com.app.shanjiang.listener.ViewOnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 marks the listener as changed; the lock keeps it from being lost while
            // executeBindings clears the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Nullable
    public com.app.shanjiang.listener.ViewOnClickListener getListener() {
        return mListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the super call passed 0), so no outside change can
        // mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and clearing them under one lock means a setter that runs after
            // this point sets fresh bits and leads to another pass rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.shanjiang.listener.ViewOnClickListener listener = mListener;
        FloatingActionBinding.OnClickListenerImpl listenerOnClickAndroidViewViewOnClickListener = null;

        // Example: after setListener(null) the flags are 0x1, so 0x1 & 0x3 is non-zero; listener
        // is null, the local wrapper stays null, and both buttons have their click listeners
        // cleared below.
        if ((dirtyFlags & 0x3L) != 0) {
            if(listener != null) {
                if (this.mListenerOnClickAndroidViewViewOnClickListener == null) {
                    this.mListenerOnClickAndroidViewViewOnClickListener = new FloatingActionBinding.OnClickListenerImpl();
                }
                listenerOnClickAndroidViewViewOnClickListener = this.mListenerOnClickAndroidViewViewOnClickListener.setValue(listener);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.likeBtn.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.listTopBtn.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
        }
    }
    @NonNull
    public static FloatingActionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FloatingActionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent and attach choice, which produces
        // the binding for the layout.
        return (FloatingActionBinding)android.databinding.DataBindingUtil.<FloatingActionBinding>inflate(inflater, R.layout.floating_action, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FloatingActionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FloatingActionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(R.layout.floating_action, null, false), bindingComponent);
    }
    @NonNull
    public static FloatingActionBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FloatingActionBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's marker is refused with a RuntimeException instead
        // of being mapped into the wrong fields.
        if (!"layout/floating_action_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FloatingActionBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/
}
