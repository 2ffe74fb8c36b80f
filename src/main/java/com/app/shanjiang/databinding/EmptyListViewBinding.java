/*
 * Binds empty_list_view, a layout with no variables or expressions. The constructor takes the root
 * LinearLayout as the only view. executeBindings just clears the dirty flag that invalidateAll
 * set. The static inflate and bind overloads fill in the default DataBindingComponent, or inflate
 * without a parent, before building the binding.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.app.shanjiang.R;

/**
 * Holds the empty-list view. It has no variables, so binding only clears its dirty bit.
 */
public class EmptyListViewBinding extends ViewDataBinding {

    /**
     * With no includes and no id-only views, mapBindings needs just one slot: the root.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final LinearLayout emptyLayout;

    /**
     * All bits stay set until invalidateAll in the constructor sets bit 1.
     */
    private long mDirtyFlags = -1L;

    public EmptyListViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.emptyLayout = (LinearLayout) bindings[0];
        // Clears the lookup tag that mapBindings used to find the root.
        this.emptyLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // There are no includes or observed fields, so the flag is the only pending state.
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, since the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to apply; clearing the flag is what makes hasPendingBindings return false after
        // a rebind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static EmptyListViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static EmptyListViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<EmptyListViewBinding>inflate(inflater, R.layout.empty_list_view, root, attachToRoot, bindingComponent);
    }

    public static EmptyListViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static EmptyListViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.empty_list_view, null, false), bindingComponent);
    }

    public static EmptyListViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static EmptyListViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's root tag, so a view from another layout is
        // never wrapped.
        if (!"layout/empty_list_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EmptyListViewBinding(bindingComponent, view);
    }
}
