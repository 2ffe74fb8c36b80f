/*
 * Binds the logistics fragment to a LogisticsViewModel and keeps it in step with the view model's
 * observable items list. executeBindings reads the item views and items, registers the list in
 * observed slot 0, installs the item click listener and layout manager, and then sets an adapter
 * over the list. A change in the list comes back through onFieldChange as slot 0, sets bit 1 and
 * schedules a rebind that redoes only the adapter work. A new view model sets bit 4 and redoes
 * everything. Invalidation and the pending check also cover the included empty-message binding.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;
import com.app.shanjiang.bindingconfig.BindingConfig;
import com.app.shanjiang.ui.CustomClipLoading;
import com.app.shanjiang.user.model.LogisticsBean;
import com.app.shanjiang.user.viewmodel.LogisticsViewModel;
import com.app.shanjiang.util.RecyclerViewItemClickSupport;

import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;
import me.tatarka.bindingcollectionadapter.LayoutManagers;

/**
 * Binds fragment_logistics to a LogisticsViewModel: the RecyclerView fed from its items, the
 * included empty-message layout and the loading view. Dirty bits: 1 = viewModel.items changed,
 * 2 = the empty include changed, 4 = a new view model, 8 = full invalidation.
 */
public class FragmentLogisticsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final EmptyMsgViewBinding emptyLayout;
    public final CustomClipLoading loading;
    public final RecyclerView logisticsRecyler;
    private final FrameLayout mboundView0;
    private LogisticsViewModel mViewModel;
    private long mDirtyFlags = -1;

    static {
        // Declares empty_msg_view in slot 2, inside the root view 0, with 4 slots in all; the
        // loading view is found by id into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"empty_msg_view"}, new int[]{2}, new int[]{R.layout.empty_msg_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading, 3);
    }

    public FragmentLogisticsBinding(DataBindingComponent component, View root) {
        // Two observed slots: 0 is viewModel.items and 1 is the included emptyLayout.
        super(component, root, 2);
        // Fills the 4 slots from the tables above; the casts below depend on their numbering.
        Object[] bindings = mapBindings(component, root, 4, sIncludes, sViewsWithIds);
        this.emptyLayout = (EmptyMsgViewBinding) bindings[2];
        setContainedBinding(this.emptyLayout);
        this.loading = (CustomClipLoading) bindings[3];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.logisticsRecyler = (RecyclerView) bindings[1];
        this.logisticsRecyler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only bit 8 remains, and every mask in executeBindings contains it, so everything is
            // redone.
            this.mDirtyFlags = 8;
        }
        this.emptyLayout.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding also counts as pending while the empty-message include has unapplied work.
        return this.emptyLayout.hasPendingBindings();
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.viewModel:
                setViewModel((LogisticsViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setViewModel(LogisticsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 4 is in both masks, 0xd and 0xc, so a new view model rebinds the adapter, the
            // listener and the layout manager.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public LogisticsViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slots 0 and 1 are known, and only whole-object changes (BR._all) count; anything
        // else is ignored, and false tells the caller no rebind is needed.
        if (localFieldId > 1 || fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Slot 0 sets bit 1 and slot 1 sets bit 2. Bit 2 is in neither mask of
            // executeBindings; it only leaves the binding pending, and executeBindingsOn then
            // rebinds the include.
            this.mDirtyFlags |= localFieldId == 0 ? 1 : 2;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LogisticsViewModel viewModel = this.mViewModel;
        // All four values stay null unless the view model is present and their bits are set, and
        // the nulls are still passed on below.
        ItemViewSelector<LogisticsBean> viewModelItemViews = null;
        ObservableList<LogisticsBean> viewModelItems = null;
        LayoutManagers.LayoutManagerFactory viewModelGetLayoutManager = null;
        RecyclerViewItemClickSupport.OnItemClickListener viewModelOnItemClickListener = null;
        // 0xd = items, view model or full invalidation: the adapter follows the current list.
        if ((dirtyFlags & 0xd) != 0) {
            if (viewModel != null) {
                viewModelItemViews = viewModel.getItemViews();
                viewModelItems = viewModel.getItems();
            }
            // Re-registers slot 0 on the current list, replacing any earlier registration, so
            // changes keep arriving after the list object is swapped; with a null view model it
            // passes null.
            updateRegistration(0, viewModelItems);
        }
        // 0xc = view model or full invalidation: listener and layout manager.
        if ((dirtyFlags & 0xc) != 0) {
            // With a null view model, null listener and layout manager values are still handed to
            // the helpers below.
            if (viewModel != null) {
                viewModelGetLayoutManager = viewModel.getLayoutManager();
                viewModelOnItemClickListener = viewModel.onItemClickListener;
            }
            BindingConfig.addOnItemClick(this.logisticsRecyler, viewModelOnItemClickListener);
            BindingRecyclerViewAdapters.setLayoutManager(this.logisticsRecyler, viewModelGetLayoutManager);
        }
        // Repeats the 0xd test so the adapter is set after the layout manager step. Example: a
        // list change gives flags 1; 1 & 0xd = 1 redoes the registration and the adapter, while 1
        // & 0xc = 0 keeps the listener and layout manager.
        if ((dirtyFlags & 0xd) != 0) {
            // Uses the library's plain BindingRecyclerViewAdapter, named by string, with null item
            // ids and view holder factory.
            BindingRecyclerViewAdapters.setAdapter(this.logisticsRecyler, BindingCollectionAdapters.toItemViewArg(viewModelItemViews), viewModelItems, BindingRecyclerViewAdapters.toRecyclerViewAdapterFactory("me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter"), (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // The include's pending work runs on every pass, whatever the flags hold.
        executeBindingsOn(this.emptyLayout);
    }

    public static FragmentLogisticsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted; any other view, including one
        // with no tag, throws.
        if (!"layout/fragment_logistics_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLogisticsBinding(bindingComponent, view);
    }
}
