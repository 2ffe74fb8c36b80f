/*
 * Binds the fragment_session_list layout to a SessionListViewModel. It connects one RecyclerView
 * to the view model's observable session list, item-view selector, layout manager, item
 * decoration, and click and long-click listeners. It has no included layouts, so all state lives
 * in mDirtyFlags and the one observable slot. setViewModel and list changes set bits and request a
 * rebind. executeBindings applies the values whose bits are set.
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
import com.app.shanjiang.user.model.SessionListResponce;

public class FragmentSessionListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * No included layouts and no id-only views, so both tables are null and mapBindings locates
     * just the tagged root and the RecyclerView.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public final android.support.v7.widget.RecyclerView sessionListRecylerview;
    private com.app.shanjiang.user.viewmodel.SessionListViewModel mViewModel;
    /**
     * Pending-change bits guarded by synchronized(this), as named in the flag mapping at the end;
     * -1 is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout mboundView0;

    public FragmentSessionListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for the session list; mapBindings fills two view slots, the
        // root and the RecyclerView.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sessionListRecylerview = (android.support.v7.widget.RecyclerView) bindings[1];
        // The tags were only used to locate these views during mapBindings and are cleared once
        // the views are stored.
        this.sessionListRecylerview.setTag(null);
        setRootTag(root);
        // Forces a full first pass so the RecyclerView is configured even before a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Here the invalidation bit is 0x4, not 0x8, since this layout has one fewer tracked
            // value; it passes both 0x7 and 0x6.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // With no included layout, pending work is just a non-zero flag set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; other ids return false, and a value of the wrong type
        // fails in the cast.
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewModel:
                setViewModel((com.app.shanjiang.user.viewmodel.SessionListViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.app.shanjiang.user.viewmodel.SessionListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // In this class the view model bit is 0x2, and it is part of both masks, 0x7 and 0x6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public com.app.shanjiang.user.viewmodel.SessionListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelItems((android.databinding.ObservableList<SessionListResponce>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelItems(android.databinding.ObservableList<SessionListResponce> ViewModelItems, int fieldId) {
        switch (fieldId) {
            // Any list change is field id 0 and sets 0x1, which only the 0x7 mask includes.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared in one locked step so updates made during the pass are kept
        // for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter.ItemViewSelector<com.app.shanjiang.user.model.SessionListResponce> viewModelItemViews = null;
        com.app.shanjiang.user.viewmodel.SessionListViewModel viewModel = mViewModel;
        android.support.v7.widget.RecyclerView.ItemDecoration viewModelGetItemDecoration = null;
        com.app.shanjiang.util.RecyclerViewItemClickSupport.OnItemLongClickListener viewModelOnItemLongClickListener = null;
        me.tatarka.bindingcollectionadapter.LayoutManagers.LayoutManagerFactory viewModelGetLayoutManager = null;
        android.databinding.ObservableList<com.app.shanjiang.user.model.SessionListResponce> viewModelItems = null;
        com.app.shanjiang.util.RecyclerViewItemClickSupport.OnItemClickListener viewModelOnItemClickListener = null;

        // 0x7 = items 0x1 | viewModel 0x2 | invalidation 0x4. A list-only change (0x1) passes here
        // but not the 0x6 test, so the decoration and listeners are not applied again for it.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model the selector and list stay null, and the adapter is given
                // a null list.
                if (viewModel != null) {
                    // read viewModel.itemViews
                    viewModelItemViews = viewModel.getItemViews();
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
                // Moves the slot 0 listener to the list just read, so its edits call
                // onChangeViewModelItems; null stops watching the previous list.
                updateRegistration(0, viewModelItems);
        }
        // 0x6 = viewModel 0x2 | invalidation 0x4, so these four values are read only on a new view
        // model or a full invalidation.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onItemLongClickListener
                    viewModelOnItemLongClickListener = viewModel.onItemLongClickListener;
                    // read viewModel.getLayoutManager()
                    viewModelGetLayoutManager = viewModel.getLayoutManager();
                    // read viewModel.onItemClickListener
                    viewModelOnItemClickListener = viewModel.onItemClickListener;
                    // read viewModel.getItemDecoration()
                    viewModelGetItemDecoration = viewModel.getItemDecoration();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Decoration, click listener, long-click listener and layout manager are applied
            // together. The long-click listener also goes through addOnItemClick, and all four are
            // null when there is no view model.
            com.app.shanjiang.bindingconfig.BindingConfig.addItemDecoration(this.sessionListRecylerview, viewModelGetItemDecoration);
            com.app.shanjiang.bindingconfig.BindingConfig.addOnItemClick(this.sessionListRecylerview, viewModelOnItemClickListener);
            com.app.shanjiang.bindingconfig.BindingConfig.addOnItemClick(this.sessionListRecylerview, viewModelOnItemLongClickListener);
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.sessionListRecylerview, viewModelGetLayoutManager);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The standard adapter class is named by a string that the compiler does not check.
            // Item ids and the view holder factory are null.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.sessionListRecylerview, me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.toItemViewArg(viewModelItemViews), viewModelItems, me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.toRecyclerViewAdapterFactory("me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter"), (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
    }

    /**
     * Overloads without a component use the default DataBindingComponent.
     */
    public static FragmentSessionListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSessionListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (FragmentSessionListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_session_list, root,
                attachToRoot, bindingComponent);
    }

    public static FragmentSessionListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and passes the result through bind, so the tag check still applies.
     */
    public static FragmentSessionListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_session_list, null, false), bindingComponent);
    }

    public static FragmentSessionListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSessionListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root not tagged for fragment_session_list, including an untagged one, before
        // the constructor casts its views.
        if (!"layout/fragment_session_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSessionListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
