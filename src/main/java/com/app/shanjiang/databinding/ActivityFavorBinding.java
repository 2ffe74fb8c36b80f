/*
 * Wires the favourites screen's root layout to its binding. The constructor looks up the root
 * LinearLayout, the included title bar binding, the tab layout and the view pager, then marks
 * everything dirty. Setting the titleBar variable stores the listener, raises bit 1 and requests a
 * rebind. executeBindings later hands the listener down to the included TitleBarBinding and then
 * runs that binding's pending work. Invalidation and the pending check both reach into the
 * include, so the two bindings rebind as one.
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

/**
 * Binds the favourites screen: a title bar include, the tab layout and the view pager. Dirty bits:
 * 1 title bar listener, 2 full rebind.
 */
public class ActivityFavorBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Declares one include: title_bar goes into bindings slot 1 and sits inside view 0, the
        // root; 4 is the total slot count.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"title_bar"}, new int[]{1}, new int[]{R.layout.title_bar});
        // These views are found by id rather than by a binding tag: the tab layout goes to slot 2
        // and the view pager to slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.favor_tab_layout, 2);
        sViewsWithIds.put(R.id.favor_view_pager, 3);
    }

    // views
    private final LinearLayout mboundView0;
    public final TitleBarBinding titleBarLayout;
    public final SlidingTabLayout favorTabLayout;
    public final ViewPager favorViewPager;
    // variables
    private TitleBarListener mTitleBar;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with bit 2
     * alone.
     */
    private long mDirtyFlags = -1L;

    public ActivityFavorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the root and fills a 4-slot array using the include and id tables
        // above, so the casts below depend on those slot numbers.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBarLayout = (TitleBarBinding) bindings[1];
        setContainedBinding(this.titleBarLayout);
        this.favorTabLayout = (SlidingTabLayout) bindings[2];
        this.favorViewPager = (ViewPager) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because a full rebind already covers every bit, so earlier
            // partial bits need not be kept.
            mDirtyFlags = 0x2L;
        }
        titleBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending if either this binding or the included title bar has
        // unapplied changes.
        return titleBarLayout.hasPendingBindings();
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.titleBar:
                setTitleBar((TitleBarListener) variable);
                return true;
            default:
                return false;
        }
    }

    public void setTitleBar(TitleBarListener TitleBar) {
        this.mTitleBar = TitleBar;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.titleBar);
        super.requestRebind();
    }

    public TitleBarListener getTitleBar() {
        return mTitleBar;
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
        // 0x3 matches bit 1 or bit 2, so both a new listener and a full rebind push mTitleBar,
        // even when it is null. Example: setTitleBar alone leaves the flags at 1, and 1 & 3 = 1.
        if ((dirtyFlags & 0x3L) != 0) {
            titleBarLayout.setTitleBar(mTitleBar);
        }
        // Runs after the listener is handed down, so the include applies it in this same pass.
        executeBindingsOn(titleBarLayout);
    }

    public static ActivityFavorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<ActivityFavorBinding>inflate(inflater, R.layout.activity_favor, root, attachToRoot);
    }

    public static ActivityFavorBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFavorBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted; any other view, including one
        // with no tag, throws.
        if (!"layout/activity_favor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFavorBinding(bindingComponent, view);
    }
}
