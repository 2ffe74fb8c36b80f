/*
 * Keeps one TextView in a liked-goods title row in step with a FavoriteGoodsTransBean. setModel
 * and invalidateAll set bits in mDirtyFlags under the instance lock and ask for a rebind.
 * executeBindings later reads and clears those bits in one locked step, then writes the sale time
 * if either bit was set. The bean is not observed (zero observed slots, and onFieldChange always
 * answers false). A change inside the same bean therefore shows only after setModel is called
 * again or the binding is invalidated.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.BR;
import com.app.shanjiang.user.model.FavoriteGoodsTransBean;

/**
 * A sale-time title row of the liked goods: model.saleTime. Dirty bits: 1 model, 2 full rebind.
 */
public class ItemFavoriteTitleBinding extends ViewDataBinding {

    // views
    private final LinearLayout mboundView0;
    public final TextView saleTimeTv;
    // variables
    private FavoriteGoodsTransBean mModel;

    /**
     * Starts as -1 (every bit set), so hasPendingBindings answers true even before the
     * constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    public ItemFavoriteTitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two bound views: index 0 is the root layout and index 1 the sale-time text. Each tag is
        // cleared once its view is taken.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.saleTimeTv = (TextView) bindings[1];
        this.saleTimeTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending model bit is replaced by the full-rebind bit;
            // the 0x3 mask in executeBindings still covers it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Any id other than BR.model returns false, telling the caller the variable does not belong to
     * this layout. A value of the wrong type for BR.model throws ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.model:
                setModel((FavoriteGoodsTransBean) variable);
                return true;
            default:
                return false;
        }
    }

    public void setModel(FavoriteGoodsTransBean Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public FavoriteGoodsTransBean getModel() {
        return mModel;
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
        FavoriteGoodsTransBean model = mModel;
        String modelSaleTime = null;
        // 0x3 matches either bit: flags 2 after invalidateAll, or 1 after setModel. A null model
        // passes null to the text, so the row does not keep a previous bean's sale time.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                // read model.saleTime
                modelSaleTime = model.getSaleTime();
            }
            TextViewBindingAdapter.setText(this.saleTimeTv, modelSaleTime);
        }
    }

    public static ItemFavoriteTitleBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not exactly this layout's root tag makes the method throw rather
        // than bind the wrong views.
        if (!"layout/item_favorite_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFavoriteTitleBinding(bindingComponent, view);
    }
}
