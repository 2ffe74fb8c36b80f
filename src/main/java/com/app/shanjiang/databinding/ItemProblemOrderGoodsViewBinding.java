/*
 * Binds one goods row of an order to the views of item_problem_order_goods_view and reports clicks
 * on it. The constructor maps twelve views, creates a single click callback with source id 1 and
 * queues a first bind. Two variables feed the binding: setGoodsListener sets dirty bit 1, setModel
 * sets bit 2, and invalidateAll sets bit 4. executeBindings copies the model's texts and image
 * into the views when bit 2 or bit 4 is set, and it attaches the click callback to goodsLayout
 * only when bit 4 is set. A click on goodsLayout goes through _internalCallbackOnClick, which
 * reads the listener and model at the moment of the click and passes both to the listener if one
 * is set.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.app.shanjiang.listener.OnViewItemClickListener;
import com.app.shanjiang.order.model.OrderGoodsModel;

public class ItemProblemOrderGoodsViewBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    @NonNull
    public final TextView colorTv;
    @NonNull
    public final ImageView goodsItemIv;
    @NonNull
    public final LinearLayout goodsLayout;
    @NonNull
    public final View gsLine;
    @NonNull
    public final ImageView ivItemSelect;
    @NonNull
    public final LinearLayout layoutCor;
    @NonNull
    public final RelativeLayout llTextview;
    /**
     * Bit 1 means the listener changed, bit 2 the model changed and bit 4 a full invalidation.
     * executeBindings uses mask 6 for content and mask 4 for the click wiring.
     */
    private long mDirtyFlags;
    @Nullable
    private OnViewItemClickListener mGoodsListener;
    @Nullable
    private OrderGoodsModel mModel;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final TextView numberTv;
    @NonNull
    public final TextView priceTv;
    @NonNull
    public final TextView sizeTv;
    /**
     * The one click handler for goodsLayout; each of its clicks calls back into
     * _internalCallbackOnClick with source id 1.
     */
    @Nullable
    private final View.OnClickListener goodsLayoutClickListener;

    public ItemProblemOrderGoodsViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The array has 12 slots. Slots 0 to 7 hold views with expressions or with a binding tag
        // on the root, and slots 8 to 11 come from VIEWS_WITH_IDS.
        Object[] bindings = mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS_WITH_IDS);
        this.colorTv = (TextView) bindings[5];
        this.colorTv.setTag(null);
        this.goodsItemIv = (ImageView) bindings[2];
        this.goodsItemIv.setTag(null);
        this.goodsLayout = (LinearLayout) bindings[1];
        this.goodsLayout.setTag(null);
        this.gsLine = (View) bindings[11];
        this.ivItemSelect = (ImageView) bindings[8];
        this.layoutCor = (LinearLayout) bindings[9];
        this.llTextview = (RelativeLayout) bindings[10];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameTv = (TextView) bindings[4];
        this.nameTv.setTag(null);
        this.numberTv = (TextView) bindings[6];
        this.numberTv.setTag(null);
        this.priceTv = (TextView) bindings[3];
        this.priceTv.setTag(null);
        this.sizeTv = (TextView) bindings[7];
        this.sizeTv.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so that the handler already exists when the first
        // executeBindings attaches it.
        this.goodsLayoutClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 4 passes both mask 6 and mask 4, so a full invalidation rewrites every view and also
            // re-attaches the click handler.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case BR.goodsListener:
                setGoodsListener((OnViewItemClickListener) variable);
                return true;
            case BR.model:
                setModel((OrderGoodsModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setGoodsListener(@Nullable OnViewItemClickListener GoodsListener) {
        this.mGoodsListener = GoodsListener;
        synchronized (this) {
            // Bit 1 is in neither mask 6 nor mask 4, so a new listener rewrites no views. Clicks
            // still reach the new listener, because the callback reads mGoodsListener each time.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.goodsListener);
        super.requestRebind();
    }

    @Nullable
    public OnViewItemClickListener getGoodsListener() {
        return this.mGoodsListener;
    }

    public void setModel(@Nullable OrderGoodsModel Model) {
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Nullable
    public OrderGoodsModel getModel() {
        return this.mModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OnViewItemClickListener goodsListener = this.mGoodsListener;
        String price = null;
        OrderGoodsModel model = this.mModel;
        String num = null;
        String color = null;
        String skuSize = null;
        String imgUrl = null;
        String goodsName = null;
        // After setModel alone the flags are 2: 2 & 6 is 2, so the content is written, and 2 & 4
        // is 0, so the click handler is left as it was.
        if ((dirtyFlags & 6) != 0) {
            if (model != null) {
                skuSize = model.getSkuSize();
                imgUrl = model.getImgUrl();
                color = model.getColor();
                price = model.getPrice();
                goodsName = model.getGoodsName();
                num = model.getNum();
            }
            // Both prefixes are added even when the model or a value is null, which yields "¥null"
            // and "× null" through string concatenation.
            price = "¥" + price;
            num = "× " + num;
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.colorTv, color);
            // Image loading is handed to BindingConfig.loadImage with the model's URL instead of a
            // TextView adapter.
            BindingConfig.loadImage(this.goodsItemIv, imgUrl);
            TextViewBindingAdapter.setText(this.nameTv, goodsName);
            TextViewBindingAdapter.setText(this.numberTv, num);
            // The price goes through BindingConfig.textSizeSpan with its prefixed text instead of
            // a plain setText.
            BindingConfig.textSizeSpan(this.priceTv, price, 9);
            TextViewBindingAdapter.setText(this.sizeTv, skuSize);
        }
        // The handler object never changes, so it is attached only on a full invalidation; the
        // first bind after construction always carries bit 4.
        if ((dirtyFlags & 4) != 0) {
            this.goodsLayout.setOnClickListener(this.goodsLayoutClickListener);
        }
    }

    /**
     * sourceId is not checked, because the only callback created in this class uses id 1.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        OnViewItemClickListener goodsListener = this.mGoodsListener;
        OrderGoodsModel model = this.mModel;
        boolean goodsListenerJavaLangObjectNull = false;
        // Only the listener is checked for null. The model is passed on as it is, and it may be
        // null if setModel was never called or was given null.
        if (goodsListener != null) {
            goodsListenerJavaLangObjectNull = true;
        }
        if (goodsListenerJavaLangObjectNull) {
            goodsListener.onItemViewClick(callbackArg_0, model);
        }
    }

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // Views that have ids but no expressions take slots 8 to 11.
        VIEWS_WITH_IDS.put(R.id.iv_item_select, 8);
        VIEWS_WITH_IDS.put(R.id.layout_cor, 9);
        VIEWS_WITH_IDS.put(R.id.ll_textview, 10);
        VIEWS_WITH_IDS.put(R.id.gs_line, 11);
    }

    @NonNull
    public static ItemProblemOrderGoodsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemProblemOrderGoodsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemProblemOrderGoodsViewBinding) DataBindingUtil.inflate(inflater, R.layout.item_problem_order_goods_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemProblemOrderGoodsViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemProblemOrderGoodsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_problem_order_goods_view, null, false), bindingComponent);
    }

    @NonNull
    public static ItemProblemOrderGoodsViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemProblemOrderGoodsViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's exact tag throws a RuntimeException instead of producing a
        // binding.
        if ("layout/item_problem_order_goods_view_0".equals(view.getTag())) {
            return new ItemProblemOrderGoodsViewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
