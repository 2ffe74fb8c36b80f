/*
 * Drives one logistics row from a LogisticsBean: four texts and an unread marker. setModel
 * registers the bean in observed slot 0, so its property notifications reach onFieldChange, which
 * turns them into dirty bits. executeBindings takes and clears the bits under the lock and
 * rewrites only what each bit covers. A change to the read flag therefore touches just the
 * marker's visibility and leaves the four texts alone.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.BR;
import com.app.shanjiang.user.model.LogisticsBean;

/**
 * Binds item_logistics to a LogisticsBean. Dirty bits: 1 = a new model, 2 = its read flag
 * (property 27) changed, 4 = full invalidation.
 */
public class ItemLogisticsBinding extends ViewDataBinding {
    public final TextView timeTv;
    public final TextView explainTv;
    public final TextView noReadIv;
    public final TextView goodsNameTv;
    public final TextView orderNoTv;
    private final LinearLayout mboundView0;
    private LogisticsBean mModel;
    /**
     * -1 sets every bit, so a rebind is pending until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public ItemLogisticsBinding(DataBindingComponent component, View root) {
        // One observed slot: 0 is the model.
        super(component, root, 1);
        // Six views: 0 is the root, and 1 to 5 are the five texts in field order. Each tag is
        // cleared once its view is taken.
        Object[] bindings = mapBindings(component, root, 6, null, null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timeTv = (TextView) bindings[1];
        this.timeTv.setTag(null);
        this.explainTv = (TextView) bindings[2];
        this.explainTv.setTag(null);
        this.noReadIv = (TextView) bindings[3];
        this.noReadIv.setTag(null);
        this.goodsNameTv = (TextView) bindings[4];
        this.goodsNameTv.setTag(null);
        this.orderNoTv = (TextView) bindings[5];
        this.orderNoTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone. Both masks below (7 and 5) include it, so a full invalidation rewrites
            // every view.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.model:
                setModel((LogisticsBean) variable);
                return true;
            default:
                return false;
        }
    }

    public void setModel(LogisticsBean Model) {
        // Moves the observation of slot 0 to the new bean (null stops it) before the field is set,
        // so later property changes on this bean arrive at onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public LogisticsBean getModel() {
        return this.mModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 counts, and only the _all or read property. Any other property of the bean
        // returns false and causes no rebind.
        if (localFieldId != 0 || (fieldId != BR._all && fieldId != BR.read)) {
            return false;
        }
        synchronized (this) {
            // _all means the whole bean changed, so it maps to bit 1 like a new model and redraws
            // the texts too. read maps to bit 2, which only the visibility mask 7 covers. Example:
            // read changes, flags become 2, 2&7 is nonzero but 2&5 is 0.
            this.mDirtyFlags |= fieldId == BR._all ? 1 : 2;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LogisticsBean model = this.mModel;
        // A read message keeps the marker's space (INVISIBLE); a null model counts as unread.
        if ((dirtyFlags & 7) != 0) {
            this.noReadIv.setVisibility(model != null && model.isRead() ? View.INVISIBLE : View.VISIBLE);
        }
        // Texts rebind on a new model or full invalidation only.
        if ((dirtyFlags & 5) != 0) {
            // Example: after setModel the flags are 1, and 1&5 is nonzero, so all four texts are
            // rewritten; a null model clears them.
            TextViewBindingAdapter.setText(this.timeTv, model != null ? model.getTime() : null);
            TextViewBindingAdapter.setText(this.explainTv, model != null ? model.getExplain() : null);
            TextViewBindingAdapter.setText(this.goodsNameTv, model != null ? model.getGoodsName() : null);
            TextViewBindingAdapter.setText(this.orderNoTv, model != null ? model.getOrderNo() : null);
        }
    }

    public static ItemLogisticsBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not exactly item_logistics' root tag makes the method throw instead
        // of binding.
        if (!"layout/item_logistics_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLogisticsBinding(bindingComponent, view);
    }
}
