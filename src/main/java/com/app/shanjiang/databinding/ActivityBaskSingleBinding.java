/*
 * Binds the activity_bask_single layout. One click listener goes on the layout, back and delete
 * views, and the delete icon's visibility follows the view model's showDeleteBt ObservableBoolean.
 * Setters and observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock and updates only the views they
 * cover. The bits are 0x1 for showDeleteBt changing, 0x2 for the listener, 0x4 for the view model
 * and 0x8 for a full refresh. Instances come from the static inflate and bind methods, which check
 * the root view's tag.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.order.viewmodel.BaskSingleViewModel;
import com.app.shanjiang.ui.TabPageIndicator;

public class ActivityBaskSingleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tab_indicator, 4);
        sViewsWithIds.put(R.id.bask_single_vp, 5);
    }
    // views
    @NonNull
    public final RelativeLayout baskSingleLayout;
    @NonNull
    public final ViewPager baskSingleVp;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final ImageView imgDel;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final TabPageIndicator tabIndicator;
    // variables
    @Nullable
    private ViewOnClickListener mListener;
    @Nullable
    private BaskSingleViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivityBaskSingleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, slot 0, which holds showDeleteBt.
        super(bindingComponent, root, 1);
        // Gathers all 6 views into the array that the fields below read by fixed index.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.baskSingleLayout = (RelativeLayout) bindings[3];
        this.baskSingleLayout.setTag(null);
        this.baskSingleVp = (ViewPager) bindings[5];
        this.btnBack = (ImageView) bindings[1];
        this.btnBack.setTag(null);
        this.imgDel = (ImageView) bindings[2];
        // The delete icon's tag is set to the literal "true" instead of being cleared, so code
        // that reads this view's tag sees that string.
        this.imgDel.setTag("true");
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabIndicator = (TabPageIndicator) bindings[4];
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies both the listener and the
        // visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because 0x8 alone matches both masks, 0xa and
                // 0xd, in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.listener == variableId) {
                setListener((ViewOnClickListener) variable);
            }
            else if (BR.viewModel == variableId) {
                setViewModel((BaskSingleViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Views change only on the next scheduled rebind, not during this call.
     */
    public void setListener(@Nullable ViewOnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Nullable
    public ViewOnClickListener getListener() {
        return mListener;
    }
    public void setViewModel(@Nullable BaskSingleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public BaskSingleViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowDeleteBt((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowDeleteBt(ObservableBoolean ViewModelShowDeleteBt, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole observable changed, so bit 0x1 is set to re-read its
            // value.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits together means a setter called during this pass flags a
            // later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewOnClickListener listener = mListener;
        android.databinding.ObservableBoolean viewModelShowDeleteBt = null;
        int viewModelShowDeleteBtViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener listenerOnClickAndroidViewViewOnClickListener = null;
        BaskSingleViewModel viewModel = mViewModel;
        boolean viewModelShowDeleteBtBoolean0 = false;

        // Mask 0xa covers a listener change (0x2) or a full refresh (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
            // read listener
       
            if (listener != null) {
                // read listener::onClick
                if (mListenerOnClickAndroidViewViewOnClickListener == null) {
                    // One wrapper instance is kept and reused, and setValue swaps the listener it
                    // forwards to.
                    mListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                mListenerOnClickAndroidViewViewOnClickListener.setValue(listener);
                listenerOnClickAndroidViewViewOnClickListener = mListenerOnClickAndroidViewViewOnClickListener;
            }
        }
        // Mask 0xd covers the observable firing (0x1), a view-model swap (0x4) or a full refresh
        // (0x8).
        if ((dirtyFlags & 0xdL) != 0) {
            // read viewModel.showDeleteBt
            viewModelShowDeleteBt = viewModel != null ? viewModel.getShowDeleteBt() : null;

            // Moves the slot-0 observer onto the current observable, or drops it when that is
            // null, so later set() calls reach onFieldChange.
            updateRegistration(0, viewModelShowDeleteBt);
            // read viewModel.showDeleteBt.get()
            viewModelShowDeleteBtBoolean0 = viewModelShowDeleteBt != null ? viewModelShowDeleteBt.get() : false;
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelShowDeleteBtBoolean0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // read viewModel.showDeleteBt.get() ? View.VISIBLE : View.GONE

            viewModelShowDeleteBtViewVISIBLEViewGONE = ((viewModelShowDeleteBtBoolean0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // When listener is null the local stays null, so all three views lose their click
            // handlers.
            this.baskSingleLayout.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.btnBack.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.imgDel.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.imgDel.setVisibility(viewModelShowDeleteBtViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ViewOnClickListener value;
        /**
         * Returns null when given null, which would let a caller clear the click handler instead
         * of installing a wrapper with no target.
         */
        public OnClickListenerImpl setValue(ViewOnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Forwards the click to the current ViewOnClickListener.
            this.value.onClick(arg0); 
        }
    }
    @NonNull
    public static ActivityBaskSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set in DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBaskSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityBaskSingleBinding)DataBindingUtil.<ActivityBaskSingleBinding>inflate(inflater, R.layout.activity_bask_single, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBaskSingleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBaskSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds through the tag-checked path.
        return bind(inflater.inflate(R.layout.activity_bask_single, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityBaskSingleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBaskSingleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root view that carries this layout's generated tag, so views from other
        // layouts are rejected before their indices are read.
        if (!"layout/activity_bask_single_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBaskSingleBinding(bindingComponent, view);
    }
}
