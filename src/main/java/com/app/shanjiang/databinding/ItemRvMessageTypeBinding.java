/*
 * Keeps one message-type list item in step with an observable MessageTypeResponce: its icon, its
 * name and a count badge. setModel registers the model and marks it dirty, and later changes
 * arrive through onFieldChange, where a change of number alone sets a narrower bit.
 * executeBindings takes and clears the bits, reads only the values they need and writes the name,
 * the icon, and the count text and visibility.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;
import com.app.shanjiang.bindingconfig.BindingConfig;
import com.app.shanjiang.user.model.MessageTypeResponce;

/** DataBinding  消息界面的ItemView**/
public class ItemRvMessageTypeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout mboundView0;
    private final TextView mboundView3;
    public final TextView messageNumTv;
    public final ImageView shopIcon;
    // variables
    private MessageTypeResponce mModel;
    /**
     * Bits: 0x1 model replaced or fully changed, 0x2 number changed, 0x4 full refresh. 0x8 and
     * 0x10 are set inside executeBindings to record whether the number was positive.
     */
    private long mDirtyFlags = -1;

    public ItemRvMessageTypeBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot is reserved, used for the model.
        super(bindingComponent, root, 1);
        // The four bound views are found by binding tag and have that tag cleared; no view is
        // reached by id alone, so sViewsWithIds is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.messageNumTv = (TextView) bindings[2];
        this.messageNumTv.setTag(null);
        this.shopIcon = (ImageView) bindings[1];
        this.shopIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both masks in executeBindings, so it alone rewrites every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case BR.model :
                setModel((MessageTypeResponce) variable);
                break;
            default:
                variableSet = false;
                break;
            }
        return variableSet;
    }

    public void setModel(MessageTypeResponce Model) {
        // Registers the new model in observable slot 0 and drops the old model's registration, so
        // only the current model's changes reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public MessageTypeResponce getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((MessageTypeResponce) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 marks the whole model dirty. A number change sets 0x2, which matches mask 0x7 but
     * not 0x5, so only the count view is rewritten and the name and icon are left alone.
     */
    private boolean onChangeModel(MessageTypeResponce Model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.number: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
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
            // Reads and clears the bits under the lock, so a change made during this pass triggers
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringValueOfModelNumber = null;
        java.lang.String modelName = null;
        java.lang.String modelIcon = null;
        MessageTypeResponce model = null;
        int modelNumberGt0ViewVISIBLEViewGONE = 0;
        boolean modelNumberGt0 = false;
        int modelNumber = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                // read model
                model = mModel;

            if ((dirtyFlags & 0x7L) != 0) {
                // A null model counts as number 0, which hides the badge.
                if (model != null) {
                    // read model.number
                    modelNumber = model.getNumber();
                }


                    // read (model.number) > (0)
                    modelNumberGt0 = (modelNumber) > (0);
                // Example: number 3 shows "3" and makes the badge visible; 0 or a negative number
                // still sets the text but hides the view.
                if((dirtyFlags & 0x7L) != 0) {
                    if(modelNumberGt0) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read String.valueOf(model.number)
                    stringValueOfModelNumber = String.valueOf(modelNumber);
                    // read (model.number) > (0) ? View.VISIBLE : View.GONE
                    modelNumberGt0ViewVISIBLEViewGONE = ((modelNumberGt0) ? (View.VISIBLE) : (View.GONE));
            }
            // Icon and name are read only when the model was replaced or on a full refresh, never
            // on a number-only change.
            if ((dirtyFlags & 0x5L) != 0) {

                if (model != null) {
                    // read model.icon
                    modelIcon = model.getIcon();
                    // read model.name
                    modelName = model.getName();
                }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, modelName);
            // The icon URL goes to BindingConfig.loadImage even when it is null because the model
            // is null.
            BindingConfig.loadImage(this.shopIcon, modelIcon);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.messageNumTv, stringValueOfModelNumber);
            this.messageNumTv.setVisibility(modelNumberGt0ViewVISIBLEViewGONE);
        }
    }
    public static ItemRvMessageTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemRvMessageTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemRvMessageTypeBinding)DataBindingUtil.inflate(inflater, R.layout.item_rv_message_type, root, attachToRoot, bindingComponent);
    }
    public static ItemRvMessageTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemRvMessageTypeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_rv_message_type, null, false), bindingComponent);
    }
    public static ItemRvMessageTypeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemRvMessageTypeBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_rv_message_type_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvMessageTypeBinding(bindingComponent, view);
    }
}
