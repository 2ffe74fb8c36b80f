/*
 * Connects a row layout for one ordered item to an OrderGoodsModel, an order-state string and a
 * click listener, copying the model's fields into the row's text views, image and visibilities.
 * Each setter stores its value, sets a dirty bit and asks for a rebind. executeBindings later
 * takes and clears those bits under the object's lock, and refreshes only the views whose inputs
 * changed. The visibility of showBtn and of showReturnLayout depends on both the model and the
 * order state, while the text views and image depend only on the model. Clicks on showBtn go
 * through one callback to the listener, which is read at the moment of the click.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;
import com.app.shanjiang.listener.OnViewItemClickListener;
import com.app.shanjiang.order.model.OrderGoodsModel;

public class ItemOrderGoodsViewBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of the four views that have no bound expressions to slots 10–13 of the
        // bindings array, so mapBindings can place them; the other views are reached through the
        // tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.goods_layout, 10);
        sViewsWithIds.put(R.id.layout_cor, 11);
        sViewsWithIds.put(R.id.ll_textview, 12);
        sViewsWithIds.put(R.id.gs_line, 13);
    }
    // views
    public final TextView colorTv;
    public final ImageView goodsItemIv;
    public final LinearLayout goodsLayout;
    public final View gsLine;
    public final LinearLayout layoutCor;
    public final RelativeLayout llTextview;
    private final LinearLayout mboundView0;
    public final TextView nameTv;
    public final TextView numberTv;
    public final TextView priceTv;
    public final Button showBtn;
    public final RelativeLayout showReturnLayout;
    public final TextView sizeTv;
    public final TextView stateTv;
    // variables
    private OnViewItemClickListener mGoodsListener;
    private OrderGoodsModel mModel;
    private String mOrderState;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemOrderGoodsViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fourteen slots: 0–9 hold views with bound expressions, and 10–13 come from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.colorTv = (TextView) bindings[4];
        // Clearing the tag removes the marker that mapBindings used to find this view; the views
        // in slots 10–13 carry no such marker and are left alone.
        this.colorTv.setTag(null);
        this.goodsItemIv = (ImageView) bindings[1];
        this.goodsItemIv.setTag(null);
        this.goodsLayout = (LinearLayout) bindings[10];
        this.gsLine = (View) bindings[13];
        this.layoutCor = (LinearLayout) bindings[11];
        this.llTextview = (RelativeLayout) bindings[12];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameTv = (TextView) bindings[3];
        this.nameTv.setTag(null);
        this.numberTv = (TextView) bindings[5];
        this.numberTv.setTag(null);
        this.priceTv = (TextView) bindings[2];
        this.priceTv.setTag(null);
        this.showBtn = (Button) bindings[9];
        this.showBtn.setTag(null);
        this.showReturnLayout = (RelativeLayout) bindings[7];
        this.showReturnLayout.setTag(null);
        this.sizeTv = (TextView) bindings[6];
        this.sizeTv.setTag(null);
        this.stateTv = (TextView) bindings[8];
        this.stateTv.setTag(null);
        // Stores this binding on the root view so the binding can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Queues the first full binding pass; mCallback1 has to be assigned before this, because
        // that pass attaches it to showBtn.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than OR-ing them: 0x8 lies inside both the 0xe and
                // 0xa masks, so the next pass refreshes every view and also attaches the click
                // callback.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any bit set by a setter or by invalidateAll has not yet been consumed
        // by executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.goodsListener == variableId) {
            setGoodsListener((OnViewItemClickListener) variable);
        }
        else if (BR.model == variableId) {
            setModel((OrderGoodsModel) variable);
        }
        else if (BR.orderState == variableId) {
            setOrderState((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, which none of executeBindings' masks (0xe, 0xa, 0x8) includes, so a new
     * listener changes no view; the click callback reads mGoodsListener only when a click happens.
     */
    public void setGoodsListener(@Nullable OnViewItemClickListener GoodsListener) {
        this.mGoodsListener = GoodsListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.goodsListener);
        super.requestRebind();
    }
    @Nullable
    public OnViewItemClickListener getGoodsListener() {
        return mGoodsListener;
    }
    /**
     * Sets bit 0x2, which lies in both 0xe and 0xa, so the next pass rewrites the texts, the image
     * and all visibilities.
     */
    public void setModel(@Nullable OrderGoodsModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public OrderGoodsModel getModel() {
        return mModel;
    }
    /**
     * Sets bit 0x4, which lies in 0xe but not in 0xa, so only showBtn, showReturnLayout and their
     * inputs baskVisible(orderState) and returnStatusName are recomputed; the text views keep
     * their values.
     */
    public void setOrderState(@Nullable String OrderState) {
        this.mOrderState = OrderState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.orderState);
        super.requestRebind();
    }
    @Nullable
    public String getOrderState() {
        return mOrderState;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a setter running during this
        // pass sets bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean modelBaskVisible = false;
        java.lang.String javaLangStringModelPrice = null;
        java.lang.String modelNum = null;
        java.lang.String modelGetReturnStatusName = null;
        boolean returnStatusNameNotEmpty = false;
        com.app.shanjiang.listener.OnViewItemClickListener goodsListener = mGoodsListener;
        boolean returnStatusEmpty = false;
        java.lang.String modelSkuSize = null;
        com.app.shanjiang.order.model.OrderGoodsModel model = mModel;
        java.lang.String modelColor = null;
        java.lang.String orderState = mOrderState;
        int modelBaskVisibleViewVISIBLEViewGONE = 0;
        java.lang.String modelReturnStatus = null;
        java.lang.String modelImgUrl = null;
        java.lang.String modelPrice = null;
        int returnStatusViewGONEViewVISIBLE = 0;
        java.lang.String modelGoodsName = null;
        boolean showReturnLayoutVisible = false;
        int showReturnLayoutVisibility = 0;

        if ((dirtyFlags & 0xeL) != 0) {



                // With a null model the status name stays null and baskVisible stays false, so
                // showBtn and showReturnLayout both end up GONE.
                if (model != null) {
                    // read model.returnStatusName
                    modelGetReturnStatusName = model.getReturnStatusName();
                    // read model.baskVisible(orderState)
                    modelBaskVisible = model.baskVisible(orderState);
                }
                // The extra bits set here and in the later blocks go only into the local copy and
                // record which branch was taken.
                if((dirtyFlags & 0xeL) != 0) {
                    if(modelBaskVisible) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // read TextUtils.isEmpty(model.returnStatusName)
                returnStatusEmpty = TextUtils.isEmpty(modelGetReturnStatusName);
                // read model.baskVisible(orderState)? View.VISIBLE : View.GONE
                modelBaskVisibleViewVISIBLEViewGONE = ((modelBaskVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read !TextUtils.isEmpty(model.returnStatusName)
            returnStatusNameNotEmpty = !returnStatusEmpty;
            if((dirtyFlags & 0xeL) != 0) {
                if(returnStatusNameNotEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // Because 0xa lies inside 0xe, whenever this block runs the block above has already read
        // modelGetReturnStatusName, which stateTv's text uses further down.
        if ((dirtyFlags & 0xaL) != 0) {



                if (model != null) {
                    // read model.skuSize
                    modelSkuSize = model.getSkuSize();
                    // read model.imgUrl
                    modelImgUrl = model.getImgUrl();
                    // read model.color
                    modelColor = model.getColor();
                    // read model.price
                    modelPrice = model.getPrice();
                    // read model.goodsName
                    modelGoodsName = model.getGoodsName();
                    // read model.num
                    modelNum = model.getNum();
                    // read model.returnStatus
                    modelReturnStatus = model.getReturnStatus();
                }
                // read ("¥")+(model.price)
                javaLangStringModelPrice = ("¥")+(modelPrice);
                // read ("× ")+(model.num)
                modelNum = ("× ")+(modelNum);
                // read TextUtils.isEmpty(model.returnStatus)
                returnStatusEmpty = TextUtils.isEmpty(modelReturnStatus);
                // read TextUtils.isEmpty(model.returnStatus)? View.GONE : View.VISIBLE
                returnStatusViewGONEViewVISIBLE = ((returnStatusEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // From here on, returnStatusEmpty reflects model.returnStatus rather than the status
            // name; returnStatusNameNotEmpty already holds the earlier result, so the two checks
            // stay separate.
            if((dirtyFlags & 0xaL) != 0) {
                if(returnStatusEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // Example: if baskVisible is false and the status name is "Refund", showBtn is GONE but
        // showReturnLayout is VISIBLE; if both are false, showReturnLayout is GONE as well.
        if ((dirtyFlags & 0xeL) != 0) {
            // the return layout shows when the review button or a return status name is shown
            showReturnLayoutVisible = modelBaskVisible || returnStatusNameNotEmpty;
            if((dirtyFlags & 0xeL) != 0) {
                if(showReturnLayoutVisible) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            showReturnLayoutVisibility = ((showReturnLayoutVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Visibility is rewritten when the model, the order state or everything changed, whereas
        // the text block below runs only for model or full changes.
        if ((dirtyFlags & 0xeL) != 0) {

                this.showBtn.setVisibility(modelBaskVisibleViewVISIBLEViewGONE);
                this.showReturnLayout.setVisibility(showReturnLayoutVisibility);
        }
        // Only a full rebind attaches the click callback, and the constructor's invalidateAll
        // triggers one; later model or state changes leave the listener already in place.
        if ((dirtyFlags & 0x8L) != 0) {

            this.showBtn.setOnClickListener(mCallback1);
        }
        // stateTv takes its text from returnStatusName but its visibility from returnStatus, so a
        // row with a name but an empty returnStatus shows no stateTv.
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.colorTv, modelColor);
            com.app.shanjiang.bindingconfig.BindingConfig.loadImage(this.goodsItemIv, modelImgUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, modelGoodsName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.numberTv, modelNum);
            // A price of "12.50", for example, reaches textSizeSpan as "¥12.50", together with 9.
            com.app.shanjiang.bindingconfig.BindingConfig.textSizeSpan(this.priceTv, javaLangStringModelPrice, 9);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sizeTv, modelSkuSize);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.stateTv, modelGetReturnStatusName);
            this.stateTv.setVisibility(returnStatusViewGONEViewVISIBLE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // goodsListener
        com.app.shanjiang.listener.OnViewItemClickListener goodsListener = mGoodsListener;
        // goodsListener != null
        boolean goodsListenerJavaLangObjectNull = false;
        // model
        com.app.shanjiang.order.model.OrderGoodsModel model = mModel;



        // The listener and model were copied into locals, so a setter running on another thread
        // cannot null the listener between this check and the call.
        goodsListenerJavaLangObjectNull = (goodsListener) != (null);
        if (goodsListenerJavaLangObjectNull) {

            // sourceId is not checked because mCallback1, with id 1, is the only callback; the
            // listener receives the clicked view and the current model, which may be null.
            goodsListener.onItemViewClick(callbackArg_0, model);
        }
    }
    @NonNull
    public static ItemOrderGoodsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderGoodsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, creates this binding from it, and attaches the view
        // to root only when attachToRoot is true.
        return (ItemOrderGoodsViewBinding)DataBindingUtil.inflate(inflater, com.app.shanjiang.R.layout.item_order_goods_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemOrderGoodsViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderGoodsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then binds through bind, which checks the root view's tag.
        return bind(inflater.inflate(com.app.shanjiang.R.layout.item_order_goods_view, null, false), bindingComponent);
    }
    @NonNull
    public static ItemOrderGoodsViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderGoodsViewBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // The layout gives its root exactly this tag, so a view from any other layout fails here
        // with a RuntimeException instead of being bound to the wrong views.
        if (!"layout/item_order_goods_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOrderGoodsViewBinding(bindingComponent, view);
    }
}
