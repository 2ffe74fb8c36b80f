/*
 * Binds a ShareWxMiniModel to a share card layout: the current price, the discount text and the
 * old price go into three TextViews, and each view is shown only when its string is not empty.
 * setModel or setVariable stores the model, sets dirty bit 0x1 and asks for a rebind.
 * executeBindings later takes and clears the bits under the lock, then pushes the values to the
 * views. The static inflate and bind methods create the binding; the constructor maps the views
 * and calls invalidateAll, which sets bit 0x2, so the first pass always runs. mDirtyFlags is the
 * only state shared between callers and the binding pass.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;

public class ItemShareWxminiprogramBinding extends android.databinding.ViewDataBinding  {

    /**
     * The layout has no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no bound expression are listed here with their slot in the
        // bindings array; goods_image takes slot 4, after the four bound views in slots 0 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.goods_image, 4);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.ImageView goodsImage;
    @NonNull
    public final android.widget.TextView oldPrice;
    // variables
    private com.app.shanjiang.goods.model.ShareWxMiniModel mModel;

    /**
     * mapBindings walks the inflated tree and fills a 5-slot array by binding index, which fixes
     * the casts below: slot 0 is the ScrollView root, 1 and 3 the current-price and discount
     * texts, 2 the old price and 4 the image. Each bound view's tag is cleared after it is taken,
     * and setRootTag stores this binding on the root view.
     */
    public ItemShareWxminiprogramBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.goodsImage = (android.widget.ImageView) bindings[4];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.oldPrice = (android.widget.TextView) bindings[2];
        this.oldPrice.setTag(null);
        setRootTag(root);
        // Starting with the full-invalidate bit means the first executeBindings writes every view
        // even if setModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are replaced rather than ORed, because 0x2 alone already meets the 0x3 mask
        // that every step of executeBindings tests.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction or a setter call until executeBindings has cleared the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * This is the generic way to set a layout variable by id. Only BR.model is accepted; any other
     * id returns false and changes nothing. A value of the wrong type fails in the cast with
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.model :
                setModel((com.app.shanjiang.goods.model.ShareWxMiniModel) variable);
                break;
            default: variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * The view update is deferred: this only stores the model, sets bit 0x1 and requests a rebind,
     * so the TextViews change on the next binding pass, not before the method returns. Null is
     * allowed and binds null strings.
     */
    public void setModel(@Nullable com.app.shanjiang.goods.model.ShareWxMiniModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public com.app.shanjiang.goods.model.ShareWxMiniModel getModel() {
        return mModel;
    }

    /**
     * The model is not observed, so edits to its fields after setModel do not reach the views;
     * call setModel again to refresh them.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset in one locked step, so a setModel that arrives while
        // views are being written sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelCurrentPrice = null;
        java.lang.String modelOldPrice = null;
        boolean modelCurrentPriceIsEmpty = false;
        boolean modelOldPriceIsEmpty = false;
        java.lang.String modelDiscount = null;
        com.app.shanjiang.goods.model.ShareWxMiniModel model = mModel;
        int modelCurrentPriceIsEmptyViewGONEViewVISIBLE = 0;
        int modelOldPriceIsEmptyViewGONEViewVISIBLE = 0;
        int modelDiscountIsEmptyViewGONEViewVISIBLE = 0;
        java.lang.String modelOldPricejavaLangString = null;
        java.lang.String modelCurrentPricejavaLangString = null;
        boolean modelDiscountIsEmpty = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model, all three strings stay null and flow into the emptiness
                // checks below.
                if (model != null) {
                    // read model.oldPrice
                    modelOldPrice = model.getOldPrice();
                    // read model.discount
                    modelDiscount = model.getDiscount();
                    // read model.currentPrice
                    modelCurrentPrice = model.getCurrentPrice();
                }

                // read StringUtils.isEmpty(model.oldPrice)
                modelOldPriceIsEmpty = com.app.shanjiang.util.StringUtils.isEmpty(modelOldPrice);
                // read ("¥"+model.oldPrice)
                modelOldPricejavaLangString = ("¥"+modelOldPrice);
                // read StringUtils.isEmpty(model.discount)
                modelDiscountIsEmpty = com.app.shanjiang.util.StringUtils.isEmpty(modelDiscount);
                // read ("¥"+model.currentPrice)
                modelCurrentPricejavaLangString = ("¥"+modelCurrentPrice);
                // read StringUtils.isEmpty(model.currentPrice)
                modelCurrentPriceIsEmpty = com.app.shanjiang.util.StringUtils.isEmpty(modelCurrentPrice);
            // Each emptiness result picks one of two bits in the local copy: 0x10/0x20 for the old
            // price, 0x40/0x80 for the discount and 0x4/0x8 for the current price. The visibility
            // values themselves come from the ternaries that follow.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelOldPriceIsEmpty) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelDiscountIsEmpty) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelCurrentPriceIsEmpty) {
                        dirtyFlags |= 0x8L;
                } else {
                        dirtyFlags |= 0x4L;
                }
            }
                // An empty string maps to GONE, so the view takes no space; any other value maps
                // to VISIBLE. For example, an old price of "59" gives VISIBLE and the text "¥59".
                modelDiscountIsEmptyViewGONEViewVISIBLE = modelDiscountIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                modelOldPriceIsEmptyViewGONEViewVISIBLE = modelOldPriceIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                modelCurrentPriceIsEmptyViewGONEViewVISIBLE = modelCurrentPriceIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // Text is set even when the value is empty; in that case the paired setVisibility call
        // hides the view, so each setText and setVisibility pair works as one step.
        if ((dirtyFlags & 0x3L) != 0) {

            // The current price gets a ¥ prefix, so "129" becomes "¥129"; the discount below is
            // shown without a prefix.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelCurrentPricejavaLangString);
            this.mboundView1.setVisibility(modelCurrentPriceIsEmptyViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelDiscount);
            this.mboundView3.setVisibility(modelDiscountIsEmptyViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.oldPrice, modelOldPricejavaLangString);
            this.oldPrice.setVisibility(modelOldPriceIsEmptyViewGONEViewVISIBLE);
        }
    }

    /**
     * Inflates item_share_wxminiprogram into root through DataBindingUtil with the default
     * component, which constructs this binding on the inflated view.
     */
    @NonNull
    public static ItemShareWxminiprogramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemShareWxminiprogramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemShareWxminiprogramBinding)
                DataBindingUtil.<ItemShareWxminiprogramBinding>inflate(inflater, R.layout.item_share_wxminiprogram,
                        root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent, so no parent layout params apply; bind then checks the root tag
     * and wraps the view.
     */
    @NonNull
    public static ItemShareWxminiprogramBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemShareWxminiprogramBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_share_wxminiprogram, null, false), bindingComponent);
    }

    @NonNull
    public static ItemShareWxminiprogramBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Rejects any view whose tag is not the root tag of this layout, so only a view inflated from
     * item_share_wxminiprogram can be bound. A mismatch throws RuntimeException showing the tag
     * that was found.
     */
    @NonNull
    public static ItemShareWxminiprogramBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_share_wxminiprogram_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemShareWxminiprogramBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
