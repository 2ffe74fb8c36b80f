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
import android.widget.FrameLayout;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;
import com.app.shanjiang.bindingconfig.BindingConfig;
import com.app.shanjiang.ui.CustomClipLoading;
import com.app.shanjiang.user.model.CompensateMessageBean;
import com.app.shanjiang.user.viewmodel.CompensateMessageViewModel;
import com.app.shanjiang.util.RecyclerViewItemClickSupport;

import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;
import me.tatarka.bindingcollectionadapter.LayoutManagers;

/**
 * Binding for fragment_compensate_message. The root is index 0, the RecyclerView is 1, the
 * empty_msg_view include is 2 and loading is 3, matching the mapBindings size of 4.
 */
public class FragmentCompensateMessageBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;


    public final RecyclerView compensateRecyler;

    public final EmptyMsgViewBinding emptyLayout;

    /**
     * Dirty bits: 0x1 is viewModel.items, 0x2 is the empty include, 0x4 is viewModel and 0x8 is
     * full invalidation. Starting at -1 marks everything dirty until the constructor resets it to
     * 0x8.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private CompensateMessageViewModel mViewModel;
    public final CustomClipLoading loading;

    private final FrameLayout mboundView0;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"empty_msg_view"}, new int[] {2}, new int[] {R.layout.empty_msg_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loading, 3);
    }

    public FragmentCompensateMessageBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed local fields: 0 is the items list and 1 is the include. This is the reverse
        // of the order in the products binding.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.compensateRecyler = (RecyclerView) bindings[1];
        this.compensateRecyler.setTag(null);
        this.emptyLayout = (EmptyMsgViewBinding) bindings[2];
        setContainedBinding(this.emptyLayout);
        this.loading = (CustomClipLoading) bindings[3];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both masks below (0xd and 0xc), so the next pass rebinds all views.
                mDirtyFlags = 0x8L;
        }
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
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewModel :
                setViewModel((CompensateMessageViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CompensateMessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 passes 0xd and 0xc, so the list, click listener and layout manager are all
            // rebound.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public CompensateMessageViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only two local fields are observed. Other ids return false and schedule nothing.
                return onChangeViewModelItems((ObservableList<CompensateMessageBean>) object, fieldId);
            case 1 :
                return onChangeEmptyLayout((com.app.shanjiang.databinding.EmptyMsgViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(ObservableList<CompensateMessageBean> ViewModelItems, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEmptyLayout(EmptyMsgViewBinding EmptyLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // 0x2 matches no mask in executeBindings. This change is carried out only by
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
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set during this pass survive for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemViewSelector<CompensateMessageBean> viewModelItemViews = null;
        LayoutManagers.LayoutManagerFactory viewModelLayoutManager = null;
        CompensateMessageViewModel viewModel = mViewModel;
        RecyclerViewItemClickSupport.OnItemClickListener viewModelOnItemClickListener = null;
        ObservableList<CompensateMessageBean> viewModelItems = null;

        // 0xd is 0x8, 0x4 and 0x1. An items-only change (0x1) reaches here and resets the adapter
        // only.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.itemViews
                    viewModelItemViews = viewModel.getItemViews();
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
                // Re-targets the list observer. A null list detaches it from the previous one.
                updateRegistration(0, viewModelItems);


                // Example: 0x1 & 0xc is 0, so a list change leaves the click listener and layout
                // manager untouched.
                if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.layoutManager
                        viewModelLayoutManager = viewModel.getLayoutManager();
                        // read viewModel.onItemClickListener
                        viewModelOnItemClickListener = viewModel.onItemClickListener;
                    }
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            BindingConfig.addOnItemClick(this.compensateRecyler, viewModelOnItemClickListener);
            BindingRecyclerViewAdapters.setLayoutManager(this.compensateRecyler, viewModelLayoutManager);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The stock adapter class is named by a string here, so a typo or rename fails only at
            // runtime.
            BindingRecyclerViewAdapters.setAdapter(this.compensateRecyler, BindingCollectionAdapters.toItemViewArg(viewModelItemViews), viewModelItems, BindingRecyclerViewAdapters.toRecyclerViewAdapterFactory("me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter"), (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // Always flushes the include's pending bindings, including ones flagged only by 0x2.
        executeBindingsOn(emptyLayout);
    }
    @NonNull
    public static FragmentCompensateMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCompensateMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentCompensateMessageBinding)DataBindingUtil.<FragmentCompensateMessageBinding>inflate(inflater, com.app.shanjiang.R.layout.fragment_compensate_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCompensateMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCompensateMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.app.shanjiang.R.layout.fragment_compensate_message, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCompensateMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCompensateMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of fragment_compensate_message carries this tag. Any other view throws
        // before construction.
        if (!"layout/fragment_compensate_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCompensateMessageBinding(bindingComponent, view);
    }
}
