/*
 * Wires the fragment_bask_single layout to a BaskSingleFragmentViewModel and a
 * ViewOnClickListener. The setters set dirty bits (listener 0x2, view model 0x4), changes to the
 * view model's observable items list set 0x1 through onFieldChange, and invalidateAll sets 0x8.
 * executeBindings takes a snapshot of the bits and pushes only the values those bits touch: the
 * click handler for showMoreImag; the recycler's decoration, item click, layout manager and
 * adapter; and commonHint's visibility. Each view-model pass re-registers observation of the items
 * list, so it follows whichever list the view model now returns.
 */
package com.app.shanjiang.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;

public class FragmentBaskSingleBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the views found by ID to slots 5–8; slots 0–4 are tagged views whose tags the
     * constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cart_flowlayout, 5);
        sViewsWithIds.put(R.id.bask_single_refresh_Layout, 6);
        sViewsWithIds.put(R.id.loading, 7);
        sViewsWithIds.put(R.id.empty_view, 8);
    }
    @NonNull
    public final android.support.v7.widget.RecyclerView baskSingleRecyler;
    @NonNull
    public final cn.bingoogolapple.refreshlayout.BGARefreshLayout baskSingleRefreshLayout;
    @NonNull
    public final com.app.shanjiang.order.views.CatTagFlowLayout cartFlowlayout;
    @NonNull
    public final android.widget.LinearLayout cartMainLayout;
    @NonNull
    public final android.widget.TextView commonHint;
    @NonNull
    public final android.widget.ImageView emptyView;
    @NonNull
    public final com.app.shanjiang.ui.CustomClipLoading loading;
    private com.app.shanjiang.listener.ViewOnClickListener mListener;
    /**
     * Single click wrapper reused across rebinds; only its target is swapped.
     */
    private FragmentBaskSingleBinding.OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;
    private com.app.shanjiang.order.viewmodel.BaskSingleFragmentViewModel mViewModel;
    /**
     * All bits set, so the binding counts as pending until the first executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.ImageView showMoreImag;

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.app.shanjiang.listener.ViewOnClickListener value;
        public FragmentBaskSingleBinding.OnClickListenerImpl setValue(com.app.shanjiang.listener.ViewOnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { this.value.onClick(arg0); }
    }

    public FragmentBaskSingleBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 1 reserves one observable slot, index 0, which holds the view model's items list.
        super(bindingComponent, root, 1);
        // Nine slots, indexes 0..8, matching the tagged views 0–4 and the ID-mapped views 5–8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.baskSingleRecyler = (android.support.v7.widget.RecyclerView) bindings[4];
        this.baskSingleRecyler.setTag(null);
        this.baskSingleRefreshLayout = (cn.bingoogolapple.refreshlayout.BGARefreshLayout) bindings[6];
        this.cartFlowlayout = (com.app.shanjiang.order.views.CatTagFlowLayout) bindings[5];
        this.cartMainLayout = (android.widget.LinearLayout) bindings[1];
        this.cartMainLayout.setTag(null);
        this.commonHint = (android.widget.TextView) bindings[2];
        this.commonHint.setTag(null);
        this.emptyView = (android.widget.ImageView) bindings[8];
        this.loading = (com.app.shanjiang.ui.CustomClipLoading) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.showMoreImag = (android.widget.ImageView) bindings[3];
        this.showMoreImag.setTag(null);
        setRootTag(root);
        // Sets 0x8, which lies inside every mask executeBindings tests, so the first pass binds
        // everything.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so this replaces the starting -1L with just the
                // invalidate bit.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.listener :
                setListener((com.app.shanjiang.listener.ViewOnClickListener) variable);
                break;
            case BR.viewModel :
                // The cast throws ClassCastException if the value is not a
                // BaskSingleFragmentViewModel.
                setViewModel((com.app.shanjiang.order.viewmodel.BaskSingleFragmentViewModel) variable);
                break;
            default:
                // Unknown variable IDs return false instead of throwing.
                variableSet = false;
        }
        return variableSet;
    }

    public void setListener(@Nullable com.app.shanjiang.listener.ViewOnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 marks only the listener, so a rebind triggered by this alone touches only
            // showMoreImag.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Nullable
    public com.app.shanjiang.listener.ViewOnClickListener getListener() {
        return mListener;
    }
    public void setViewModel(@Nullable com.app.shanjiang.order.viewmodel.BaskSingleFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 sends executeBindings through both the 0xc and 0xd branches, re-reading
            // every view-model value and re-registering the items list.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public com.app.shanjiang.order.viewmodel.BaskSingleFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the one updateRegistration fills with the items list, so the cast
                // matches what is registered there.
                return onChangeViewModelItems((android.databinding.ObservableList<com.app.shanjiang.order.model.BaskModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(android.databinding.ObservableList<com.app.shanjiang.order.model.BaskModel> ViewModelItems, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 counts as a change; it sets the items bit 0x1, and true reports that
            // the binding has become dirty.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        // Any other fieldId from the list is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and clearing them under one lock keeps a concurrent setter's bit
            // for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter.LayoutManagers.LayoutManagerFactory ViewModelLayoutManager = null;
        com.app.shanjiang.order.viewmodel.BaskSingleFragmentViewModel viewModel = mViewModel;
        com.app.shanjiang.listener.ViewOnClickListener listener = mListener;
        me.tatarka.bindingcollectionadapter.ItemViewSelector<com.app.shanjiang.order.model.BaskModel> ViewModelItemViews = null;
        com.app.shanjiang.util.RecyclerViewItemClickSupport.OnItemClickListener ViewModelOnItemClickListener = null;
        int viewModelBaskSingleTypeHotSaleViewVISIBLEViewGONE = 0;
        android.databinding.ObservableList<com.app.shanjiang.order.model.BaskModel> ViewModelItems = null;
        boolean viewModelBaskSingleTypeHotSale = false;
        com.app.shanjiang.order.enums.BaskSingleTypeEnum viewModelBaskSingleType = null;
        FragmentBaskSingleBinding.OnClickListenerImpl listenerOnClickAndroidViewViewOnClickListener = null;
        android.support.v7.widget.RecyclerView.ItemDecoration ViewModelItemDecoration = null;

        // 0xa is listener (0x2) plus invalidate (0x8); with a null listener the local stays null
        // and showMoreImag's click listener is cleared below.
        if ((dirtyFlags & 0xaL) != 0) {
            if (listener != null) {
                if (this.mListenerOnClickAndroidViewViewOnClickListener == null) {
                    this.mListenerOnClickAndroidViewViewOnClickListener = new FragmentBaskSingleBinding.OnClickListenerImpl();
                }
                listenerOnClickAndroidViewViewOnClickListener = this.mListenerOnClickAndroidViewViewOnClickListener.setValue(listener);
            }
        }
        // 0xd is items, view model or invalidate; any of these needs the items list re-read.
        if ((dirtyFlags & 0xdL) != 0) {


                // 0xc leaves out the items bit, so a change to the list alone skips the type,
                // layout manager, click and decoration reads.
                if ((dirtyFlags & 0xcL) != 0) {
                    // read ViewModel.baskSingleType
                    viewModelBaskSingleType = (viewModel != null) ? viewModel.getBaskSingleType() : null;
                    // read ViewModel.layoutManager
                    ViewModelLayoutManager = (viewModel != null) ? viewModel.getLayoutManager() : null;
                    // read ViewModel.onItemClickListener
                    ViewModelOnItemClickListener = (viewModel != null) ? viewModel.onItemClickListener : null;
                    // read ViewModel.itemDecoration
                    ViewModelItemDecoration = (viewModel != null) ? viewModel.getItemDecoration() : null;
                    // read ViewModel.baskSingleType == com.app.shanjiang.order.enums.BaskSingleTypeEnum.HOT_SALE
                    viewModelBaskSingleTypeHotSale = (viewModelBaskSingleType == com.app.shanjiang.order.enums.BaskSingleTypeEnum.HOT_SALE);
                    if((dirtyFlags & 0xcL) != 0) {
                        if(viewModelBaskSingleTypeHotSale) {
                                // Records in the local snapshot which way the HOT_SALE test went,
                                // using bits 0x20 and 0x10 from the flag mapping below.
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                    // read ViewModel.baskSingleType == com.app.shanjiang.order.enums.BaskSingleTypeEnum.HOT_SALE ? View.VISIBLE : View.GONE
                    viewModelBaskSingleTypeHotSaleViewVISIBLEViewGONE = ((viewModelBaskSingleTypeHotSale) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // read ViewModel.itemViews
                ViewModelItemViews = (viewModel != null) ? viewModel.getItemViews() : null;
                // read ViewModel.items
                ViewModelItems = (viewModel != null) ? viewModel.getItems() : null;


                // Moves observation to the list the view model now returns, so later changes to it
                // come back through onFieldChange with localFieldId 0.
                updateRegistration(0, ViewModelItems);
        }
        // Example: a change to the list alone gives flags 0x1, and 0x1 & 0xc is 0, so the
        // decoration, item click, layout manager and hint visibility are left as they were.
        if ((dirtyFlags & 0xcL) != 0) {
            com.app.shanjiang.bindingconfig.BindingConfig.addItemDecoration(this.baskSingleRecyler, ViewModelItemDecoration);
            com.app.shanjiang.bindingconfig.BindingConfig.addOnItemClick(this.baskSingleRecyler, ViewModelOnItemClickListener);
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.baskSingleRecyler, ViewModelLayoutManager);
            this.commonHint.setVisibility(viewModelBaskSingleTypeHotSaleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Resets the adapter with the current item views and list; the adapter is built from
            // the named adapter class, and no item-id or view-holder factory is given.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.baskSingleRecyler, me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.toItemViewArg(ViewModelItemViews), ViewModelItems, me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.toRecyclerViewAdapterFactory("com.app.shanjiang.order.adapter.BaskSingleListAdapter"), (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // Applied after the recycler updates, using the wrapper, or the null, chosen at the top of
        // this method.
        if ((dirtyFlags & 0xaL) != 0) {
            this.showMoreImag.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
        }
    }
    @NonNull
    public static FragmentBaskSingleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBaskSingleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent and attach choice, which produces
        // the binding for this layout.
        return (FragmentBaskSingleBinding)android.databinding.DataBindingUtil.<FragmentBaskSingleBinding>inflate(inflater, R.layout.fragment_bask_single, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentBaskSingleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBaskSingleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(R.layout.fragment_bask_single, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentBaskSingleBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBaskSingleBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Refuses any root not tagged as this layout, so views are not cast into the wrong fields.
        if (!"layout/fragment_bask_single_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBaskSingleBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): listener
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): baskSingleType != HOT_SALE
        flag 5 (0x20L): baskSingleType == HOT_SALE
    flag mapping end*/
}
