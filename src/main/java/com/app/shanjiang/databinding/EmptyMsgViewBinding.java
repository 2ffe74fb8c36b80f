/*
 * Holds references to an empty-state layout's container, icon and text view without binding any
 * values. setVariable reports every variable as unused, onFieldChange never asks for a rebind, and
 * executeBindings only clears the dirty bits. The constructor takes an array of root views rather
 * than a single root. Only inflate entry points that take a parent are provided.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.shanjiang.R;

public class EmptyMsgViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_empty_icon, 1);
        sViewsWithIds.put(R.id.tv_empty_view, 2);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public final RelativeLayout emptyView;
    @NonNull
    public final ImageView ivEmptyIcon;
    @NonNull
    public final TextView tvEmptyView;

    /**
     * root[0] is the view handed to super, while mapBindings walks every root in the array to fill
     * three slots; only the container's tag is cleared.
     */
    public EmptyMsgViewBinding(DataBindingComponent bindingComponent, View[] root) {
        super(bindingComponent, root[0], 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.emptyView = (RelativeLayout) bindings[0];
        this.emptyView.setTag(null);
        this.ivEmptyIcon = (ImageView) bindings[1];
        this.tvEmptyView = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Inflates with the default binding component.
     */
    public static EmptyMsgViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the empty-state layout and returns its binding, attaching it to
     * root only when attachToRoot is true.
     */
    public static EmptyMsgViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<EmptyMsgViewBinding>inflate(inflater, R.layout.empty_msg_view, root, attachToRoot, bindingComponent);
    }
}
