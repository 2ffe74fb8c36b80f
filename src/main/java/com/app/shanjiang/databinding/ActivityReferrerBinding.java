/*
 * Binds the referrer screen. The constructor maps the root, the confirm text view, the phone
 * EditText and the included title bar, then calls invalidateAll. The listener and titleBar setters
 * each raise their own dirty bit and request a rebind. executeBindings reads the bits and touches
 * only the views they cover: it wraps the listener in a reusable OnClickListenerImpl for the
 * confirm view and passes titleBar to the included binding. Invalidation and the pending check
 * also reach into the title bar include.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;
import com.app.shanjiang.listener.TitleBarListener;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.user.viewmodel.ReferrerViewModel;

/**
 * Binds activity_referrer: the included title bar takes titleBar, the confirm button's clicks go
 * to listener.onClick, and the phone input has an id but no expressions. Dirty bits: 1 listener,
 * 2 titleBar, 4 viewModel, 8 full rebind.
 */
public class ActivityReferrerBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;

    static {
        // Declares the title_bar include in bindings slot 3, inside the root view 0, out of 4
        // slots in all.
        sIncludes.setIncludes(0, new String[]{"title_bar"}, new int[]{3}, new int[]{R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        // The phone input is found by id into slot 2; the confirm view in slot 1 is found by its
        // binding tag and has that tag cleared in the constructor.
        sViewsWithIds.put(R.id.referrer_phone_et, 2);
    }

    // views
    private final LinearLayout mboundView0;
    public final TextView confirAddTv;
    public final EditText referrerPhoneEt;
    public final TitleBarBinding titleBarLayout;
    // variables
    private ViewOnClickListener mListener;
    private TitleBarListener mTitleBar;
    private ReferrerViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;

    /**
     * All bits stay set until the constructor's invalidateAll leaves only bit 8.
     */
    private long mDirtyFlags = -1L;

    public ActivityReferrerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The casts below rely on the slot numbers given in the include and id tables.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.confirAddTv = (TextView) bindings[1];
        this.confirAddTv.setTag(null);
        this.referrerPhoneEt = (EditText) bindings[2];
        this.titleBarLayout = (TitleBarBinding) bindings[3];
        setContainedBinding(this.titleBarLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets rather than ORs: bit 8 alone means rebind everything, and both masks in
            // executeBindings include it.
            mDirtyFlags = 0x8L;
        }
        titleBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Falls through to the title bar include, so a change waiting there also counts as
        // pending.
        return titleBarLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false, which tells the caller this layout does not use that variable.
        switch (variableId) {
            case BR.listener:
                setListener((ViewOnClickListener) variable);
                return true;
            case BR.titleBar:
                setTitleBar((TitleBarListener) variable);
                return true;
            case BR.viewModel:
                setViewModel((ReferrerViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setListener(ViewOnClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        // Bit 1 makes the next executeBindings refresh only the confirm view's click handler.
        super.requestRebind();
    }

    public ViewOnClickListener getListener() {
        return mListener;
    }

    public void setTitleBar(TitleBarListener TitleBar) {
        this.mTitleBar = TitleBar;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.titleBar);
        super.requestRebind();
    }

    public TitleBarListener getTitleBar() {
        return mTitleBar;
    }

    /**
     * Only stored: no expression of the layout reads the view model.
     */
    public void setViewModel(ReferrerViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    public ReferrerViewModel getViewModel() {
        return mViewModel;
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
        ViewOnClickListener listener = mListener;
        TitleBarListener titleBar = mTitleBar;
        // Stays null when listener is null, and the confirm view's click handler is then cleared.
        OnClickListenerImpl listenerOnClickAndroidViewViewOnClickListener = null;

        // 0x9 matches bit 1 or the full-rebind bit 8. Example: setListener alone gives flags 1; 1
        // & 9 = 1 rebinds the confirm view, while 1 & 0xa = 0 leaves the title bar alone.
        if ((dirtyFlags & 0x9L) != 0) {
            // The OnClickListenerImpl is created on first use and then reused; setValue swaps its
            // target instead of allocating a new wrapper on each rebind.
            if (listener != null) {
                // read listener::onClick
                listenerOnClickAndroidViewViewOnClickListener = (((mListenerOnClickAndroidViewViewOnClickListener == null) ? (mListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mListenerOnClickAndroidViewViewOnClickListener).setValue(listener));
            }
            this.confirAddTv.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
        }
        // 0xa matches bit 2 (titleBar) or bit 8, so the include only gets a new title bar listener
        // when one was set or on a full rebind.
        if ((dirtyFlags & 0xaL) != 0) {
            this.titleBarLayout.setTitleBar(titleBar);
        }
        // Applies the include's own pending work after its titleBar has been set.
        executeBindingsOn(titleBarLayout);
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * The listener that clicks are forwarded to; replaced on each setValue.
         */
        private ViewOnClickListener value;

        public OnClickListenerImpl setValue(ViewOnClickListener value) {
            this.value = value;
            // Returning null for a null target lets the caller hand null to setOnClickListener, so
            // it installs no wrapper with an empty target.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view unchanged; executeBindings installs this instance only
            // after setValue has given it a non-null listener.
            this.value.onClick(arg0);
        }
    }

    public static ActivityReferrerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Fills in the default DataBindingComponent.
        return DataBindingUtil.inflate(inflater, R.layout.activity_referrer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityReferrerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted; any other view, including one
        // with no tag, throws.
        if (!"layout/activity_referrer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityReferrerBinding(bindingComponent, view);
    }
}
