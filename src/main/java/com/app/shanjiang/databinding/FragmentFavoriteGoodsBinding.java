/*
 * Binds the liked goods fragment to a FavoriteGoodsViewModel. The constructor maps the root
 * FrameLayout, the RecyclerView, the included empty-list binding and the loading view.
 * setViewModel stores the model, raises bit 1 and requests a rebind. executeBindings then installs
 * the view model's click and long-click listeners, its layout manager and an adapter built over
 * its item views and items, and finally runs the empty include's pending work. This binding
 * registers no observers, so these RecyclerView calls rerun only on setViewModel or invalidateAll.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;
import com.app.shanjiang.bindingconfig.BindingConfig;
import com.app.shanjiang.ui.CustomClipLoading;
import com.app.shanjiang.user.viewmodel.FavoriteGoodsViewModel;

import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;

/**
 * Binds fragment_favorite_goods: the liked goods RecyclerView (a FavoriteGoodsAdapter over the
 * view model's items, with its clicks and long clicks), the included empty view and the loading
 * view. Dirty bits: 1 viewModel, 2 full rebind.
 */
public class FragmentFavoriteGoodsBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Declares empty_list_view in slot 2, inside the root view 0, with 4 slots in all.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"empty_list_view"}, new int[]{2}, new int[]{R.layout.empty_list_view});
        sViewsWithIds = new SparseIntArray();
        // The loading view is found by id into slot 3; it has no expressions, so executeBindings
        // never touches it.
        sViewsWithIds.put(R.id.loading, 3);
    }

    // views
    private final FrameLayout mboundView0;
    public final RecyclerView goodsRecyler;
    public final EmptyListViewBinding emptyLayoutInclude;
    public final CustomClipLoading loading;
    // variables
    private FavoriteGoodsViewModel mViewModel;

    /**
     * All bits stay set until invalidateAll in the constructor leaves bit 2.
     */
    private long mDirtyFlags = -1L;

    public FragmentFavoriteGoodsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The slot numbers must match the include and id tables, because the casts below rely on
        // them.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.goodsRecyler = (RecyclerView) bindings[1];
        this.goodsRecyler.setTag(null);
        this.emptyLayoutInclude = (EmptyListViewBinding) bindings[2];
        setContainedBinding(this.emptyLayoutInclude);
        this.loading = (CustomClipLoading) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // A full rebind also invalidates the empty include, so it rebinds in the same pass.
        emptyLayoutInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding also counts as pending when the empty include has unapplied work.
        return emptyLayoutInclude.hasPendingBindings();
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.viewModel:
                setViewModel((FavoriteGoodsViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * The view model is not registered for observation, so later changes inside it show only after
     * another setViewModel or invalidateAll.
     */
    public void setViewModel(FavoriteGoodsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public FavoriteGoodsViewModel getViewModel() {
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
        FavoriteGoodsViewModel viewModel = mViewModel;
        // 0x3 matches bit 1 or the full-rebind bit 2. A null view model skips every RecyclerView
        // call, so the list keeps whatever was bound before.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            BindingConfig.addOnItemClick(this.goodsRecyler, viewModel.onItemClickListener);
            BindingConfig.addOnItemClick(this.goodsRecyler, viewModel.onItemLongClickListener);
            BindingRecyclerViewAdapters.setLayoutManager(this.goodsRecyler, viewModel.getLayoutManager());
            // The adapter class is named by string and created through the factory, with null item
            // ids and view holder factory. Example: after setViewModel(vm) the flags are 1, 1 & 3
            // = 1, so the layout manager and adapter are rebuilt from vm.
            BindingRecyclerViewAdapters.setAdapter(this.goodsRecyler, BindingCollectionAdapters.toItemViewArg(viewModel.getItemViews()),
                    viewModel.getItems(), BindingRecyclerViewAdapters.toRecyclerViewAdapterFactory("com.app.shanjiang.user.adapter.FavoriteGoodsAdapter"),
                    (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // The empty include's pending work runs on every pass, whatever the flags hold.
        executeBindingsOn(emptyLayoutInclude);
    }

    public static FragmentFavoriteGoodsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted; any other view, including one
        // with no tag, throws.
        if (!"layout/fragment_favorite_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFavoriteGoodsBinding(bindingComponent, view);
    }
}
