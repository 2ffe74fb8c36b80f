/*
 * Binds one return-goods message card from a ReturnOrderMessageBean and, unlike rows that only
 * take a model, also observes that bean. The constructor reserves one local field, and setModel
 * registers the bean under local field id 0 through updateRegistration. Change notices from the
 * bean pass through onFieldChange to onChangeModel, which sets bit 1 for a whole-object change and
 * bit 2 for BR.read; setModel also sets bit 1, and invalidateAll sets bit 4. executeBindings
 * rewrites the texts and the three hide-when-empty fields under mask 5, and the unread marker
 * under mask 7. Empty values make their views INVISIBLE, which keeps each view's space in the
 * card.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;
import com.app.shanjiang.user.model.ReturnOrderMessageBean;

public class ItemReturnGoodsMessageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    @NonNull
    public final CardView cardview;
    @NonNull
    public final TextView explainTv;
    /**
     * Bit 1 means the model or the whole object changed, bit 2 means the read flag changed and bit
     * 4 a full invalidation; all access happens under synchronized(this).
     */
    private long mDirtyFlags;
    @Nullable
    private ReturnOrderMessageBean mModel;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView noReadIv;
    @NonNull
    public final TextView orderGoodsName;
    @NonNull
    public final TextView orderGoodsNum;
    @NonNull
    public final TextView orderNo;
    @NonNull
    public final TextView orderNoHint;
    @NonNull
    public final TextView orderPriceHint;
    @NonNull
    public final TextView orderSinglePrice;
    @NonNull
    public final TextView orderTotalPrice;
    @NonNull
    public final TextView timeTv;

    public ItemReturnGoodsMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 reserves the single observable local field, id 0, that setModel registers the bean
        // under.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // The array has 12 slots. Slots 0 to 8 hold views with expressions or with a binding tag
        // on the root, and slots 9 to 11 come from VIEWS_WITH_IDS.
        Object[] bindings = mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS_WITH_IDS);
        this.cardview = (CardView) bindings[9];
        this.explainTv = (TextView) bindings[3];
        this.explainTv.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.noReadIv = (TextView) bindings[2];
        this.noReadIv.setTag(null);
        this.orderGoodsName = (TextView) bindings[5];
        this.orderGoodsName.setTag(null);
        this.orderGoodsNum = (TextView) bindings[6];
        this.orderGoodsNum.setTag(null);
        this.orderNo = (TextView) bindings[4];
        this.orderNo.setTag(null);
        this.orderNoHint = (TextView) bindings[10];
        this.orderPriceHint = (TextView) bindings[11];
        this.orderSinglePrice = (TextView) bindings[7];
        this.orderSinglePrice.setTag(null);
        this.orderTotalPrice = (TextView) bindings[8];
        this.orderTotalPrice.setTag(null);
        this.timeTv = (TextView) bindings[1];
        this.timeTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 4 passes both mask 5 and mask 7, so every text, every visibility and the unread
            // marker are refreshed.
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
            case BR.model:
                setModel((ReturnOrderMessageBean) variable);
                return true;
            default:
                return false;
        }
    }

    public void setModel(@Nullable ReturnOrderMessageBean Model) {
        // Registers before the field is assigned. updateRegistration stops listening to any
        // previous bean under id 0 and listens to the new one, and with null it only stops
        // listening.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Nullable
    public ReturnOrderMessageBean getModel() {
        return this.mModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model, is ever registered, so any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeModel((ReturnOrderMessageBean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModel(ReturnOrderMessageBean Model, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-object notice sent by notifyChange, so it is treated like a
            // new model and everything derived from the bean is refreshed.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            // A read-only change sets bit 2, which passes mask 7 but not mask 5. With flags of 2,
            // only the unread marker is updated and the texts are not read again.
            case BR.read:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                // Notices for other properties return false, so they cause no rebind.
                return false;
        }
    }

    protected void executeBindings() {
        int readVisibility = 0;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String modelGoodsAmount = null;
        String totalPriceText = null;
        String singlePriceText = null;
        ReturnOrderMessageBean model = this.mModel;
        String modelReturnNo = null;
        String explainText = null;
        String modelTotalPrice = null;
        boolean modelIsRead = false;
        String modelGoodsName = null;
        String goodsNumberText = null;
        String modelTime = null;
        String modelSinglePrice = null;
        int goodsNumVisibility = 0;
        int singlePriceVisibility = 0;
        int totalPriceVisibility = 0;
        // Mask 7 covers a model change, a read change and a full invalidation; any of these
        // recomputes the marker.
        if ((dirtyFlags & 7) != 0) {
            if (model != null) {
                modelIsRead = model.isRead();
            }
            if ((dirtyFlags & 7) != 0) {
                if (modelIsRead) {
                    // Bits 64 and 32 only record, on the local copy, which branch was taken;
                    // mDirtyFlags itself is not touched.
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            // The marker is INVISIBLE when read and VISIBLE when not. INVISIBLE keeps the
            // marker's space in the layout.
            readVisibility = modelIsRead ? View.INVISIBLE : View.VISIBLE;
        }
        // Mask 5 covers a model change or a full invalidation, so a change to the read flag alone
        // skips all of this text work.
        if ((dirtyFlags & 5) != 0) {
            if (model != null) {
                modelGoodsAmount = model.getGoodsAmount();
                modelTime = model.getTime();
                modelReturnNo = model.getReturnNo();
                modelGoodsName = model.getGoodsName();
                modelSinglePrice = model.getSinglePrice();
                modelTotalPrice = model.getTotalPrice();
                explainText = model.getExplain();
            }
            // Emptiness is tested on the raw value before the prefix is added, because the
            // prefixed string is never empty.
            boolean goodsAmountEmpty = TextUtils.isEmpty(modelGoodsAmount);
            // An amount of "2" gives "x2" and a visible view. A null amount gives "xnull", but
            // that view is then set INVISIBLE.
            goodsNumberText = "x" + modelGoodsAmount;
            boolean singlePriceEmpty = TextUtils.isEmpty(modelSinglePrice);
            singlePriceText = "¥" + modelSinglePrice;
            boolean totalPriceEmpty = TextUtils.isEmpty(modelTotalPrice);
            totalPriceText = "¥" + modelTotalPrice;
            // Bits 1024, 512, 16, 8, 256 and 128 only record which branch was taken, on the local
            // copy.
            if ((dirtyFlags & 5) != 0) {
                if (goodsAmountEmpty) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
            if ((dirtyFlags & 5) != 0) {
                if (singlePriceEmpty) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if ((dirtyFlags & 5) != 0) {
                if (totalPriceEmpty) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            // Each of the three fields is hidden on its own, so a card can show a total price
            // while the single price is blank.
            totalPriceVisibility = totalPriceEmpty ? View.INVISIBLE : View.VISIBLE;
            goodsNumVisibility = goodsAmountEmpty ? View.INVISIBLE : View.VISIBLE;
            singlePriceVisibility = singlePriceEmpty ? View.INVISIBLE : View.VISIBLE;
        }
        if ((5 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.explainTv, explainText);
            TextViewBindingAdapter.setText(this.orderGoodsName, modelGoodsName);
            TextViewBindingAdapter.setText(this.orderGoodsNum, goodsNumberText);
            // Each view's visibility is set right after its text, inside the same mask test, so
            // the two always change together.
            this.orderGoodsNum.setVisibility(goodsNumVisibility);
            TextViewBindingAdapter.setText(this.orderNo, modelReturnNo);
            TextViewBindingAdapter.setText(this.orderSinglePrice, singlePriceText);
            this.orderSinglePrice.setVisibility(singlePriceVisibility);
            TextViewBindingAdapter.setText(this.orderTotalPrice, totalPriceText);
            this.orderTotalPrice.setVisibility(totalPriceVisibility);
            TextViewBindingAdapter.setText(this.timeTv, modelTime);
        }
        if ((7 & dirtyFlags) != 0) {
            // A null model leaves modelIsRead false, so the unread marker is VISIBLE until a bean
            // reports that it has been read.
            this.noReadIv.setVisibility(readVisibility);
        }
    }

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // Views that have ids but no expressions take slots 9 to 11.
        VIEWS_WITH_IDS.put(R.id.cardview, 9);
        VIEWS_WITH_IDS.put(R.id.order_no_hint, 10);
        VIEWS_WITH_IDS.put(R.id.order_price_hint, 11);
    }

    @NonNull
    public static ItemReturnGoodsMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemReturnGoodsMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemReturnGoodsMessageBinding) DataBindingUtil.inflate(inflater, R.layout.item_return_goods_message, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemReturnGoodsMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemReturnGoodsMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_return_goods_message, null, false), bindingComponent);
    }

    @NonNull
    public static ItemReturnGoodsMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemReturnGoodsMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root with this layout's exact tag is bound; any other view throws a
        // RuntimeException that shows the tag it found.
        if ("layout/item_return_goods_message_0".equals(view.getTag())) {
            return new ItemReturnGoodsMessageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
