/*
 * Binds the problem-order screen to three variables: a view model, a click listener and a
 * title-bar listener. It tracks what changed as bits in mDirtyFlags. Setters and change callbacks
 * OR bits into that mask and request a rebind. executeBindings takes and clears the mask under the
 * lock, pushes only the affected values into the views, and then runs the two included bindings.
 * The view model supplies the RecyclerView's items, item layouts, layout manager, decoration and
 * item-click listener, while the listener drives the submit button and the empty-state layout.
 * Instances come from the static inflate and bind helpers for the activity_problem_order layout.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;
import com.app.shanjiang.bindingconfig.BindingConfig;
import com.app.shanjiang.listener.TitleBarListener;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.order.model.OrderListDataModel;
import com.app.shanjiang.ui.CustomClipLoading;
import com.app.shanjiang.user.viewmodel.ProblemOrderViewModel;
import com.app.shanjiang.util.RecyclerViewItemClickSupport;

import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;
import me.tatarka.bindingcollectionadapter.LayoutManagers;

public class ActivityProblemOrderBinding extends ViewDataBinding {

    /**
     * Filled in the static block; tells mapBindings which slots hold the included title_bar and
     * order_empty_view_feedback layouts.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps the refresh layout and loading view ids to slots 6 and 7, so those views are found by
     * id.
     */
    private static final SparseIntArray sViewsWithIds;
    public final OrderEmptyViewFeedbackBinding emptyLayout;
    public final TitleBarBinding includeTitleBar;
    public final CustomClipLoading loading;
    private final RelativeLayout rootLayout;
    private final FrameLayout contentFrame;
    public final RecyclerView orderRecyler;
    public final BGARefreshLayout orderRefreshLayout;
    public final Button submitBtn;
    private ProblemOrderViewModel mViewModel;
    private ViewOnClickListener mListener;
    private TitleBarListener mTitleBar;
    /**
     * Created once and reused on later passes; each rebind only swaps the listener it forwards to.
     */
    private OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;
    /**
     * Bits of pending change: 1 title bar include, 2 view-model item list, 4 empty layout include,
     * 8 listener, 16 titleBar, 32 viewModel, 64 full rebind. It starts with all bits set, and the
     * constructor's invalidateAll replaces that with 64.
     */
    private long mDirtyFlags = -1L;

    public ActivityProblemOrderBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observed local fields, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3);
        // Fills 8 slots: 0 root, 1 content frame, 2 list, 3 submit button, 4 and 5 the included
        // bindings, 6 and 7 the id-mapped views.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.emptyLayout = (OrderEmptyViewFeedbackBinding) bindings[5];
        // Links the included binding to this one as a child.
        this.setContainedBinding(this.emptyLayout);
        this.includeTitleBar = (TitleBarBinding) bindings[4];
        this.setContainedBinding(this.includeTitleBar);
        this.loading = (CustomClipLoading) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentFrame = (FrameLayout) bindings[1];
        this.contentFrame.setTag(null);
        this.orderRecyler = (RecyclerView) bindings[2];
        this.orderRecyler.setTag(null);
        this.orderRefreshLayout = (BGARefreshLayout) bindings[6];
        this.submitBtn = (Button) bindings[3];
        this.submitBtn.setTag(null);
        this.setRootTag(root);
        // Schedules the first full bind while every variable is still null.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // The mask is assigned rather than OR-ed, because 64 alone satisfies every mask tested
            // in executeBindings (72, 98, 96, 80 all contain 64).
            this.mDirtyFlags = 64L;
        }

        // The included bindings are invalidated too, so their own views are fully rebound.
        this.includeTitleBar.invalidateAll();
        this.emptyLayout.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if(this.includeTitleBar.hasPendingBindings()) {
            return true;
        } else {
            return this.emptyLayout.hasPendingBindings();
        }
    }

    /**
     * Routes a generic variable id to its typed setter and returns false for ids this layout does
     * not declare; a value of the wrong type fails the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case BR.listener:
                this.setListener((ViewOnClickListener) variable);
                break;
            case BR.titleBar:
                this.setTitleBar((TitleBarListener) variable);
                break;
            case BR.viewModel:
                this.setViewModel((ProblemOrderViewModel) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    /**
     * Bit 8 makes the next pass rebind both the submit button and the empty layout's listener.
     */
    public void setListener(ViewOnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public ViewOnClickListener getListener() {
        return this.mListener;
    }

    /**
     * Bit 16 makes the next pass hand this listener to the included title bar.
     */
    public void setTitleBar(TitleBarListener TitleBar) {
        this.mTitleBar = TitleBar;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(BR.titleBar);
        super.requestRebind();
    }

    public TitleBarListener getTitleBar() {
        return this.mTitleBar;
    }

    /**
     * Bit 32 covers both the adapter and the layout manager, decoration and item-click settings.
     */
    public void setViewModel(ProblemOrderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public ProblemOrderViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Dispatches a change from an observed field by its local id (0 title bar, 1 item list, 2
     * empty layout); a true result means this binding needs a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeIncludeTitleBar((TitleBarBinding) object, fieldId);
            case 1:
                return this.onChangeViewModelItems((ObservableList) object, fieldId);
            case 2:
                return this.onChangeEmptyLayout((OrderEmptyViewFeedbackBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 sets bit 1; any other id returns false.
     */
    private boolean onChangeIncludeTitleBar(TitleBarBinding IncludeTitleBar, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                }

                return true;
            default:
                return false;
        }
    }

    /**
     * A list change sets bit 2, which reaches only the adapter step (mask 98, not 96), so
     * setAdapter reruns without resetting the layout manager or decoration.
     */
    private boolean onChangeViewModelItems(ObservableList<OrderListDataModel> ViewModelItems, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 2L;
                }

                return true;
            default:
                return false;
        }
    }

    /**
     * Same pattern as above, using bit 4.
     */
    private boolean onChangeEmptyLayout(OrderEmptyViewFeedbackBinding EmptyLayout, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 4L;
                }

                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        // The mask is copied and cleared under the lock, so changes arriving during this pass set
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ViewOnClickListener Listener = this.mListener;
        RecyclerView.ItemDecoration ViewModelItemDecoration = null;
        TitleBarListener TitleBar = this.mTitleBar;
        LayoutManagers.LayoutManagerFactory ViewModelLayoutManager = null;
        RecyclerViewItemClickSupport.OnItemClickListener ViewModelOnItemClickListener = null;
        OnClickListenerImpl ListenerOnClickAndroidViewViewOnClickListener = null;
        ProblemOrderViewModel ViewModel = this.mViewModel;
        ItemViewSelector<OrderListDataModel> ViewModelItemViews = null;
        ObservableList<OrderListDataModel> ViewModelItems = null;

        // 72 is 64|8, a full rebind or a listener change. With a null listener the local stays
        // null, so the button's click listener is set to null below.
        if((dirtyFlags & 72L) != 0L && Listener != null) {
            if(this.mListenerOnClickAndroidViewViewOnClickListener == null) {
                this.mListenerOnClickAndroidViewViewOnClickListener = new ActivityProblemOrderBinding.OnClickListenerImpl();
            }

            ListenerOnClickAndroidViewViewOnClickListener = this.mListenerOnClickAndroidViewViewOnClickListener.setValue(Listener);
        }

        // 98 is 64|32|2. For example, a list mutation sets only bit 2: 2 & 98 is nonzero but 2 &
        // 96 is zero, so only the adapter step runs.
        if((dirtyFlags & 98L) != 0L) {
            if(ViewModel != null) {
                ViewModelItemViews = ViewModel.getItemViews();
                ViewModelItems = ViewModel.getItems();
            }

            // Points observation slot 1 at the current item list so its changes reach
            // onChangeViewModelItems; this runs even when the list is null.
            this.updateRegistration(1, ViewModelItems);
            // 96 is 64|32, so these settings are read only on a new view model or a full rebind.
            if((dirtyFlags & 96L) != 0L && ViewModel != null) {
                ViewModelLayoutManager = ViewModel.getLayoutManager();
                ViewModelOnItemClickListener = ViewModel.onItemClickListener;
                ViewModelItemDecoration = ViewModel.getItemDecoration();
            }
        }

        if((dirtyFlags & 72L) != 0L) {
            // The empty layout gets the app listener directly, while the button gets the platform
            // wrapper.
            this.emptyLayout.setListener(Listener);
            this.submitBtn.setOnClickListener(ListenerOnClickAndroidViewViewOnClickListener);
        }

        // 80 is 64|16.
        if((dirtyFlags & 80L) != 0L) {
            this.includeTitleBar.setTitleBar(TitleBar);
        }

        if((dirtyFlags & 96L) != 0L) {
            BindingConfig.addItemDecoration(this.orderRecyler, ViewModelItemDecoration);
            BindingConfig.addOnItemClick(this.orderRecyler, ViewModelOnItemClickListener);
            BindingRecyclerViewAdapters.setLayoutManager(this.orderRecyler, ViewModelLayoutManager);
        }

        if((dirtyFlags & 98L) != 0L) {
            // The adapter class is named by string and built by the library factory, fed with the
            // view model's item views and list; no stable ids or custom view-holder factory are
            // given.
            BindingRecyclerViewAdapters.setAdapter(this.orderRecyler, BindingCollectionAdapters.toItemViewArg(ViewModelItemViews), ViewModelItems, BindingRecyclerViewAdapters.toRecyclerViewAdapterFactory("com.app.shanjiang.order.adapter.ProblemOrderListAdapter"), (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }

        // The included bindings run last, after their variables were set above, so they see the
        // new values in this same pass.
        this.executeBindingsOn(this.includeTitleBar);
        this.executeBindingsOn(this.emptyLayout);
    }

    public static ActivityProblemOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a parent, DataBindingUtil inflates and creates the binding; the parentless variants
     * below inflate without a parent and go through bind.
     */
    public static ActivityProblemOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityProblemOrderBinding) DataBindingUtil.inflate(inflater, R.layout.activity_problem_order, root, attachToRoot, bindingComponent);
    }

    public static ActivityProblemOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProblemOrderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_problem_order, null, false), bindingComponent);
    }

    public static ActivityProblemOrderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProblemOrderBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag records which layout the view came from, so a view from any other layout
        // fails here before being split into slots.
        if(!"layout/activity_problem_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityProblemOrderBinding(bindingComponent, view);
        }
    }

    static {
        // The 8 matches the slot count passed to mapBindings.
        IncludedLayouts includedLayouts = new IncludedLayouts(8);
        // The empty-feedback layout is included in slot 1, the content frame, and its binding
        // lands in slot 5.
        includedLayouts.setIncludes(1, new String[]{"order_empty_view_feedback"}, new int[]{5}, new int[]{R.layout.order_empty_view_feedback});
        // The title bar is included directly in the root (slot 0) and lands in slot 4.
        includedLayouts.setIncludes(0, new String[]{"title_bar"}, new int[]{4}, new int[]{R.layout.title_bar});
        sIncludes = includedLayouts;
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.order_refresh_Layout, 6);
        viewsWithIds.put(R.id.loading, 7);
        sViewsWithIds = viewsWithIds;
    }

    /**
     * Adapts the app's ViewOnClickListener to the View.OnClickListener the submit button needs.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ViewOnClickListener value;

        public ActivityProblemOrderBinding.OnClickListenerImpl setValue(ViewOnClickListener value) {
            this.value = value;
            // Returning null for a null target lets the caller clear the button's listener instead
            // of installing a wrapper whose onClick would fail.
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }
}
