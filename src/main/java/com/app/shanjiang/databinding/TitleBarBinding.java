/*
 * Connects the shared title bar layout to one TitleBarListener host. setTitleBar stores the host
 * and marks bit 1. executeBindings then copies the host's title into titleTv and puts one shared
 * OnClickListenerImpl on the back button and both action views; that listener passes each click on
 * to the host. The static inflate and bind overloads all create the binding, either through
 * DataBindingUtil or by checking the root tag directly. The host is not observed, so a changed
 * title name appears only after setTitleBar or invalidateAll runs again.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;
import com.app.shanjiang.listener.TitleBarListener;

/**
 * Binds the title_bar layout: the title text comes from titleBar.getTitleName(), and clicks on
 * back and on the two actions go to titleBar.onClick. Dirty bits: 1 titleBar, 2 full rebind.
 */
public class TitleBarBinding extends ViewDataBinding {

    /**
     * Null tables tell mapBindings there are no included layouts and no id-only views to collect,
     * only the tagged views.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final RelativeLayout mboundView0;
    public final ImageView btnBack;
    public final TextView titleTv;
    public final TextView textAction;
    public final ImageView btnAction;
    // variables
    private TitleBarListener mTitleBar;
    // listeners
    private OnClickListenerImpl mTitleBarOnClickAndroidViewViewOnClickListener;

    /**
     * -1 sets every bit, so hasPendingBindings answers true before the constructor's invalidateAll
     * sets it to 2.
     */
    private long mDirtyFlags = -1L;

    public TitleBarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five bound views: 0 is the root, then back button, title, text action and image action.
        // Each tag is cleared once its view is taken.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btnBack = (ImageView) bindings[1];
        this.btnBack.setTag(null);
        this.titleTv = (TextView) bindings[2];
        this.titleTv.setTag(null);
        this.textAction = (TextView) bindings[3];
        this.textAction.setTag(null);
        this.btnAction = (ImageView) bindings[4];
        this.btnAction.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the full-rebind bit, replacing any pending host bit; the 0x3 mask in
            // executeBindings covers both bits.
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
        // Any id other than BR.titleBar leaves this false, so the caller learns the variable is
        // not part of this layout.
        boolean variableSet = true;
        switch (variableId) {
            case BR.titleBar:
                setTitleBar((TitleBarListener) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setTitleBar(TitleBarListener TitleBar) {
        // The host is stored without registration, so later changes to its title are not seen
        // until the next rebind is requested.
        this.mTitleBar = TitleBar;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.titleBar);
        super.requestRebind();
    }

    public TitleBarListener getTitleBar() {
        return mTitleBar;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TitleBarListener titleBar = mTitleBar;
        String titleBarTitleName = null;
        OnClickListenerImpl titleBarOnClickAndroidViewViewOnClickListener = null;

        // With a null host both the title and the listener stay null. The write block below then
        // clears the title and removes click handling from all three views.
        if ((dirtyFlags & 0x3L) != 0) {
            if (titleBar != null) {
                // read titleBar.getTitleName()
                titleBarTitleName = titleBar.getTitleName();
                // Created once and kept for the life of the binding; each rebind only points it at
                // the current host through setValue.
                if (mTitleBarOnClickAndroidViewViewOnClickListener == null) {
                    mTitleBarOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                titleBarOnClickAndroidViewViewOnClickListener = mTitleBarOnClickAndroidViewViewOnClickListener.setValue(titleBar);
            }
        }
        // Same mask as the read block above: any set bit rewrites the listeners and the title
        // together.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnBack.setOnClickListener(titleBarOnClickAndroidViewViewOnClickListener);
            this.btnAction.setOnClickListener(titleBarOnClickAndroidViewViewOnClickListener);
            this.textAction.setOnClickListener(titleBarOnClickAndroidViewViewOnClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, titleBarTitleName);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private TitleBarListener value;

        /**
         * Returns null for a null host, so a null listener is set rather than one with nothing to
         * forward to. Otherwise it returns itself so the call can be assigned directly.
         */
        public OnClickListenerImpl setValue(TitleBarListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value is non-null whenever this listener is on a view, because executeBindings only
            // calls setValue inside its non-null host check.
            this.value.onClick(arg0);
        }
    }

    public static TitleBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TitleBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.title_bar into the given parent and returns the
        // binding it creates for that layout.
        return DataBindingUtil.<TitleBarBinding>inflate(inflater, R.layout.title_bar, root, attachToRoot, bindingComponent);
    }

    public static TitleBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static TitleBarBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the root directly, so no
        // parent layout params are applied to the root.
        return bind(inflater.inflate(R.layout.title_bar, null, false), bindingComponent);
    }

    public static TitleBarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TitleBarBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not exactly title_bar's root tag makes the method throw instead of
        // binding.
        if (!"layout/title_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TitleBarBinding(bindingComponent, view);
    }
}
