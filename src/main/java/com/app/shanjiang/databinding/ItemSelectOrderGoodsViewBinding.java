/*
 * Binds an OrderGoodsModel onto an order-goods row: image, name, price, colour, size and quantity.
 * setModel stores the model and sets bit 0x1, and invalidateAll sets bit 0x2. When either bit is
 * set (mask 0x3), executeBindings reads and clears the bits and rewrites all six bound views. The
 * model is not observed, so edits inside it appear only after another setModel or invalidateAll.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;
import com.app.shanjiang.bindingconfig.BindingConfig;
import com.app.shanjiang.order.model.OrderGoodsModel;

public class ItemSelectOrderGoodsViewBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.goods_layout, 7);
        ItemSelectOrderGoodsViewBinding.sViewsWithIds.put(R.id.layout_cor, 8);
        ItemSelectOrderGoodsViewBinding.sViewsWithIds.put(R.id.ll_textview, 9);
        ItemSelectOrderGoodsViewBinding.sViewsWithIds.put(R.id.gs_line, 10);
    }
    
    public final TextView colorTv;
    public final ImageView goodsItemIv;
    public final LinearLayout goodsLayout;
    public final View gsLine;
    public final LinearLayout layoutCor;
    public final RelativeLayout llTextview;
    public final TextView nameTv;
    public final TextView numberTv;
    public final TextView priceTv;
    public final TextView sizeTv;
    private final LinearLayout mboundView0;
    private OrderGoodsModel mModel;
    private long mDirtyFlags = -1L;
    
    public ItemSelectOrderGoodsViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: the seven bound views and the four id-only views listed in sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, ItemSelectOrderGoodsViewBinding.sIncludes, ItemSelectOrderGoodsViewBinding.sViewsWithIds);
        this.colorTv = (TextView) bindings[4];
        this.colorTv.setTag(null);
        this.goodsItemIv = (ImageView) bindings[1];
        this.goodsItemIv.setTag(null);
        // The four id-only views keep their tags and are never written by executeBindings; they
        // are exposed only for callers to use.
        this.goodsLayout = (LinearLayout) bindings[7];
        this.gsLine = (View) bindings[10];
        this.layoutCor = (LinearLayout) bindings[8];
        this.llTextview = (RelativeLayout) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameTv = (TextView) bindings[3];
        this.nameTv.setTag(null);
        this.numberTv = (TextView) bindings[5];
        this.numberTv.setTag(null);
        this.priceTv = (TextView) bindings[2];
        this.priceTv.setTag(null);
        this.sizeTv = (TextView) bindings[6];
        this.sizeTv.setTag(null);
        this.setRootTag(root);
        // Ending with invalidateAll makes the first pass fill every bound view, even while the
        // model is still null.
        this.invalidateAll();
    }

    public static ItemSelectOrderGoodsViewBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSelectOrderGoodsViewBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        return (ItemSelectOrderGoodsViewBinding) DataBindingUtil.inflate(inflater, R.layout.item_select_order_goods_view, root, attachToRoot, bindingComponent);
    }

    public static ItemSelectOrderGoodsViewBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSelectOrderGoodsViewBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_select_order_goods_view, null, false), bindingComponent);
    }

    public static ItemSelectOrderGoodsViewBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSelectOrderGoodsViewBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view throws a RuntimeException
        // that shows the tag it found.
        if ("layout/item_select_order_goods_view_0".equals(view.getTag())) {
            return new ItemSelectOrderGoodsViewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone meets the 0x3 mask, so a full refresh rewrites every bound view.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // An unknown variable id changes nothing and returns false.
        boolean variableSet = true;
        switch (variableId) {
            case BR.model: {
                this.setModel((OrderGoodsModel) variable);
                break;
            }
            default: {
                variableSet = false;
                break;
            }
        }
        return variableSet;
    }

    public void setModel(final OrderGoodsModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Bit 0x1 leads to the same full rewrite as invalidateAll, because this binding has
            // only one variable.
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public OrderGoodsModel getModel() {
        return this.mModel;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Always false: no observed field exists here, so only setModel and invalidateAll start a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Reading and zeroing the flags under the lock keeps a setModel that runs during this pass
        // from being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final OrderGoodsModel Model = this.mModel;
        String modelSkuSize = null;
        String modelImgUrl = null;
        String modelColor = null;
        String modelPrice = null;
        String modelGoodsName = null;
        String numberTvModelNum = null;
        // With a null model every getter result stays null, but the prefixes are still added. A
        // price of "128" becomes "¥128" and a quantity of "2" becomes "× 2".
        if ((dirtyFlags & 0x3L) != 0x0L) {
            if (Model != null) {
                modelSkuSize = Model.getSkuSize();
                modelImgUrl = Model.getImgUrl();
                modelColor = Model.getColor();
                modelPrice = Model.getPrice();
                modelGoodsName = Model.getGoodsName();
                numberTvModelNum = Model.getNum();
            }
            modelPrice = "¥" + modelPrice;
            numberTvModelNum = "× " + numberTvModelNum;
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            TextViewBindingAdapter.setText(this.colorTv, modelColor);
            BindingConfig.loadImage(this.goodsItemIv, modelImgUrl);
            TextViewBindingAdapter.setText(this.nameTv, modelGoodsName);
            TextViewBindingAdapter.setText(this.numberTv, numberTvModelNum);
            // The prefixed price goes to BindingConfig.textSizeSpan with the value 9, not through
            // a plain setText.
            BindingConfig.textSizeSpan(this.priceTv, modelPrice, 9);
            TextViewBindingAdapter.setText(this.sizeTv, modelSkuSize);
        }
    }
}
