/*
 * Binds the order list fragment layout to an OrderFragmentViewModel and a click listener. Setters
 * set bits in mDirtyFlags and request a rebind, and executeBindings turns those bits into updates
 * of the RecyclerView and the included empty-order view. The view model supplies the item
 * decoration, layout manager, item click listener, item views and items, while the listener is
 * forwarded to the empty view's binding. Changes in the observed items list return through
 * onFieldChange as bit 0x1 and only set the adapter again. The static inflate and bind methods
 * create instances from a layout id or from an already inflated view.
 */
package com.app.shanjiang.databinding;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;

public class FragmentOrderListBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots match the count passed to mapBindings: root 0, RecyclerView 1, included
        // order_empty_view 2, refresh layout 3, loading view 4.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        // The order_empty_view layout is included under the view in slot 0, and its binding object
        // is stored in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"order_empty_view"},
            new int[] {2},
            new int[] {R.layout.order_empty_view});
        // These views are located by id instead of by tag; each value is the slot filled in the
        // bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.order_refresh_Layout, 3);
        sViewsWithIds.put(R.id.loading, 4);
    }
    public final com.app.shanjiang.databinding.OrderEmptyViewBinding emptyLayout;
    public final com.app.shanjiang.ui.CustomClipLoading loading;
    private final android.widget.FrameLayout mboundView0;
    public final android.support.v7.widget.RecyclerView orderRecyler;
    public final cn.bingoogolapple.refreshlayout.BGARefreshLayout orderRefreshLayout;
    private com.app.shanjiang.listener.ViewOnClickListener mListener;
    private com.app.shanjiang.order.viewmodel.OrderFragmentViewModel mViewModel;

    public FragmentOrderListBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Two observed slots: 0 for viewModel.items and 1 for the included empty layout, as
        // handled in onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.emptyLayout = (com.app.shanjiang.databinding.OrderEmptyViewBinding) bindings[2];
        setContainedBinding(this.emptyLayout);
        this.loading = (com.app.shanjiang.ui.CustomClipLoading) bindings[4];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orderRecyler = (android.support.v7.widget.RecyclerView) bindings[1];
        // The binding tag was needed only to find this view during mapBindings, so it is cleared
        // afterwards.
        this.orderRecyler.setTag(null);
        this.orderRefreshLayout = (cn.bingoogolapple.refreshlayout.BGARefreshLayout) bindings[3];
        setRootTag(root);
        // This overwrites the all-ones starting value of mDirtyFlags with 0x10 and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit and belongs to all three masks 0x19, 0x18 and 0x14.
                // The first pass therefore forwards the listener, configures the RecyclerView and
                // sets the adapter, using null for anything not yet set.
                mDirtyFlags = 0x10L;
        }
        // The included binding has its own dirty flags, so it must be invalidated on its own.
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included empty view also keeps this binding reported as pending.
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids other than listener and viewModel leave variableSet false, telling the caller the
        // variable is not part of this layout.
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((com.app.shanjiang.listener.ViewOnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.app.shanjiang.order.viewmodel.OrderFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(com.app.shanjiang.listener.ViewOnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x4 is checked only by mask 0x14, so a new listener reaches the empty view
            // without touching the RecyclerView's adapter, decoration or layout manager.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public com.app.shanjiang.listener.ViewOnClickListener getListener() {
        return mListener;
    }
    public void setViewModel(com.app.shanjiang.order.viewmodel.OrderFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies in masks 0x19 and 0x18 but not 0x14, so the RecyclerView is fully
            // reconfigured while the empty view's listener is left as it was.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public com.app.shanjiang.order.viewmodel.OrderFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observed slot; any slot other than 0 or 1 returns false and sets no
        // bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((android.databinding.ObservableList<com.app.shanjiang.order.model.OrderListDataModel>) object, fieldId);
            case 1 :
                return onChangeEmptyLayout((com.app.shanjiang.databinding.OrderEmptyViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(android.databinding.ObservableList<com.app.shanjiang.order.model.OrderListDataModel> ViewModelItems, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets bit 0x1; other ids return false and leave the flags unchanged.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEmptyLayout(com.app.shanjiang.databinding.OrderEmptyViewBinding EmptyLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x2 appears in no mask of executeBindings; it only keeps
                        // hasPendingBindings true until the next pass, which always runs
                        // executeBindingsOn(emptyLayout).
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one synchronized step keeps bits set by a concurrent setter for
        // the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.shanjiang.listener.ViewOnClickListener listener = mListener;
        me.tatarka.bindingcollectionadapter.LayoutManagers.LayoutManagerFactory viewModelLayoutManager = null;
        me.tatarka.bindingcollectionadapter.ItemViewSelector viewModelItemViews = null;
        android.support.v7.widget.RecyclerView.ItemDecoration viewModelItemDecoration = null;
        com.app.shanjiang.order.viewmodel.OrderFragmentViewModel viewModel = mViewModel;
        android.databinding.ObservableList viewModelItems = null;
        com.app.shanjiang.util.RecyclerViewItemClickSupport.OnItemClickListener viewModelOnItemClickListener = null;

        // 0x19 covers full refresh 0x10, new view model 0x8 and list change 0x1. For example,
        // after setListener alone the flags are 0x4. Both 0x4 & 0x19 and 0x4 & 0x18 are zero, so
        // only the 0x14 block below runs.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.itemViews
                    viewModelItemViews = viewModel.getItemViews();
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
                // This points observed slot 0 at the list just read, so its changes come back
                // through onChangeViewModelItems as bit 0x1.
                updateRegistration(0, viewModelItems);


                // The decoration, layout manager and click listener are read only for a full
                // refresh or a new view model; a list change alone skips them.
                if ((dirtyFlags & 0x18L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.layoutManager
                            viewModelLayoutManager = viewModel.getLayoutManager();
                            // read viewModel.onItemClickListener
                            viewModelOnItemClickListener = viewModel.onItemClickListener;
                            // read viewModel.itemDecoration
                            viewModelItemDecoration = viewModel.getItemDecoration();
                        }
                }
        }
        // Mask 0x14 is full refresh or listener change. The current listener, possibly null, is
        // handed to the included binding before executeBindingsOn runs it at the end.
        if ((dirtyFlags & 0x14L) != 0) {

            this.emptyLayout.setListener(listener);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // For a full refresh or a new view model, the decoration, item click listener and
            // layout manager are applied in that order, ahead of the adapter block below.
            com.app.shanjiang.bindingconfig.BindingConfig.addItemDecoration(this.orderRecyler, viewModelItemDecoration);
            com.app.shanjiang.bindingconfig.BindingConfig.addOnItemClick(this.orderRecyler, viewModelOnItemClickListener);
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.orderRecyler, viewModelLayoutManager);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The adapter is rebuilt from the item views and items, with OrderListAdapter named as
            // the class for the adapter factory and null for item ids and the view holder factory.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.orderRecyler, me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.toItemViewArg(viewModelItemViews), viewModelItems, me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.<com.app.shanjiang.order.model.OrderListDataModel>toRecyclerViewAdapterFactory("com.app.shanjiang.order.adapter.OrderListAdapter"), (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds<com.app.shanjiang.order.model.OrderListDataModel>) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // This runs on every pass regardless of flags, after the listener has been forwarded
        // above.
        executeBindingsOn(emptyLayout);
    }

    public static FragmentOrderListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentOrderListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_order_list and returns this binding type for it.
        return android.databinding.DataBindingUtil.<FragmentOrderListBinding>inflate(inflater, com.app.shanjiang.R.layout.fragment_order_list, root, attachToRoot, bindingComponent);
    }
    public static FragmentOrderListBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentOrderListBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent and without attaching, then passed to bind for
        // the tag check.
        return bind(inflater.inflate(com.app.shanjiang.R.layout.fragment_order_list, null, false), bindingComponent);
    }
    public static FragmentOrderListBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentOrderListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root tag must name this layout. Any other tag, including null, throws before a
        // binding is created.
        if (!"layout/fragment_order_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOrderListBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
