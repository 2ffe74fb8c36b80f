/*
 * Keeps one list-item view tree in step with a BaskModel and four item-level values: a
 * delete-button flag, a position, a display type and a click listener. Each setter stores its
 * value, sets one bit in mDirtyFlags and asks for a rebind. Changes inside the observed model
 * arrive through onFieldChange and set bits the same way. executeBindings later takes and clears
 * those bits, computes only the values the bits touch and writes them into the views. Clicks on
 * the delete button and the like area go through _internalCallbackOnClick to whatever listener and
 * model are current at click time.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;
import com.app.shanjiang.bindingconfig.BindingConfig;
import com.app.shanjiang.listener.OnViewItemClickListener;
import com.app.shanjiang.order.enums.BaskSingleTypeEnum;
import com.app.shanjiang.order.model.BaskModel;
import com.app.shanjiang.order.views.CatTagFlowLayout;
import com.app.shanjiang.util.StringUtils;
import com.app.shanjiang.view.CircleImageView;

/** DataBinding  列表晒单页面的item**/
public class ItemRvBaskSingleBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 16-19 for views that carry an id but no bound expression, so
     * mapBindings can place them in the same array as the tagged views.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_tag, 16);
        sViewsWithIds.put(R.id.iv_like, 17);
        sViewsWithIds.put(R.id.iv_left, 18);
        sViewsWithIds.put(R.id.gridView1, 19);
    }
    // views
    public final ImageView btnDel;
    public final TextView discount;
    public final GridView gridView1;
    public final CircleImageView headPic;
    public final CatTagFlowLayout impressFlowlayout;
    public final ImageView ivLeft;
    public final ImageView ivLike;
    public final LinearLayout layoutLike;
    public final LinearLayout layoutMain;
    public final LinearLayout layoutName;
    public final LinearLayout layoutTag;
    public final TextView price;
    public final LinearLayout priceAndNameLayout;
    public final TextView textTag;
    public final TextView tvAttr;
    public final TextView tvContent;
    public final TextView tvLikeNum;
    public final TextView tvName;
    public final TextView tvTime;
    public final TextView tvUser;
    // variables
    private Boolean mShowDeleteBt;
    private OnViewItemClickListener mListener;
    private Integer mPosition;
    private BaskModel mModel;
    private BaskSingleTypeEnum mBaskSingleType;
    /**
     * Bit layout: 0x1 model, 0x2 listener, 0x4 baskSingleType, 0x8 showDeleteBt, 0x10 position,
     * 0x20 the model's like field, 0x40 full refresh. Higher bits are set only inside
     * executeBindings, to record which branch of a condition was taken. Starting at -1 marks
     * everything dirty until the constructor's invalidateAll narrows it to 0x40.
     */
    private long mDirtyFlags = -1;
    // listeners
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback4;

    public ItemRvBaskSingleBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, which setModel uses for the model.
        super(bindingComponent, root, 1);
        // Collects the 20 views of the layout into one array indexed by binding slot. Views found
        // through a binding tag get that tag cleared below, while slots 16-19 come from
        // sViewsWithIds and are left as found.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.btnDel = (ImageView) bindings[1];
        this.btnDel.setTag(null);
        this.discount = (TextView) bindings[14];
        this.discount.setTag(null);
        this.gridView1 = (GridView) bindings[19];
        this.headPic = (CircleImageView) bindings[3];
        this.headPic.setTag(null);
        this.impressFlowlayout = (CatTagFlowLayout) bindings[9];
        this.impressFlowlayout.setTag(null);
        this.ivLeft = (ImageView) bindings[18];
        this.ivLike = (ImageView) bindings[17];
        this.layoutLike = (LinearLayout) bindings[5];
        this.layoutLike.setTag(null);
        this.layoutMain = (LinearLayout) bindings[0];
        this.layoutMain.setTag(null);
        this.layoutName = (LinearLayout) bindings[10];
        this.layoutName.setTag(null);
        this.layoutTag = (LinearLayout) bindings[16];
        this.price = (TextView) bindings[13];
        this.price.setTag(null);
        this.priceAndNameLayout = (LinearLayout) bindings[12];
        this.priceAndNameLayout.setTag(null);
        this.textTag = (TextView) bindings[2];
        this.textTag.setTag(null);
        this.tvAttr = (TextView) bindings[8];
        this.tvAttr.setTag(null);
        this.tvContent = (TextView) bindings[11];
        this.tvContent.setTag(null);
        this.tvLikeNum = (TextView) bindings[6];
        this.tvLikeNum.setTag(null);
        this.tvName = (TextView) bindings[15];
        this.tvName.setTag(null);
        this.tvTime = (TextView) bindings[7];
        this.tvTime.setTag(null);
        this.tvUser = (TextView) bindings[4];
        this.tvUser.setTag(null);
        // Attaches this binding to the root view's tag so the library can find it again from the
        // view.
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 2);
        mCallback4 = new OnClickListener(this, 1);
        // Forces the first pass to write every view, including the click listeners, which need bit
        // 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough here, because 0x40 is part of every mask
                // that tests the setter bits, so this one bit refreshes all views.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as a pending binding, including the listener bit 0x2 that
            // executeBindings never tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Lets code that knows only BR ids set a variable. An unknown id returns false and changes
        // nothing, while a value of the wrong type for a known id fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        switch(variableId) {
            case BR.listener :
                setListener((OnViewItemClickListener) variable);
                break;
            case BR.showDeleteBt :
                setShowDeleteBt((Boolean) variable);
                break;
            case BR.position :
                setPosition((Integer) variable);
                break;
            case BR.model :
                setModel((BaskModel) variable);
                break;
            case BR.baskSingleType :
                setBaskSingleType((BaskSingleTypeEnum) variable);
                break;
            default:
                variableSet = false;
                break;
            }
        return variableSet;
    }

    /**
     * The listener is read only when a click arrives, so its bit 0x2 matches none of the masks in
     * executeBindings and no view is rewritten.
     */
    public void setListener(OnViewItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public OnViewItemClickListener getListener() {
        return mListener;
    }
    /**
     * A null value unboxes to false, so the delete button is hidden.
     */
    public void setShowDeleteBt(Boolean ShowDeleteBt) {
        this.mShowDeleteBt = ShowDeleteBt;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.showDeleteBt);
        super.requestRebind();
    }
    public Boolean getShowDeleteBt() {
        return mShowDeleteBt;
    }
    /**
     * A null position unboxes to 0 and therefore selects the hotshow tag text.
     */
    public void setPosition(Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    public Integer getPosition() {
        return mPosition;
    }
    public void setModel(BaskModel Model) {
        // Moves the observable registration in slot 0 to the new model, so property changes of the
        // old model stop reaching onFieldChange and those of the new one start to.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public BaskModel getModel() {
        return mModel;
    }
    /**
     * Bit 0x4 feeds both the CURRENT_GOODS visibility and commontIsVisible, which also depends on
     * the model.
     */
    public void setBaskSingleType(BaskSingleTypeEnum BaskSingleType) {
        this.mBaskSingleType = BaskSingleType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.baskSingleType);
        super.requestRebind();
    }
    public BaskSingleTypeEnum getBaskSingleType() {
        return mBaskSingleType;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((BaskModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole model changed and marks it fully dirty. A change to like alone
     * sets only 0x20, which refreshes just the like count. Any other property id returns false and
     * causes no rebind.
     */
    private boolean onChangeModel(BaskModel Model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.like: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under one lock. A setter that runs during this pass
            // then sets fresh bits and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaskSingleTypeEnum baskSingleType = mBaskSingleType;
        Boolean showDeleteBt = mShowDeleteBt;
        BaskModel model = mModel;
        Integer position = mPosition;
        String stringValueOfModelLike = null;
        String modelAttr = null;
        String modelSkusize = null;
        String modelCutPrice = null;
        String modelHeadIcon = null;
        String modelCrazyPrice = null;
        String modelUserName = null;
        String modelGoodsName = null;
        String modelBaskTime = null;
        String modelComment = null;
        String priceGetResourcesGetStringMoneyModelCrazyPrice = null;
        String positionIsThreeBestNewBestNew = null;
        String positionIsZeroHotshowBestNew = null;
        int baskSingleTypeIsCurrentGoodsViewGONEViewVISIBLE = 0;
        int showDeleteBtViewVISIBLEViewGONE = 0;
        int modelCutPriceIsEmptyViewGONEViewVISIBLE = 0;
        int modelCommontIsVisibleViewVISIBLEViewGONE = 0;
        int modelSkusizeOrColorNotEmptyViewVISIBLEViewGONE = 0;
        boolean modelSkusizeNotEmpty = false;
        boolean modelColorNotEmpty = false;
        boolean positionIsZero = false;
        int positionInt = 0;

        // Display type changed: CURRENT_GOODS hides the tag flow layout and the price-and-name
        // row, and any other value, including null, shows them.
        if ((dirtyFlags & 0x44L) != 0) {
                // read baskSingleType == BaskSingleTypeEnum.CURRENT_GOODS
                boolean baskSingleTypeIsCurrentGoods = baskSingleType == BaskSingleTypeEnum.CURRENT_GOODS;
            if((dirtyFlags & 0x44L) != 0) {
                if(baskSingleTypeIsCurrentGoods) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // read baskSingleType == BaskSingleTypeEnum.CURRENT_GOODS ? View.GONE : View.VISIBLE
                baskSingleTypeIsCurrentGoodsViewGONEViewVISIBLE = ((baskSingleTypeIsCurrentGoods) ? (View.GONE) : (View.VISIBLE));
        }
        // showDeleteBt changed: true shows btnDel, and false or null hides it.
        if ((dirtyFlags & 0x48L) != 0) {
                // read DynamicUtil.safeUnbox(ShowDeleteBt)
                boolean showDeleteBtValue = DynamicUtil.safeUnbox(showDeleteBt);
            if((dirtyFlags & 0x48L) != 0) {
                if(showDeleteBtValue) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }

                // read DynamicUtil.safeUnbox(ShowDeleteBt) ? View.VISIBLE : View.GONE
                showDeleteBtViewVISIBLEViewGONE = ((showDeleteBtValue) ? (View.VISIBLE) : (View.GONE));
        }
        // 0x65 covers the model, the display type and the like field, which are the inputs of the
        // three blocks below.
        if ((dirtyFlags & 0x65L) != 0) {
            if ((dirtyFlags & 0x41L) != 0) {
                // With a null model no getter is called and every model string stays null.
                if (model != null) {
                    // read model.headIcon
                    modelHeadIcon = model.getHeadIcon();
                    // read model.userName
                    modelUserName = model.getUserName();
                    // read model.attr
                    modelAttr = model.getAttr();
                    // read model.cutPrice
                    modelCutPrice = model.getCutPrice();
                    // read model.crazyPrice
                    modelCrazyPrice = model.getCrazyPrice();
                    // read model.goodsName
                    modelGoodsName = model.getGoodsName();
                    // read model.baskTime
                    modelBaskTime = model.getBaskTime();
                    // read model.comment
                    modelComment = model.getComment();
                    // read model.skusize
                    modelSkusize = model.getSkusize();
                }

                // read StringUtils.isEmpty(model.cutPrice)
                boolean modelCutPriceIsEmpty = StringUtils.isEmpty(modelCutPrice);
                // read price.getResources().getString(R.string.money, model.crazyPrice)
                priceGetResourcesGetStringMoneyModelCrazyPrice = price.getResources().getString(R.string.money, modelCrazyPrice);
                // read StringUtils.isEmpty(model.skusize)
                boolean modelSkusizeIsEmpty = StringUtils.isEmpty(modelSkusize);
                if((dirtyFlags & 0x41L) != 0) {
                    if(modelCutPriceIsEmpty) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                // read StringUtils.isEmpty(model.cutPrice) ? View.GONE : View.VISIBLE
                modelCutPriceIsEmptyViewGONEViewVISIBLE = ((modelCutPriceIsEmpty) ? (View.GONE) : (View.VISIBLE));
                // read !StringUtils.isEmpty(model.skusize)
                modelSkusizeNotEmpty = !modelSkusizeIsEmpty;
                // An empty skusize sets 0x200000, the only condition under which the color is read
                // further down. A non-empty skusize sets 0x400000, and the color is never
                // consulted.
                if((dirtyFlags & 0x41L) != 0) {
                    if(modelSkusizeNotEmpty) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
            }
            // Comment-row visibility asks the model, passing the current display type; a null
            // model keeps the row hidden.
            if ((dirtyFlags & 0x45L) != 0) {
                boolean modelCommontIsVisible = false;
                if (model != null) {
                    // read model.commontIsVisible(baskSingleType)
                    modelCommontIsVisible = model.commontIsVisible(baskSingleType);
                }
                if((dirtyFlags & 0x45L) != 0) {
                    if(modelCommontIsVisible) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                // read model.commontIsVisible(baskSingleType) ? View.VISIBLE : View.GONE
                modelCommontIsVisibleViewVISIBLEViewGONE = ((modelCommontIsVisible) ? (View.VISIBLE) : (View.GONE));
            }
            // A null model shows a like count of 0.
            if ((dirtyFlags & 0x61L) != 0) {
                // read String.valueOf(model.like)
                stringValueOfModelLike = String.valueOf(model != null ? model.getLike() : 0);
            }
        }
        // Position changed: only position 0 is tested here, and any other value sets 0x80 so that
        // the next block runs.
        if ((dirtyFlags & 0x50L) != 0) {
                // read DynamicUtil.safeUnbox(position)
                positionInt = DynamicUtil.safeUnbox(position);
                // read DynamicUtil.safeUnbox(position) == 0
                positionIsZero = (positionInt) == (0);
            if((dirtyFlags & 0x50L) != 0) {
                if(positionIsZero) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // the color only matters when there is no skusize
        if ((dirtyFlags & 0x200000L) != 0) {
                // read !StringUtils.isEmpty(model.color)
                modelColorNotEmpty = !StringUtils.isEmpty(model != null ? model.getColor() : null);
        }
        // Runs only for a non-zero position and yields the best_new text, read through textTag's
        // resources.
        if ((dirtyFlags & 0x80L) != 0) {
                // read DynamicUtil.safeUnbox(position) == 3
                boolean positionIsThree = (positionInt) == (3);
            if((dirtyFlags & 0x80L) != 0) {
                if(positionIsThree) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                positionIsThreeBestNewBestNew = ((positionIsThree) ? (textTag.getResources().getString(R.string.best_new)) : (textTag.getResources().getString(R.string.best_new)));
        }
        // Example: position 0 gives the hotshow text, and position 3 or 7 gives best_new.
        if ((dirtyFlags & 0x50L) != 0) {
                // read DynamicUtil.safeUnbox(position) == 0 ? textTag.getResources().getString(R.string.hotshow) : ...
                positionIsZeroHotshowBestNew = ((positionIsZero) ? (textTag.getResources().getString(R.string.hotshow)) : (positionIsThreeBestNewBestNew));
        }
        // tvAttr shows when either skusize or color is non-empty. Example: an empty skusize with a
        // non-empty color sets 0x200000, the color is read as non-empty, and tvAttr becomes
        // visible. A non-empty skusize leaves modelColorNotEmpty false, but the OR is already
        // true.
        if ((dirtyFlags & 0x41L) != 0) {
                // read !StringUtils.isEmpty(model.skusize) || !StringUtils.isEmpty(model.color)
                boolean modelSkusizeOrColorNotEmpty = modelSkusizeNotEmpty || modelColorNotEmpty;
            if((dirtyFlags & 0x41L) != 0) {
                if(modelSkusizeOrColorNotEmpty) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }

                modelSkusizeOrColorNotEmptyViewVISIBLEViewGONE = ((modelSkusizeOrColorNotEmpty) ? (View.VISIBLE) : (View.GONE));
        }
        // Listeners are attached only on a full refresh, so they are set once and then read
        // mListener and mModel fresh on every click.
        if ((dirtyFlags & 0x40L) != 0) {
            this.btnDel.setOnClickListener(mCallback4);
            this.layoutLike.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.btnDel.setVisibility(showDeleteBtViewVISIBLEViewGONE);
        }
        // All model-backed texts, the discount and tvAttr visibilities and the head image are
        // written together whenever the model is replaced or fully changed. The head image call
        // receives the non_member_head drawable along with the icon URL.
        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setText(this.discount, modelCutPrice);
            this.discount.setVisibility(modelCutPriceIsEmptyViewGONEViewVISIBLE);
            BindingConfig.loadUrlImageNoIcon(this.headPic, modelHeadIcon, getDrawableFromResource(this.headPic, R.drawable.non_member_head));
            TextViewBindingAdapter.setText(this.price, priceGetResourcesGetStringMoneyModelCrazyPrice);
            TextViewBindingAdapter.setText(this.tvAttr, modelAttr);
            this.tvAttr.setVisibility(modelSkusizeOrColorNotEmptyViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tvContent, modelComment);
            TextViewBindingAdapter.setText(this.tvName, modelGoodsName);
            TextViewBindingAdapter.setText(this.tvTime, modelBaskTime);
            TextViewBindingAdapter.setText(this.tvUser, modelUserName);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.impressFlowlayout.setVisibility(baskSingleTypeIsCurrentGoodsViewGONEViewVISIBLE);
            this.priceAndNameLayout.setVisibility(baskSingleTypeIsCurrentGoodsViewGONEViewVISIBLE);
        }
        // The comment row depends on both the model and the type, so a change to either rewrites
        // it.
        if ((dirtyFlags & 0x45L) != 0) {
            this.layoutName.setVisibility(modelCommontIsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            TextViewBindingAdapter.setText(this.textTag, positionIsZeroHotshowBestNew);
        }
        // A like-only change (0x20) reaches just this view.
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.tvLikeNum, stringValueOfModelLike);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 comes from btnDel and 2 from layoutLike. Both forward the clicked view and
        // the current model, so the listener must tell the two apart by the view. With no listener
        // set, the click is dropped.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                BaskModel model = mModel;
                OnViewItemClickListener listener = mListener;
                boolean _haveListener = (listener != null);
                if (_haveListener) {
                    listener.onItemViewClick(callbackArg_0, model);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                BaskModel model = mModel;
                OnViewItemClickListener listener = mListener;
                boolean _haveListener = (listener != null);
                if (_haveListener) {
                    listener.onItemViewClick(callbackArg_0, model);
                }
                break;
            }
        }
    }
    /**
     * Inflates item_rv_bask_single with the default binding component; when attachToRoot is false,
     * the root only supplies layout parameters.
     */
    public static ItemRvBaskSingleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemRvBaskSingleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemRvBaskSingleBinding)DataBindingUtil.inflate(inflater, R.layout.item_rv_bask_single, root, attachToRoot, bindingComponent);
    }
    public static ItemRvBaskSingleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and binds the resulting root directly.
     */
    public static ItemRvBaskSingleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_rv_bask_single, null, false), bindingComponent);
    }
    public static ItemRvBaskSingleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemRvBaskSingleBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout may be bound. Any other view, including one with no
        // tag, raises a RuntimeException that names the tag found.
        if (!"layout/item_rv_bask_single_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvBaskSingleBinding(bindingComponent, view);
    }
}
