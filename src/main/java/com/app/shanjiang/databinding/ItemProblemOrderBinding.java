/*
 * Binds one order row from an OrderListDataModel to the views of the item_problem_order layout.
 * The constructor collects the layout's eight views through mapBindings, keeps references to them
 * and calls invalidateAll so that a first bind is queued. setModel, or setVariable with BR.model,
 * stores the model, marks it dirty and requests a rebind. executeBindings then reads and clears
 * the dirty bits under the lock and writes the order number, the order state and a formatted goods
 * count into three TextViews. The model is not observed, so later changes inside it show only
 * after setModel or invalidateAll is called again.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;
import com.app.shanjiang.order.model.OrderListDataModel;

public class ItemProblemOrderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    @NonNull
    public final LinearLayout goodsItemsLayout;
    @NonNull
    public final TextView goodsNumTv;
    @NonNull
    public final TextView goodsPriceTv;
    /**
     * Bit 1 means the model changed and bit 2 means a full invalidation; executeBindings tests
     * both with mask 3. Every read and write happens under synchronized(this).
     */
    private long mDirtyFlags;
    @Nullable
    private OrderListDataModel mModel;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout orderHeadLayout;
    @NonNull
    public final TextView orderNo;
    @NonNull
    public final TextView orderState;
    @NonNull
    public final TextView waitOtherPayTv;

    public ItemProblemOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // -1 sets every bit until invalidateAll, at the end of the constructor, replaces the value
        // with 2.
        this.mDirtyFlags = -1L;
        // The array has 8 slots. Slots 0 to 3 hold views that have binding expressions, and slots
        // 4 to 7 come from VIEWS_WITH_IDS.
        Object[] bindings = mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS);
        this.goodsItemsLayout = (LinearLayout) bindings[5];
        this.goodsNumTv = (TextView) bindings[3];
        // Clears the binding tag on views that have expressions, now that mapBindings has located
        // them.
        this.goodsNumTv.setTag(null);
        this.goodsPriceTv = (TextView) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderHeadLayout = (RelativeLayout) bindings[4];
        this.orderNo = (TextView) bindings[2];
        this.orderNo.setTag(null);
        this.orderState = (TextView) bindings[1];
        this.orderState.setTag(null);
        this.waitOtherPayTv = (TextView) bindings[6];
        // Stores this binding on the root view so that DataBindingUtil can retrieve it later from
        // that view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any pending bits; 2 passes mask 3, so all three
            // texts are rewritten.
            this.mDirtyFlags = 2;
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
        // Only BR.model is accepted. Other ids return false, which tells the caller that this
        // layout has no such variable, and a value of the wrong type throws ClassCastException.
        switch (variableId) {
            case BR.model:
                setModel((OrderListDataModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setModel(@Nullable OrderListDataModel Model) {
        // The field is written before the dirty bit, so any rebind that sees bit 1 also sees the
        // new model.
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.model);
        // Schedules executeBindings instead of running it at once, so several setters in a row
        // lead to a single pass.
        super.requestRebind();
    }

    @Nullable
    public OrderListDataModel getModel() {
        return this.mModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero local fields, so no observable is registered and there is
        // never a change to react to.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared in one locked step. A setModel that arrives during
            // the bind sets a bit again and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String orderState = null;
        String num = null;
        String orderNo = null;
        OrderListDataModel model = this.mModel;
        // After setModel alone the flags are 1, and after invalidateAll they are 2; both pass mask
        // 3.
        if ((3 & dirtyFlags) != 0) {
            if (model != null) {
                orderNo = model.getOrderNo();
                orderState = model.getOrderState();
                num = model.getNum();
            }
            // The format string is applied even when the model is null; String.format then
            // receives a null argument and renders it as "null".
            num = this.goodsNumTv.getResources().getString(R.string.order_goods_number, num);
        }
        if ((3 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.goodsNumTv, num);
            TextViewBindingAdapter.setText(this.orderNo, orderNo);
            TextViewBindingAdapter.setText(this.orderState, orderState);
        }
    }

    static {
        INCLUDES = null;
        // These four views have ids but no expressions, so they take slots 4 to 7 after the four
        // views that have expressions.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.order_head_layout, 4);
        VIEWS_WITH_IDS.put(R.id.goods_items_layout, 5);
        VIEWS_WITH_IDS.put(R.id.wait_other_pay_tv, 6);
        VIEWS_WITH_IDS.put(R.id.goods_price_tv, 7);
    }

    @NonNull
    public static ItemProblemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemProblemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemProblemOrderBinding) DataBindingUtil.inflate(inflater, R.layout.item_problem_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemProblemOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemProblemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root tag is checked the
        // same way as for a view passed in directly.
        return bind(inflater.inflate(R.layout.item_problem_order, null, false), bindingComponent);
    }

    @NonNull
    public static ItemProblemOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemProblemOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root that carries this layout's tag is accepted. Any other view, including one
        // with a null tag, gets a RuntimeException.
        if ("layout/item_problem_order_0".equals(view.getTag())) {
            return new ItemProblemOrderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
