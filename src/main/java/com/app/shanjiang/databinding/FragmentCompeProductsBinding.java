package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;
import com.app.shanjiang.bindingconfig.BindingConfig;
import com.app.shanjiang.fashionshop.adapter.BindingAdapterItem;
import com.app.shanjiang.fashionshop.viewmodel.CompeProductsViewModel;
import com.app.shanjiang.listener.TitleBarListener;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.ui.CustomClipLoading;

import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;
import me.tatarka.bindingcollectionadapter.LayoutManagers;

/**
 * Binding for fragment_compe_products. The root is index 0, the RecyclerView is 1, the
 * floating_action include is 2, the refresh layout is 3 and the loading view is 4. These slots are
 * why mapBindings is sized 5.
 */
public class FragmentCompeProductsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    public final RecyclerView compeProductsRv;

    public final FloatingActionBinding floatingActionIc;

    /**
     * Dirty bits: 0x1 is the include, 0x2 is viewModel.items, 0x4 is listener, 0x10 is viewModel
     * and 0x20 is full invalidation. Starting at -1 marks everything dirty until the constructor's
     * invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private ViewOnClickListener mListener;
    @Nullable
    private TitleBarListener mTitleBar;
    @Nullable
    private CompeProductsViewModel mViewModel;

    public final CustomClipLoading loading;

    private final RelativeLayout mboundView0;

    public final BGARefreshLayout swipeRefreshLayout;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Index 0 is the root that hosts the include, and slot 2 receives its binding.
        sIncludes.setIncludes(0, new String[] {"floating_action"}, new int[] {2}, new int[] {R.layout.floating_action});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_Layout, 3);
        sViewsWithIds.put(R.id.loading, 4);
    }

    public FragmentCompeProductsBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves the two observed local fields used in onFieldChange: 0 is the include and
        // 1 is the items list.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.compeProductsRv = (RecyclerView) bindings[1];
        // Clears the tag used to locate the view during mapping, so the view's tag is free for
        // other uses.
        this.compeProductsRv.setTag(null);
        this.floatingActionIc = (FloatingActionBinding) bindings[2];
        // Registers the include as a child, so its changes and pending state reach this binding.
        setContainedBinding(this.floatingActionIc);
        this.loading = (CustomClipLoading) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swipeRefreshLayout = (BGARefreshLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 falls inside every mask in executeBindings, so the next pass rebinds
                // everything.
                mDirtyFlags = 0x20L;
        }
        // Invalidates the include too, so it also does a full pass.
        floatingActionIc.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The include's pending work counts as well. Either source makes this return true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (floatingActionIc.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, so the caller can tell the variable is not part of this
        // layout.
        switch (variableId) {
            case BR.listener :
                setListener((ViewOnClickListener) variable);
                break;
            case BR.titleBar :
                setTitleBar((TitleBarListener) variable);
                break;
            case BR.viewModel :
                setViewModel((CompeProductsViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setListener(@Nullable ViewOnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // 0x4 only passes the 0x24 mask, so only the floating-action listener is rebound.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Nullable
    public ViewOnClickListener getListener() {
        return mListener;
    }

    public void setTitleBar(@Nullable TitleBarListener TitleBar) {
        // executeBindings never reads this value, so no dirty bit or rebind follows.
        this.mTitleBar = TitleBar;
    }
    @Nullable
    public TitleBarListener getTitleBar() {
        return mTitleBar;
    }

    public void setViewModel(@Nullable CompeProductsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 passes 0x32 and 0x30 but not 0x24. The list, layout manager and decoration are
            // rebound, and the listener is not.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public CompeProductsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids not handled here return false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeFloatingActionIc((FloatingActionBinding) object, fieldId);
            case 1 :
                return onChangeViewModelItems((ObservableList<BindingAdapterItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFloatingActionIc(FloatingActionBinding FloatingActionIc, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the binding dirty. Other field ids are ignored.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelItems(ObservableList<BindingAdapterItem> ViewModelItems, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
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
        synchronized(this) {
            // The flags are copied and cleared under the lock. Changes arriving during this pass
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewOnClickListener listener = mListener;
        ItemViewSelector<BindingAdapterItem> viewModelItemViews = null;
        LayoutManagers.LayoutManagerFactory ViewModelLayoutManager = null;
        CompeProductsViewModel viewModel = mViewModel;
        ObservableList<BindingAdapterItem> viewModelItems = null;
        RecyclerView.ItemDecoration viewModelItemDecoration = null;

        if ((dirtyFlags & 0x32L) != 0) {



                // A null viewModel leaves the views and items null, and null is still passed to
                // the setters below.
                if (viewModel != null) {
                    // read viewModel.itemViews
                    viewModelItemViews = viewModel.getItemViews();
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
                // Moves the list observer to the current items. Later list changes then set 0x2
                // and rebind through onChangeViewModelItems.
                updateRegistration(1, viewModelItems);


                // Example: an items-only change is 0x2. 0x2 & 0x30 is 0, so the layout manager and
                // decoration are not re-read or reapplied.
                if ((dirtyFlags & 0x30L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.layoutManager
                        ViewModelLayoutManager = viewModel.getLayoutManager();
                        // read viewModel.itemDecoration
                        viewModelItemDecoration = viewModel.getItemDecoration();
                    }
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            BindingConfig.addItemDecoration(this.compeProductsRv, viewModelItemDecoration);
            BindingRecyclerViewAdapters.setLayoutManager(this.compeProductsRv, ViewModelLayoutManager);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The adapter class is named by a string, so renaming it is not caught at compile
            // time.
            BindingRecyclerViewAdapters.setAdapter(this.compeProductsRv, BindingCollectionAdapters.toItemViewArg(viewModelItemViews), viewModelItems, BindingRecyclerViewAdapters.toRecyclerViewAdapterFactory("com.app.shanjiang.fashionshop.adapter.CompeProductsAdapter"), (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            this.floatingActionIc.setListener(listener);
        }
        // Runs every pass, so the include flushes its own pending bindings even when no bit here
        // is set.
        executeBindingsOn(floatingActionIc);
    }
    @NonNull
    public static FragmentCompeProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCompeProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentCompeProductsBinding)DataBindingUtil.<FragmentCompeProductsBinding>inflate(inflater, com.app.shanjiang.R.layout.fragment_compe_products, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCompeProductsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCompeProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through the tag check in bind.
        return bind(inflater.inflate(com.app.shanjiang.R.layout.fragment_compe_products, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCompeProductsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCompeProductsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of fragment_compe_products carries this tag. Any other view, or a view
        // with no tag, throws.
        if (!"layout/fragment_compe_products_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCompeProductsBinding(bindingComponent, view);
    }
}
