/*
 * Binds one GoodsData item and a click listener onto a row that shows an image, a title, a current
 * price, an old price and discount text. Callers get an instance from inflate or bind, then call
 * setModel and setListener. Each setter sets a dirty bit and asks for a rebind; executeBindings
 * later reads and clears the bits and writes only the views whose inputs changed. Bit 0x1 marks
 * the listener, 0x2 the model and 0x4 a full refresh. The dirty word is guarded by the instance
 * lock because setters and a rebind pass may interleave.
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
import android.widget.TextView;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;
import com.app.shanjiang.bindingconfig.BindingConfig;
import com.app.shanjiang.model.GoodsData;

public class ItemRvPickGoodsBinding extends ViewDataBinding {
    
    /**
     * Both stay null: the layout has no included layouts and no views recorded by id alone, so
     * every slot that mapBindings fills is a bound view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public final TextView currentPrice;
    public final TextView discountInfo;
    public final ImageView goodsPic;
    public final TextView goodsTitle;
    private final LinearLayout mboundView0;
    public final TextView oldPrice;
    private View.OnClickListener mListener;
    private GoodsData mModel;
    private OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set; the constructor's call to invalidateAll then narrows it to the
     * full-refresh bit 0x4.
     */
    private long mDirtyFlags = -1L;
    
    public ItemRvPickGoodsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Of the six slots, 0 is the root LinearLayout, 1 the image and 2 to 5 the current price,
        // old price, discount and title views; each view's tag is cleared once it has been
        // fetched.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.currentPrice = (TextView) bindings[2];
        this.currentPrice.setTag(null);
        this.discountInfo = (TextView) bindings[4];
        this.discountInfo.setTag(null);
        this.goodsPic = (ImageView) bindings[1];
        this.goodsPic.setTag(null);
        this.goodsTitle = (TextView) bindings[5];
        this.goodsTitle.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.oldPrice = (TextView) bindings[3];
        this.oldPrice.setTag(null);
        this.setRootTag(root);
        // Ending with invalidateAll makes the first binding pass write every view, even before any
        // variable has been set.
        this.invalidateAll();
    }
    
    public static ItemRvPickGoodsBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    public static ItemRvPickGoodsBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding for it; the cast relies on
        // that layout mapping to this class.
        return (ItemRvPickGoodsBinding) DataBindingUtil.<ItemRvPickGoodsBinding>inflate(inflater, R.layout.item_rv_pick_goods, root, attachToRoot, bindingComponent);
    }
    
    public static ItemRvPickGoodsBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    public static ItemRvPickGoodsBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        // Inflating without a parent and routing through bind means the root tag check below still
        // applies.
        return bind(inflater.inflate(R.layout.item_rv_pick_goods, null, false), bindingComponent);
    }
    
    public static ItemRvPickGoodsBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    public static ItemRvPickGoodsBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view, including one with a
        // null tag, throws a RuntimeException that shows the tag it found.
        if ("layout/item_rv_pick_goods_0".equals(view.getTag())) {
            return new ItemRvPickGoodsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 alone already meets both masks, 0x5 and 0x6,
            // used in executeBindings.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter call until the next executeBindings clears the word.
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // An unknown variable id changes nothing and returns false, which tells the caller this
        // layout has no such variable.
        boolean variableSet = true;
        switch (variableId) {
            case BR.listener: {
                this.setListener((View.OnClickListener) variable);
                break;
            }
            case BR.model: {
                this.setModel((GoodsData) variable);
                break;
            }
            default: {
                variableSet = false;
                break;
            }
        }
        return variableSet;
    }
    
    public void setListener(final View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // Only bit 0x1 is set, so the next pass replaces the root click listener and leaves
            // the text and image alone.
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    
    public View.OnClickListener getListener() {
        return this.mListener;
    }
    
    public void setModel(final GoodsData Model) {
        this.mModel = Model;
        synchronized (this) {
            // Bit 0x2 rewrites all the text, the image and the root tag. The GoodsData is not
            // observed, so later changes inside it appear only after another setModel or
            // invalidateAll.
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    
    public GoodsData getModel() {
        return this.mModel;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Always false: no observed field ever starts a rebind here, only the two setters and
        // invalidateAll do.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Reading and zeroing the flags under the lock means a setter that runs during this pass
        // leaves fresh bits for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final View.OnClickListener Listener = this.mListener;
        final GoodsData Model = this.mModel;
        String currentPrice = null;
        View.OnClickListener listenerOnClickAndroidViewViewOnClickListener = null;
        String modelShopPrice = null;
        String modelImgUrl = null;
        String modelFlashPrice = null;
        String modelGoodsName = null;
        // Mask 0x5 means a listener change or a full refresh. The wrapper is created once and then
        // reused. With a null listener the local value stays null, so the root's click listener is
        // cleared further down.
        if ((dirtyFlags & 0x5L) != 0x0L && Listener != null) {
            if (this.mListenerOnClickAndroidViewViewOnClickListener == null) {
                this.mListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            listenerOnClickAndroidViewViewOnClickListener = this.mListenerOnClickAndroidViewViewOnClickListener.setValue(Listener);
        }
        String modelCrazyPrice = null;
        // Mask 0x6 means a model change or a full refresh. With a null model every getter result
        // stays null. The current price always gets the prefix: a crazy price of "59" becomes
        // "¥59".
        if ((dirtyFlags & 0x6L) != 0x0L) {
            if (Model != null) {
                modelImgUrl = Model.getImgUrl();
                modelShopPrice = Model.getShopPrice();
                modelCrazyPrice = Model.getCrazyPrice();
                modelGoodsName = Model.getGoodsName();
                modelFlashPrice = Model.getFlashPrice();
            }
            currentPrice = "¥" + modelCrazyPrice;
        }
        if ((dirtyFlags & 0x6L) != 0x0L) {
            TextViewBindingAdapter.setText(this.currentPrice, currentPrice);
            TextViewBindingAdapter.setText(this.discountInfo, modelFlashPrice);
            BindingConfig.loadImage(this.goodsPic, modelImgUrl);
            TextViewBindingAdapter.setText(this.goodsTitle, modelGoodsName);
            // The root's tag holds the current GoodsData, or null, so a listener that receives the
            // root view can read the item back with getTag().
            this.mboundView0.setTag(Model);
            // The shop price goes to BindingConfig.addBetweenLine with the flag true, not through
            // a plain setText.
            BindingConfig.addBetweenLine(this.oldPrice, modelShopPrice, true);
        }
        if ((dirtyFlags & 0x5L) != 0x0L) {
            this.mboundView0.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
        }
    }
    
    /**
     * A stable OnClickListener that forwards to whichever listener was set last, so the root keeps
     * the same wrapper object across rebinds.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener value;
        
        public OnClickListenerImpl setValue(final View.OnClickListener value) {
            this.value = value;
            // Returns null for a null listener, so the view ends up with no click listener rather
            // than a wrapper holding null.
            return (value == null) ? null : this;
        }
        
        @Override
        public void onClick(final View view) {
            this.value.onClick(view);
        }
    }
}
