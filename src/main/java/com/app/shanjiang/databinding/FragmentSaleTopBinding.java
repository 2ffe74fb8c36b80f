/*
 * Binds the fragment_sale_top layout to a MallSaleTopPageViewModel. It feeds the goods
 * RecyclerView from the view model's observable list, item-view selector, layout manager and click
 * listener, and it drives the included empty-list layout. setViewModel and changes to the observed
 * list set bits in mDirtyFlags and request a rebind. executeBindings consumes the bits under the
 * lock and re-applies only the affected groups. Instances come from the static inflate and bind
 * methods, and bind rejects a root whose tag belongs to another layout.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;
import com.app.shanjiang.mall.model.MallGoodsInfoBean;

public class FragmentSaleTopBinding extends ViewDataBinding {

    /**
     * The root (index 0) includes empty_list_view; its binding is placed in slot 2 of the four
     * slots that mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(4);
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(
                0,
                new String[]{"empty_list_view"},
                new int[]{2},
                new int[]{com.app.shanjiang.R.layout.empty_list_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // The loading view is found by id only, with no expressions of its own, and goes to slot
        // 3.
        sViewsWithIds.put(com.app.shanjiang.R.id.loading, 3);
    }

    public final com.app.shanjiang.databinding.EmptyListViewBinding emptyLayout;
    public final android.support.v7.widget.RecyclerView goodsRecycler;
    public final com.app.shanjiang.ui.CustomClipLoading loading;
    private com.app.shanjiang.mall.viewmodel.MallSaleTopPageViewModel mViewModel;
    /**
     * Pending-change bits, read and written under synchronized(this) and named in the flag mapping
     * at the end; the -1 start value is overwritten with 0x8 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout mboundView0;

    public FragmentSaleTopBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for the goods list and 1 for the included layout, as
        // onFieldChange dispatches them.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyLayout = (com.app.shanjiang.databinding.EmptyListViewBinding) bindings[2];
        setContainedBinding(this.emptyLayout);
        this.goodsRecycler = (android.support.v7.widget.RecyclerView) bindings[1];
        // The tag was only needed to locate the view during mapBindings, so it is cleared once the
        // view is held in a field.
        this.goodsRecycler.setTag(null);
        this.loading = (com.app.shanjiang.ui.CustomClipLoading) bindings[3];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a full first pass so the RecyclerView receives values, possibly nulls, even if no
        // view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 passes both 0xd and 0xc in executeBindings, so assigning it refreshes every
            // group.
            mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated too, because this class does not track its values.
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding is still pending while the included layout has unexecuted bindings.
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than BR.viewModel; a value of another type fails in the
        // cast.
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewModel:
                setViewModel((com.app.shanjiang.mall.viewmodel.MallSaleTopPageViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.app.shanjiang.mall.viewmodel.MallSaleTopPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x4 is in both masks, so replacing the view model, even with null, re-reads every
            // value taken from it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public com.app.shanjiang.mall.viewmodel.MallSaleTopPageViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result tells the base class to schedule a rebind; slots other than 0 and 1 are
        // ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelItems((android.databinding.ObservableList<MallGoodsInfoBean>) object, fieldId);
            case 1:
                return onChangeEmptyLayout((com.app.shanjiang.databinding.EmptyListViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelItems(android.databinding.ObservableList<MallGoodsInfoBean> ViewModelItems, int fieldId) {
        switch (fieldId) {
            // Any list change comes in as field id 0 and sets 0x1, which selects only the adapter
            // group (mask 0xd).
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeEmptyLayout(com.app.shanjiang.databinding.EmptyListViewBinding EmptyLayout, int fieldId) {
        switch (fieldId) {
            // 0x2 is tested by neither mask. It only keeps hasPendingBindings true until the next
            // pass, where executeBindingsOn(emptyLayout) runs anyway.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a change arriving mid-pass sets new bits for the
        // next pass instead of being cleared.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter.ItemViewSelector<com.app.shanjiang.mall.model.MallGoodsInfoBean> viewModelItemViews = null;
        com.app.shanjiang.mall.viewmodel.MallSaleTopPageViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter.LayoutManagers.LayoutManagerFactory viewModelGetLayoutManager = null;
        android.databinding.ObservableList<com.app.shanjiang.mall.model.MallGoodsInfoBean> viewModelItems = null;
        com.app.shanjiang.util.RecyclerViewItemClickSupport.OnItemClickListener viewModelOnItemClickListener = null;

        // 0xd = items 0x1 | viewModel 0x4 | invalidation 0x8. For example, flags 0x1 from a list
        // edit enter this block but skip the 0xc blocks.
        if ((dirtyFlags & 0xdL) != 0) {



                // A null view model leaves the selector and list null, and the adapter is then
                // bound with nothing.
                if (viewModel != null) {
                    // read viewModel.itemViews
                    viewModelItemViews = viewModel.getItemViews();
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
                // Re-points slot 0 at the current list so its edits reach onChangeViewModelItems;
                // passing null stops watching the old list.
                updateRegistration(0, viewModelItems);
        }
        // 0xc = viewModel 0x4 | invalidation 0x8; list edits alone never re-read the layout
        // manager or the listener.
        if ((dirtyFlags & 0xcL) != 0) {



                if (viewModel != null) {
                    // read viewModel.getLayoutManager()
                    viewModelGetLayoutManager = viewModel.getLayoutManager();
                    // read viewModel.onItemClickListener
                    viewModelOnItemClickListener = viewModel.onItemClickListener;
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The click listener and layout manager are applied right after being read; both are
            // null when there is no view model.
            com.app.shanjiang.bindingconfig.BindingConfig.addOnItemClick(this.goodsRecycler, viewModelOnItemClickListener);
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.goodsRecycler, viewModelGetLayoutManager);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The adapter class is named by a string, a custom class in the mall.adapter package,
            // so renaming it is not caught by the compiler. Item ids and the view holder factory
            // are passed as null.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.goodsRecycler, me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.toItemViewArg(viewModelItemViews), viewModelItems, me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.toRecyclerViewAdapterFactory("com.app.shanjiang.mall.adapter.HotGoodsAdapter"), (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        // Runs unconditionally, so the included empty-list layout always executes its pending
        // bindings with this one.
        executeBindingsOn(emptyLayout);
    }

    /**
     * The overloads without a component fall back to the default DataBindingComponent.
     */
    public static FragmentSaleTopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSaleTopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (FragmentSaleTopBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_sale_top, root,
                attachToRoot, bindingComponent);
    }

    public static FragmentSaleTopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and routes through bind, so the tag check applies here too.
     */
    public static FragmentSaleTopBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_sale_top, null, false), bindingComponent);
    }

    public static FragmentSaleTopBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSaleTopBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, including none, throws
        // before the constructor casts the views.
        if (!"layout/fragment_sale_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSaleTopBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): emptyLayout
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
