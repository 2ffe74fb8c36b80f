/*
 * Binds the fragment_return_goods layout to a ReturnGoodsViewModel. It wires the layout's
 * RecyclerView to the view model's item list, item-view selector, layout manager and click
 * listener, and it forwards binding work to the included empty-message layout. Changes arrive
 * through setViewModel or through the observable item list. Each one ORs a bit into mDirtyFlags
 * and asks for a rebind. executeBindings then takes and clears those bits under the object lock
 * and pushes only the groups of values whose bits are set. The static inflate and bind methods are
 * the entry points, and bind checks the root view's tag before building anything.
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
import com.app.shanjiang.user.model.ReturnOrderMessageBean;

public class FragmentReturnGoodsBinding extends ViewDataBinding {

    /**
     * Describes the single included layout: the root (index 0) holds empty_msg_view, whose binding
     * lands in slot 2 of the four-slot array built by mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(4);
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(
                0,
                new String[]{"empty_msg_view"},
                new int[]{2},
                new int[]{com.app.shanjiang.R.layout.empty_msg_view});
        // The loading view has an id but no expressions, so it is listed here only to be found by
        // id and stored in slot 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.app.shanjiang.R.id.loading, 3);
    }

    public final com.app.shanjiang.databinding.EmptyMsgViewBinding emptyLayout;
    public final com.app.shanjiang.ui.CustomClipLoading loading;
    public final android.support.v7.widget.RecyclerView returnGoodsRecyler;
    private com.app.shanjiang.user.viewmodel.ReturnGoodsViewModel mViewModel;
    /**
     * Pending-change bits, guarded by synchronized(this); the flag mapping at the end of the class
     * names each bit. The -1 start value is replaced by 0x8 as soon as the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout mboundView0;

    public FragmentReturnGoodsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable slots: slot 0 for the item list and slot 1 for the
        // included layout, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyLayout = (com.app.shanjiang.databinding.EmptyMsgViewBinding) bindings[2];
        setContainedBinding(this.emptyLayout);
        this.loading = (com.app.shanjiang.ui.CustomClipLoading) bindings[3];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root and the RecyclerView carry tags only so mapBindings can locate them; once they
        // are held in fields the tags are cleared.
        this.mboundView0.setTag(null);
        this.returnGoodsRecyler = (android.support.v7.widget.RecyclerView) bindings[1];
        this.returnGoodsRecyler.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes all values, even before any
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: 0x8 alone passes both masks in executeBindings (0xd and
            // 0xc), so every group is refreshed.
            mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated as well, because this binding only forwards to it
        // and does not track its values.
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
        // Pending work also counts if the included empty layout still has dirty bindings of its
        // own.
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; any other id returns false so the caller knows the
        // variable is not part of this layout. A value of the wrong type fails in the cast.
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewModel:
                setViewModel((com.app.shanjiang.user.viewmodel.ReturnGoodsViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.app.shanjiang.user.viewmodel.ReturnGoodsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 is in both masks of executeBindings, so a new view model, including null,
            // re-reads the list, selector, layout manager and click listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public com.app.shanjiang.user.viewmodel.ReturnGoodsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from an observed slot; a true result tells the base class to schedule a
        // rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelItems((android.databinding.ObservableList<ReturnOrderMessageBean>) object, fieldId);
            case 1:
                return onChangeEmptyLayout((com.app.shanjiang.databinding.EmptyMsgViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelItems(android.databinding.ObservableList<ReturnOrderMessageBean> ViewModelItems, int fieldId) {
        switch (fieldId) {
            // Field id 0 covers any change to the list. The 0x1 bit only drives the adapter group
            // (mask 0xd), not the layout manager or listener group.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeEmptyLayout(com.app.shanjiang.databinding.EmptyMsgViewBinding EmptyLayout, int fieldId) {
        switch (fieldId) {
            // Bit 0x2 is in neither 0xd nor 0xc, so it selects no group; it only keeps the binding
            // pending until the next pass, which calls executeBindingsOn(emptyLayout) regardless
            // of flags.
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
        // Copying and clearing under the lock means changes made during this pass set fresh bits
        // for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter.ItemViewSelector<com.app.shanjiang.user.model.ReturnOrderMessageBean> viewModelItemViews = null;
        com.app.shanjiang.user.viewmodel.ReturnGoodsViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter.LayoutManagers.LayoutManagerFactory viewModelGetLayoutManager = null;
        android.databinding.ObservableList<com.app.shanjiang.user.model.ReturnOrderMessageBean> viewModelItems = null;
        com.app.shanjiang.util.RecyclerViewItemClickSupport.OnItemClickListener viewModelOnItemClickListener = null;

        // 0xd is items (0x1), viewModel (0x4) or full invalidation (0x8). For example, an item
        // added to the list gives 0x1, which passes here but fails the 0xc test below.
        if ((dirtyFlags & 0xdL) != 0) {



                // With a null view model both values stay null, and the adapter below is given a
                // null list.
                if (viewModel != null) {
                    // read viewModel.itemViews
                    viewModelItemViews = viewModel.getItemViews();
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
                // Moves the listener in slot 0 onto the list just read, so later edits to it reach
                // onChangeViewModelItems; a null list leaves the slot unwatched.
                updateRegistration(0, viewModelItems);
        }
        // 0xc is viewModel (0x4) or invalidation (0x8), so the layout manager and listener are
        // read again only when the view model is replaced.
        if ((dirtyFlags & 0xcL) != 0) {



                if (viewModel != null) {
                    // read viewModel.getLayoutManager()
                    viewModelGetLayoutManager = viewModel.getLayoutManager();
                    // read viewModel.onItemClickListener
                    viewModelOnItemClickListener = viewModel.onItemClickListener;
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With a null view model both the click listener and the layout manager are passed as
            // null.
            com.app.shanjiang.bindingconfig.BindingConfig.addOnItemClick(this.returnGoodsRecyler, viewModelOnItemClickListener);
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.returnGoodsRecyler, viewModelGetLayoutManager);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Rebinds the adapter from the selector and the list. The adapter class is given as a
            // string, so the compiler does not check the name, and item ids and the view holder
            // factory are left null.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.returnGoodsRecyler, me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.toItemViewArg(viewModelItemViews), viewModelItems, me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.toRecyclerViewAdapterFactory("me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter"), (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        // Runs on every pass whatever the flags are, so the included layout's pending bindings
        // execute together with this one.
        executeBindingsOn(emptyLayout);
    }

    /**
     * The overloads without a component use the default DataBindingComponent.
     */
    public static FragmentReturnGoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentReturnGoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (FragmentReturnGoodsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_return_goods, root,
                attachToRoot, bindingComponent);
    }

    public static FragmentReturnGoodsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and unattached, then goes through bind, so the tag check applies
     * here too.
     */
    public static FragmentReturnGoodsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_return_goods, null, false), bindingComponent);
    }

    public static FragmentReturnGoodsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentReturnGoodsBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag records which layout the view came from. A view from another layout, or one
        // with no tag, throws before any field is cast.
        if (!"layout/fragment_return_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentReturnGoodsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): emptyLayout
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
