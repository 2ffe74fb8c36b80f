/*
 * Binds the message-center layout, a scroll view holding an included title bar and a RecyclerView,
 * to a MessageCenterViewModel. Setters and change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits, pushes view-model values
 * onto the RecyclerView, then lets the included title-bar binding run its own pass. The view
 * model's item list is observed under local field id 1, so edits to that list re-run only the
 * adapter step. Instances come from the static inflate and bind methods, which require the root
 * view's layout tag.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;
import com.app.shanjiang.bindingconfig.BindingConfig;
import com.app.shanjiang.user.model.MessageTypeResponce;
import com.app.shanjiang.user.viewmodel.MessageCenterViewModel;
import com.app.shanjiang.util.RecyclerViewItemClickSupport;

import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;
import me.tatarka.bindingcollectionadapter.LayoutManagers;

public class ActivityMessageCenterBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout content;
    public final RecyclerView messageTypeRecylerview;
    public final TitleBarBinding titleBarLayoutIc;
    /**
     * Bits of pending work: 1 means the title bar changed, 2 the item list changed, 4 the view
     * model was replaced and 8 a full invalidation. Starting at -1 marks every bit dirty before
     * the first pass.
     */
    private long mDirtyFlags = -1;
    private MessageCenterViewModel mViewModel;
    private final ScrollView mboundView0;
    private final LinearLayout mboundView1;

    public ActivityMessageCenterBinding(DataBindingComponent component, View root) {
        // The 2 reserves two observable slots: 0 for the included title bar and 1 for the view
        // model's item list, matching onFieldChange.
        super(component, root, 2);
        // mapBindings fills five slots from root: 0 scroll view, 1 linear layout, 2 RecyclerView,
        // 3 included title bar (from sIncludes) and 4 the content frame found by id.
        Object[] bindings = mapBindings(component, root, 5, sIncludes, sViewsWithIds);
        this.content = (FrameLayout) bindings[4];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.messageTypeRecylerview = (RecyclerView) bindings[2];
        this.messageTypeRecylerview.setTag(null);
        this.titleBarLayoutIc = (TitleBarBinding) bindings[3];
        // Registers the included binding as a child so its changes reach onFieldChange slot 0.
        setContainedBinding(this.titleBarLayoutIc);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The view in slot 1 contains one title_bar include, stored in slot 3.
        sIncludes.setIncludes(1, new String[]{"title_bar"}, new int[]{3}, new int[]{R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 4);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 8 alone falls inside both the 14 and 12 masks, so the
            // next pass redoes every step.
            this.mDirtyFlags = 8;
        }
        // The included title bar keeps its own flags, so it is invalidated separately.
        this.titleBarLayoutIc.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar also counts as pending here.
        return this.titleBarLayoutIc.hasPendingBindings();
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.viewModel:
                setViewModel((MessageCenterViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setViewModel(MessageCenterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 4 falls inside both masks in executeBindings, so a new view model reapplies
            // decoration, click listener, layout manager and adapter.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public MessageCenterViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitleBarLayoutIc((TitleBarBinding) object, fieldId);
            case 1:
                return onChangeViewModelItems((ObservableList) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitleBarLayoutIc(TitleBarBinding TitleBarLayoutIc, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 marks the list dirty; any other id returns false and schedules nothing.
     */
    private boolean onChangeViewModelItems(ObservableList<MessageTypeResponce> ViewModelItems, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and resets under the lock, so changes that arrive during the pass set fresh
            // bits for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MessageCenterViewModel viewModel = this.mViewModel;
        ItemViewSelector<MessageTypeResponce> viewModelItemViews = null;
        ObservableList viewModelItems = null;
        LayoutManagers.LayoutManagerFactory viewModelGetLayoutManager = null;
        RecyclerView.ItemDecoration viewModelGetItemDecoration = null;
        RecyclerViewItemClickSupport.OnItemClickListener viewModelOnItemClickListener = null;
        // Mask 14 = 2|4|8: the item list or the view model changed, or everything was invalidated.
        if ((14 & dirtyFlags) != 0) {
            if (viewModel != null) {
                viewModelItemViews = viewModel.getItemViews();
                viewModelItems = viewModel.getItems();
            }
            // Moves the list observation to the current list, or drops it when the view model is
            // null; later list changes then arrive through onChangeViewModelItems.
            updateRegistration(1, viewModelItems);
            // Mask 12 = 4|8 leaves out bit 2, so a list change alone leaves these three values
            // null.
            if ((12 & dirtyFlags) != 0 && viewModel != null) {
                viewModelGetLayoutManager = viewModel.getLayoutManager();
                viewModelOnItemClickListener = viewModel.onItemClickListener;
                viewModelGetItemDecoration = viewModel.getItemDecoration();
            }
        }
        // Example: after only a list edit dirtyFlags is 2, and 12 & 2 is 0, so this block is
        // skipped and only the adapter is reset below.
        if ((12 & dirtyFlags) != 0) {
            BindingConfig.addItemDecoration(this.messageTypeRecylerview, viewModelGetItemDecoration);
            BindingConfig.addOnItemClick(this.messageTypeRecylerview, viewModelOnItemClickListener);
            BindingRecyclerViewAdapters.setLayoutManager(this.messageTypeRecylerview, viewModelGetLayoutManager);
        }
        if ((14 & dirtyFlags) != 0) {
            // Passes the item list and item-view selector with the default adapter class name and
            // no item-id or view-holder factory; with a null view model both list and selector are
            // null.
            BindingRecyclerViewAdapters.setAdapter(this.messageTypeRecylerview, BindingCollectionAdapters.toItemViewArg(viewModelItemViews), viewModelItems, BindingRecyclerViewAdapters.toRecyclerViewAdapterFactory("me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter"), (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // Runs the included title bar's pending bindings after this layout's own.
        executeBindingsOn(this.titleBarLayoutIc);
    }

    public static ActivityMessageCenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMessageCenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMessageCenterBinding) DataBindingUtil.inflate(inflater, R.layout.activity_message_center, root, attachToRoot, bindingComponent);
    }

    public static ActivityMessageCenterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMessageCenterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_message_center, null, false), bindingComponent);
    }

    public static ActivityMessageCenterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMessageCenterBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view, including one with a
        // null tag, throws.
        if ("layout/activity_message_center_0".equals(view.getTag())) {
            return new ActivityMessageCenterBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
