/*
 * Binds one liked goods row to a FavoriteGoodsTransBean and a Boolean delete flag. Each setter
 * stores its value, raises its own dirty bit and requests a rebind. executeBindings reads the
 * flags once. It refreshes the picture and texts on a new model or full rebind, and the delete
 * button's visibility on a delete change or full rebind. Neither value is observed, so edits made
 * inside the bean show only after setModel or invalidateAll is called again.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;
import com.app.shanjiang.bindingconfig.BindingConfig;
import com.app.shanjiang.user.model.FavoriteGoodsTransBean;

/**
 * A liked goods row: picture, name, colour and size, price, status, and the delete button shown
 * while delete is true. Dirty bits: 1 model, 2 delete, 4 full rebind.
 */
public class ItemFavoriteGoodsBinding extends ViewDataBinding {

    // views
    private final LinearLayout mboundView0;
    public final ImageView goodsIv;
    public final TextView nameTv;
    public final TextView attrTv;
    public final TextView priceTv;
    public final TextView statusTv;
    public final TextView deleteTv;
    // variables
    private FavoriteGoodsTransBean mModel;
    private Boolean mDelete;

    /**
     * All bits stay set until invalidateAll in the constructor leaves bit 4.
     */
    private long mDirtyFlags = -1L;

    public ItemFavoriteGoodsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven views, all located by binding tags; the layout has no includes or id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, null, null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.goodsIv = (ImageView) bindings[1];
        this.goodsIv.setTag(null);
        this.nameTv = (TextView) bindings[2];
        this.nameTv.setTag(null);
        this.attrTv = (TextView) bindings[3];
        this.attrTv.setTag(null);
        this.priceTv = (TextView) bindings[4];
        this.priceTv.setTag(null);
        this.statusTv = (TextView) bindings[5];
        this.statusTv.setTag(null);
        this.deleteTv = (TextView) bindings[6];
        this.deleteTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no includes, so the flag alone decides.
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.model:
                setModel((FavoriteGoodsTransBean) variable);
                return true;
            case BR.delete:
                // The cast accepts null, which later unboxes to false and hides the button; any
                // non-Boolean value throws ClassCastException.
                setDelete((Boolean) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Bit 1 makes the next pass redo the picture and texts but leaves the delete button's
     * visibility as it was.
     */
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

    public void setDelete(Boolean Delete) {
        this.mDelete = Delete;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.delete);
        super.requestRebind();
    }

    public Boolean getDelete() {
        return mDelete;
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
        // 0x5 matches bit 1 or the full-rebind bit 4. Example: setDelete(true) alone leaves the
        // flags at 2; 2 & 5 = 0 skips this block, and 2 & 6 = 2 runs only the visibility step.
        if ((dirtyFlags & 0x5L) != 0) {
            String imgUrl = null, name = null, color = null, skuSize = null, crazyPrice = null, statusText = null;
            // With a null model every field stays null, and null is still passed to each view.
            if (model != null) {
                imgUrl = model.getImgUrl();
                name = model.getName();
                color = model.getColor();
                skuSize = model.getSkuSize();
                crazyPrice = model.getCrazyPrice();
                statusText = model.getStatusText();
            }
            BindingConfig.loadImage(this.goodsIv, imgUrl);
            TextViewBindingAdapter.setText(this.nameTv, name);
            // A null colour or size is replaced by an empty string before both go into the
            // attribute format.
            TextViewBindingAdapter.setText(this.attrTv, getRoot().getResources()
                    .getString(R.string.favorite_goods_attr, color == null ? "" : color, skuSize == null ? "" : skuSize));
            // The price goes into the money string resource as its only format argument.
            TextViewBindingAdapter.setText(this.priceTv, getRoot().getResources().getString(R.string.money, crazyPrice));
            TextViewBindingAdapter.setText(this.statusTv, statusText);
        }
        // 0x6 matches bit 2 or bit 4; safeUnbox turns a null mDelete into false, so an unset flag
        // hides the button with GONE and frees its space.
        if ((dirtyFlags & 0x6L) != 0) {
            // read delete ? View.VISIBLE : View.GONE
            this.deleteTv.setVisibility(DynamicUtil.safeUnbox(mDelete) ? View.VISIBLE : View.GONE);
        }
    }

    public static ItemFavoriteGoodsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted; any other view, including one
        // with no tag, throws.
        if (!"layout/item_favorite_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFavoriteGoodsBinding(bindingComponent, view);
    }
}
