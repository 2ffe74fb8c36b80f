/*
 * Binds the trade-message screen layout (an included title bar, a sliding tab layout and a view
 * pager) to one title-bar listener. setTitleBar records the change as bit 1 in mDirtyFlags and
 * requests a rebind. executeBindings clears the mask under the lock, passes the listener to the
 * included title-bar binding, and then runs that binding. The tab layout and pager are only
 * exposed as public fields, and no data is bound to them here. Instances come from the static
 * inflate and bind helpers for the activity_trade_message layout.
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
import com.flyco.tablayout.SlidingTabLayout;

public class ActivityTradeMessageBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final TitleBarBinding titleBarBinding;
    private final LinearLayout rootLayout;
    public final SlidingTabLayout typeTabLayout;
    public final ViewPager viewPager;
    private TitleBarListener mTitleBar;
    /**
     * Bit 1 is the titleBar variable and bit 2 a full rebind; the mask starts with all bits set
     * until the constructor's invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1L;

    public ActivityTradeMessageBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observed fields: nothing is registered for change tracking, so onFieldChange has no
        // cases.
        super(bindingComponent, root, 0);
        // Fills 4 slots: 0 root, 1 included title bar, 2 tab layout, 3 view pager.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.titleBarBinding = (TitleBarBinding) bindings[1];
        this.setContainedBinding(this.titleBarBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.typeTabLayout = (SlidingTabLayout) bindings[2];
        this.viewPager = (ViewPager) bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        // The included title bar is invalidated too, so it fully rebinds on the next pass.
        this.titleBarBinding.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return this.titleBarBinding.hasPendingBindings();
    }

    /**
     * Accepts only the titleBar id; any other id returns false and stores nothing.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case BR.titleBar:
                this.setTitleBar((TitleBarListener) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setTitleBar(TitleBarListener TitleBar) {
        this.mTitleBar = TitleBar;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.titleBar);
        super.requestRebind();
    }

    public TitleBarListener getTitleBar() {
        return this.mTitleBar;
    }

    /**
     * Always false, since this binding observes no fields.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        // The mask is copied and cleared under the lock, so a change made during the pass sets a
        // bit for the next one.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TitleBarListener TitleBar = this.mTitleBar;

        // 3 is 1|2, so this step runs for a titleBar change or a full rebind.
        if((dirtyFlags & 3L) != 0L) {
            this.titleBarBinding.setTitleBar(TitleBar);
        }

        // Called on every pass regardless of the mask, so the included title bar also handles its
        // own pending changes.
        this.executeBindingsOn(this.titleBarBinding);
    }

    public static ActivityTradeMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a parent, DataBindingUtil inflates and creates the binding; the parentless variants
     * below inflate first and then go through bind.
     */
    public static ActivityTradeMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityTradeMessageBinding) DataBindingUtil.inflate(inflater, R.layout.activity_trade_message, root, attachToRoot, bindingComponent);
    }

    public static ActivityTradeMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTradeMessageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_trade_message, null, false), bindingComponent);
    }

    public static ActivityTradeMessageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTradeMessageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a root view whose tag does not mark it as this layout, rather than reading its
        // slots.
        if(!"layout/activity_trade_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityTradeMessageBinding(bindingComponent, view);
        }
    }

    static {
        // The 4 matches mapBindings' slot count; the title bar is included in the root (slot 0)
        // and its binding lands in slot 1.
        IncludedLayouts includedLayouts = new IncludedLayouts(4);
        includedLayouts.setIncludes(0, new String[]{"title_bar"}, new int[]{1}, new int[]{R.layout.title_bar});
        sIncludes = includedLayouts;
        SparseIntArray viewsWithIds = new SparseIntArray();
        // The tab layout and pager are located by id into slots 2 and 3.
        viewsWithIds.put(R.id.type_tab_layout, 2);
        viewsWithIds.put(R.id.view_pager, 3);
        sViewsWithIds = viewsWithIds;
    }
}
