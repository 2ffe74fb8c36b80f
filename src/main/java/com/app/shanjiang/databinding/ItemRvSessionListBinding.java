/*
 * Binds a SessionListResponce onto a conversation row: shop icon and name, an unread-count badge,
 * the session time and the last message. setModel registers the model as observed slot 0, so its
 * property notifications come back through onFieldChange and onChangeModel, and each one sets a
 * single dirty bit. executeBindings then reads and clears the bits and uses masks to refresh only
 * the views tied to what changed. Bit 0x1 marks the whole model, 0x2 the unread count, 0x4 the
 * session time, 0x8 the last message and 0x10 a full refresh from invalidateAll.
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
import android.widget.TextView;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;
import com.app.shanjiang.bindingconfig.BindingConfig;
import com.app.shanjiang.user.model.SessionListResponce;
import com.github.siyamed.shapeimageview.CircularImageView;

public class ItemRvSessionListBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public final TextView messageNumTv;
    public final TextView sessionTime;
    public final CircularImageView shopIcon;
    public final TextView shopName;
    private final ConstraintLayout mboundView0;
    private final TextView mboundView5;
    private SessionListResponce mModel;
    /**
     * Starts with every bit set; the constructor's call to invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;
    
    public ItemRvSessionListBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-object slot, the one that setModel fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        // Slot 0 is the root ConstraintLayout, 1 the circular shop icon, 2 the unread count, 3 the
        // shop name, 4 the session time and 5 the last-message text.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.messageNumTv = (TextView) bindings[2];
        this.messageNumTv.setTag(null);
        this.sessionTime = (TextView) bindings[4];
        this.sessionTime.setTag(null);
        this.shopIcon = (CircularImageView) bindings[1];
        this.shopIcon.setTag(null);
        this.shopName = (TextView) bindings[3];
        this.shopName.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    public static ItemRvSessionListBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    public static ItemRvSessionListBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        return (ItemRvSessionListBinding) DataBindingUtil.<ItemRvSessionListBinding>inflate(inflater, R.layout.item_rv_session_list, root, attachToRoot, bindingComponent);
    }
    
    public static ItemRvSessionListBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    public static ItemRvSessionListBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_rv_session_list, null, false), bindingComponent);
    }
    
    public static ItemRvSessionListBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    public static ItemRvSessionListBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; anything else throws a RuntimeException
        // that shows the tag it found.
        if ("layout/item_rv_session_list_0".equals(view.getTag())) {
            return new ItemRvSessionListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 belongs to every mask used in executeBindings (0x11, 0x13, 0x15, 0x19), so a
            // single full refresh rewrites every view.
            this.mDirtyFlags = 16L;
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
        boolean variableSet = true;
        switch (variableId) {
            case BR.model: {
                this.setModel((SessionListResponce) variable);
                break;
            }
            default: {
                variableSet = false;
                break;
            }
        }
        return variableSet;
    }
    
    public void setModel(final SessionListResponce Model) {
        // Registering the model as local field 0 makes its later property notifications arrive in
        // onFieldChange, so the row can follow edits to the same object without another setModel.
        this.updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    
    public SessionListResponce getModel() {
        return this.mModel;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field 0 is the model registered in setModel; a true result from onChangeModel
        // tells the framework a rebind is needed.
        switch (localFieldId) {
            case 0: {
                return this.onChangeModel((SessionListResponce) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }
    
    private boolean onChangeModel(final SessionListResponce Model, final int fieldId) {
        // Field id 0 is the framework's whole-object change and marks everything that reads the
        // model. Each named property sets only its own bit. Any other id returns false, so no
        // rebind follows.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.lastMessage: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.sessionTime: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.unReadCount: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int modelUnReadCount = 0;
        String modelLastMessage = null;
        String stringValueOfModelUnReadCount = null;
        SessionListResponce Model = this.mModel;
        String sessionTime = null;
        int modelUnReadCountGt0ViewVISIBLEViewGONE = 0;
        String name = null;
        String iconUrl = null;
        // 0x1F joins all five bits. Each inner block pairs one property bit with 0x1 and 0x10. For
        // example, a sessionTime notification sets 0x4, and only the 0x15 block reads the time.
        if ((dirtyFlags & 0x1FL) != 0x0L) {
            if ((dirtyFlags & 0x15L) != 0x0L && Model != null) {
                sessionTime = Model.getSessionTime();
            }
            if ((dirtyFlags & 0x19L) != 0x0L && Model != null) {
                modelLastMessage = Model.getLastMessage();
            }
            // With a null model the count stays 0, so the badge text becomes "0" and the badge is
            // hidden.
            if ((dirtyFlags & 0x13L) != 0x0L) {
                if (Model != null) {
                    modelUnReadCount = Model.getUnReadCount();
                }
                // The int becomes the badge text; a count of 12 is shown as "12".
                stringValueOfModelUnReadCount = String.valueOf(modelUnReadCount);
                final boolean modelUnReadCountGt0 = modelUnReadCount > 0;
                if ((dirtyFlags & 0x13L) != 0x0L) {
                    if (modelUnReadCountGt0) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // A count of 3 shows "3", while 0 or a negative count removes the badge from
                // layout.
                modelUnReadCountGt0ViewVISIBLEViewGONE = (modelUnReadCountGt0 ? View.VISIBLE : View.GONE);
            }
            // Shop name and icon have no property bit of their own. Only a new model or a full
            // refresh (mask 0x11) reloads them, so an unread-count change alone never reloads the
            // icon.
            if ((dirtyFlags & 0x11L) != 0x0L && Model != null) {
                name = Model.getShopName();
                iconUrl = Model.getShopIcon();
            }
        }
        if ((dirtyFlags & 0x19L) != 0x0L) {
            // mboundView5 shows the last message and has no public field; it changes only under
            // mask 0x19.
            TextViewBindingAdapter.setText(this.mboundView5, modelLastMessage);
        }
        if ((dirtyFlags & 0x13L) != 0x0L) {
            // Text and visibility are written in the same block, so the badge's visibility always
            // matches the count it shows.
            TextViewBindingAdapter.setText(this.messageNumTv, stringValueOfModelUnReadCount);
            this.messageNumTv.setVisibility(modelUnReadCountGt0ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x15L) != 0x0L) {
            TextViewBindingAdapter.setText(this.sessionTime, sessionTime);
        }
        if ((dirtyFlags & 0x11L) != 0x0L) {
            // The icon URL, which is null when there is no model, is passed to
            // BindingConfig.loadIconImage.
            BindingConfig.loadIconImage(this.shopIcon, iconUrl);
            TextViewBindingAdapter.setText(this.shopName, name);
        }
    }
}
