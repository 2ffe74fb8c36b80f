/*
 * Binds the mall classify fragment layout to a MallClassifyListViewModel. The constructor maps the
 * inflated views into fields. The view model setter sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later reads the view model and pushes its layout manager, item click
 * listener, item views and items into the RecyclerView. Changes to the observed items list come
 * back through onFieldChange as bit 0x1, so the next pass sets the adapter again without touching
 * the layout manager. The included empty-list binding is invalidated and executed together with
 * this one, and the static inflate and bind methods are the ways to obtain an instance.
 */
package com.app.shanjiang.databinding;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;

public class FragmentMallClassifyBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots match the view count passed to mapBindings in the constructor: root 0,
        // RecyclerView 1, included empty view 2, refresh layout 3, loading view 4.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        // The empty_list_view layout is included under the view in slot 0, and its binding object
        // is stored in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"empty_list_view"},
            new int[] {2},
            new int[] {com.app.shanjiang.R.layout.empty_list_view});
        // These views are located by id rather than by binding tag; each value is the slot the
        // view fills in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.classify_refresh_Layout, 3);
        sViewsWithIds.put(R.id.loading, 4);
    }
    public final android.support.v7.widget.RecyclerView classifyRecyler;
    public final cn.bingoogolapple.refreshlayout.BGARefreshLayout classifyRefreshLayout;
    public final com.app.shanjiang.databinding.EmptyListViewBinding emptyLayout;
    public final com.app.shanjiang.ui.CustomClipLoading loading;
    private final android.widget.FrameLayout mboundView0;
    private com.app.shanjiang.listener.ViewOnClickListener mListener;
    private com.app.shanjiang.listener.TitleBarListener mTitleBar;
    private com.app.shanjiang.mall.viewmodel.MallClassifyListViewModel mViewModel;

    public FragmentMallClassifyBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 2 is the number of observed slots: 0 for viewModel.items and 1 for the included
        // empty layout, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.classifyRecyler = (android.support.v7.widget.RecyclerView) bindings[1];
        // The tag only served to locate this view during mapBindings, so it is cleared once the
        // field holds the view.
        this.classifyRecyler.setTag(null);
        this.classifyRefreshLayout = (cn.bingoogolapple.refreshlayout.BGARefreshLayout) bindings[3];
        this.emptyLayout = (com.app.shanjiang.databinding.EmptyListViewBinding) bindings[2];
        setContainedBinding(this.emptyLayout);
        this.loading = (com.app.shanjiang.ui.CustomClipLoading) bindings[4];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This overwrites the all-ones starting value of mDirtyFlags with 0x20 and schedules the
        // first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit and lies in both masks 0x31 and 0x30, so the first
                // pass sets the click listener, layout manager and adapter even before a view
                // model exists, passing null for each.
                mDirtyFlags = 0x20L;
        }
        // The included binding keeps its own dirty flags, so it has to be invalidated separately.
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
        // Pending work in the included empty layout also counts, so this returns true while either
        // binding still has a pass to run.
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than listener, titleBar or viewModel leaves variableSet false, which tells
        // the caller this layout has no such variable.
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((com.app.shanjiang.listener.ViewOnClickListener) variable);
        }
        else if (BR.titleBar == variableId) {
            setTitleBar((com.app.shanjiang.listener.TitleBarListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.app.shanjiang.mall.viewmodel.MallClassifyListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * This only stores the reference; unlike setViewModel, it sets no dirty bit and requests no
     * rebind.
     */
    public void setListener(com.app.shanjiang.listener.ViewOnClickListener Listener) {
        this.mListener = Listener;
    }
    public com.app.shanjiang.listener.ViewOnClickListener getListener() {
        return mListener;
    }
    /**
     * As with setListener, the value is stored without marking anything dirty.
     */
    public void setTitleBar(com.app.shanjiang.listener.TitleBarListener TitleBar) {
        this.mTitleBar = TitleBar;
    }
    public com.app.shanjiang.listener.TitleBarListener getTitleBar() {
        return mTitleBar;
    }
    public void setViewModel(com.app.shanjiang.mall.viewmodel.MallClassifyListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 lies in both masks that executeBindings checks, so a new view model refreshes
            // the layout manager, click listener and adapter together.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public com.app.shanjiang.mall.viewmodel.MallClassifyListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or the constructor's count; unknown
        // slots return false and set no bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((android.databinding.ObservableList<com.app.shanjiang.mall.model.MallClassifyTransBean>) object, fieldId);
            case 1 :
                return onChangeEmptyLayout((com.app.shanjiang.databinding.EmptyListViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(android.databinding.ObservableList<com.app.shanjiang.mall.model.MallClassifyTransBean> ViewModelItems, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets bit 0x1; any other id returns false and leaves the flags
            // unchanged.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEmptyLayout(com.app.shanjiang.databinding.EmptyListViewBinding EmptyLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x2 is in neither mask of executeBindings; it only keeps
                        // hasPendingBindings true until the next pass, which calls
                        // executeBindingsOn(emptyLayout) in any case.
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
        // Copying and clearing under one lock means bits set by a setter during this pass survive
        // for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter.LayoutManagers.LayoutManagerFactory viewModelLayoutManager = null;
        me.tatarka.bindingcollectionadapter.ItemViewSelector viewModelItemViews = null;
        com.app.shanjiang.mall.viewmodel.MallClassifyListViewModel viewModel = mViewModel;
        android.databinding.ObservableList viewModelItems = null;
        com.app.shanjiang.util.RecyclerViewItemClickSupport.OnItemClickListener viewModelOnItemClickListener = null;

        // 0x31 covers full refresh 0x20, new view model 0x10 and list change 0x1. For example, a
        // list change leaves the flags at 0x1. Then 0x1 & 0x31 is nonzero, so the adapter is set
        // again, while 0x1 & 0x30 is zero, so the layout manager and click listener stay as they
        // were.
        if ((dirtyFlags & 0x31L) != 0) {



                if (viewModel != null) {
                    // read viewModel.itemViews
                    viewModelItemViews = viewModel.getItemViews();
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
                // This points observed slot 0 at the list just read, so changes to that list reach
                // onChangeViewModelItems as bit 0x1.
                updateRegistration(0, viewModelItems);


                // The layout manager and click listener are read only for a full refresh or a new
                // view model, not for a list change.
                if ((dirtyFlags & 0x30L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.layoutManager
                            viewModelLayoutManager = viewModel.getLayoutManager();
                            // read viewModel.onItemClickListener
                            viewModelOnItemClickListener = viewModel.onItemClickListener;
                        }
                }
        }
        // This runs only for bits 0x20 or 0x10; when the view model is null, both values applied
        // here are null.
        if ((dirtyFlags & 0x30L) != 0) {

            com.app.shanjiang.bindingconfig.BindingConfig.addOnItemClick(this.classifyRecyler, viewModelOnItemClickListener);
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.classifyRecyler, viewModelLayoutManager);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The adapter is rebuilt from the item views and items, with ClassifyAdapter named as
            // the class for the adapter factory and null passed for item ids and the view holder
            // factory.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.classifyRecyler, me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.toItemViewArg(viewModelItemViews), viewModelItems, me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.<com.app.shanjiang.mall.model.MallClassifyTransBean>toRecyclerViewAdapterFactory("com.app.shanjiang.mall.adapter.ClassifyAdapter"), (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds<com.app.shanjiang.mall.model.MallClassifyTransBean>) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // This runs at the end of every pass, whatever the flags, so the included view is updated
        // after this layout's own views.
        executeBindingsOn(emptyLayout);
    }

    public static FragmentMallClassifyBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMallClassifyBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil with the fragment_mall_classify layout id, which
        // yields this binding type.
        return android.databinding.DataBindingUtil.<FragmentMallClassifyBinding>inflate(inflater, com.app.shanjiang.R.layout.fragment_mall_classify, root, attachToRoot, bindingComponent);
    }
    public static FragmentMallClassifyBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMallClassifyBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent and without attaching, then handed to bind for
        // the tag check.
        return bind(inflater.inflate(com.app.shanjiang.R.layout.fragment_mall_classify, null, false), bindingComponent);
    }
    public static FragmentMallClassifyBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMallClassifyBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root tag must name this layout. Any other view, including one whose tag is null,
        // throws before a binding is built.
        if (!"layout/fragment_mall_classify_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMallClassifyBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
