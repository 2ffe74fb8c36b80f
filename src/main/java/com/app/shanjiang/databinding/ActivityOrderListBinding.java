/*
 * Binds the order-list layout, a container with an included title bar, a SlidingTabLayout and a
 * ViewPager, to three variables. Only the TitleBarListener takes part in binding. setTitleBar sets
 * a dirty bit and requests a rebind, and executeBindings forwards the listener to the included
 * TitleBarBinding before running that binding's pass. The listener and view-model setters just
 * store values for their getters, and the tab layout and pager are exposed as fields for callers
 * to set up. inflate and bind create instances and check the root view's layout tag.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;
import com.app.shanjiang.listener.TitleBarListener;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.order.viewmodel.OrderViewModel;
import com.flyco.tablayout.SlidingTabLayout;

public class ActivityOrderListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ViewPager orderViewPager;
    public final SlidingTabLayout queryTabLayout;
    public final TitleBarBinding titleLayout;
    /**
     * Dirty bits: 1 means the included title bar changed, 4 the title-bar listener was replaced
     * and 16 a full invalidation; -1 makes the first pass run everything.
     */
    private long mDirtyFlags = -1;
    private ViewOnClickListener mListener;
    private TitleBarListener mTitleBar;
    private OrderViewModel mViewModel;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;

    public ActivityOrderListBinding(DataBindingComponent component, View root) {
        // One observable slot, 0, for the included title bar.
        super(component, root, 1);
        // Five slots: 0 root, 1 inner container, 2 included title bar, 3 tab layout and 4 view
        // pager, the last two found by id.
        Object[] bindings = mapBindings(component, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.orderViewPager = (ViewPager) bindings[4];
        // These two are only looked up by id; no tag is cleared on them.
        this.queryTabLayout = (SlidingTabLayout) bindings[3];
        this.titleLayout = (TitleBarBinding) bindings[2];
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The root in slot 0 directly contains the title_bar include, placed in slot 2.
        sIncludes.setIncludes(0, new String[]{"title_bar"}, new int[]{2}, new int[]{R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.query_tab_layout, 3);
        sViewsWithIds.put(R.id.order_view_pager, 4);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone falls inside the 20 mask, so the next pass pushes the title-bar
            // listener again.
            this.mDirtyFlags = 16;
        }
        this.titleLayout.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar also counts as pending here.
        return this.titleLayout.hasPendingBindings();
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.listener:
                setListener((ViewOnClickListener) variable);
                return true;
            case BR.titleBar:
                setTitleBar((TitleBarListener) variable);
                return true;
            case BR.viewModel:
                setViewModel((OrderViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Stores the value only: no dirty bit is set and no rebind is requested, and executeBindings
     * never reads it.
     */
    public void setListener(ViewOnClickListener Listener) {
        this.mListener = Listener;
    }

    public ViewOnClickListener getListener() {
        return this.mListener;
    }

    public void setTitleBar(TitleBarListener TitleBar) {
        this.mTitleBar = TitleBar;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.titleBar);
        // Requests a pass so that executeBindings copies the new listener into the included title
        // bar.
        super.requestRebind();
    }

    public TitleBarListener getTitleBar() {
        return this.mTitleBar;
    }

    /**
     * As with setListener, the value is only kept for getViewModel, and binding passes never read
     * it.
     */
    public void setViewModel(OrderViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    public OrderViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the included title bar registered by the constructor.
                return onChangeTitleLayout((TitleBarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitleLayout(TitleBarBinding TitleLayout, int fieldId) {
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

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears under the lock; bits set during the pass wait for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TitleBarListener titleBar = this.mTitleBar;
        // Mask 20 = 4|16. Example: after setTitleBar dirtyFlags is 4, and 20 & 4 is 4, so the
        // listener goes to the title bar; a title-bar change alone gives 1 and skips this step.
        if ((20 & dirtyFlags) != 0) {
            this.titleLayout.setTitleBar(titleBar);
        }
        // Runs the included binding's pending work whichever bits were set.
        executeBindingsOn(this.titleLayout);
    }

    public static ActivityOrderListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOrderListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityOrderListBinding) DataBindingUtil.inflate(inflater, R.layout.activity_order_list, root, attachToRoot, bindingComponent);
    }

    public static ActivityOrderListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOrderListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_order_list, null, false), bindingComponent);
    }

    public static ActivityOrderListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOrderListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout; any other view throws with the tag it
        // carries.
        if ("layout/activity_order_list_0".equals(view.getTag())) {
            return new ActivityOrderListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
