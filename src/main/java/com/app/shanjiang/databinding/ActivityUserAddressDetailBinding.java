/*
 * Binds the address-detail screen's views to a UserAddressDetailBean, a ViewOnClickListener and a
 * TitleBarListener. Model fields are pushed into five text views, and text watchers write each
 * edit back into the model through its setter. Setters and model change notifications only set
 * bits in mDirtyFlags and request a rebind; executeBindings later takes and clears those bits
 * under the lock and refreshes only the views whose masks match. The included title bar has its
 * own binding, which is invalidated, checked for pending work and executed alongside this one.
 * bind accepts a view only if it carries the expected layout tag.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;
import com.app.shanjiang.listener.TitleBarListener;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.user.model.UserAddressDetailBean;
import com.app.shanjiang.user.viewmodel.UserAddressDetailViewModel;

public class ActivityUserAddressDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twelve slots match the twelve views mapped below; slot 0 (the root) includes the
        // title_bar layout, which lands in slot 6 and is read by the constructor as titleLayout.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[] {"title_bar"}, new int[] {6}, new int[] {R.layout.title_bar});
        // Views that have ids but no bound expression get slots 7 to 11, which the constructor
        // casts to nameTv, mobileTv, deliveryTimeTv, regionTv and loading.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_tv, 7);
        sViewsWithIds.put(R.id.mobile_tv, 8);
        sViewsWithIds.put(R.id.delivery_time_tv, 9);
        sViewsWithIds.put(R.id.region_tv, 10);
        sViewsWithIds.put(R.id.loading, 11);
    }

    /**
     * Inverse half of the two-way binding for the address field: reads the view's current text and
     * stores it with setAddress. If no model is bound, the typed text is dropped and nothing else
     * changes.
     */
    private InverseBindingListener addressEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(addressEditText);
            // localize variables for thread safety
            // model
            com.app.shanjiang.user.model.UserAddressDetailBean model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                model.setAddress(((java.lang.String) (callbackArg0)));
            }
        }
    };
    /**
     * Same pattern for the delivery-time view: its text goes into the model through setBestTime,
     * and only when a model is bound.
     */
    private InverseBindingListener deliveryTimeViewTvandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(deliveryTimeViewTv);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.app.shanjiang.user.model.UserAddressDetailBean model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                model.setBestTime(((java.lang.String) (callbackArg0)));
            }
        }
    };
    /**
     * Same pattern for the mobile field, stored through setMobile.
     */
    private InverseBindingListener mobileEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(mobileEditText);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.app.shanjiang.user.model.UserAddressDetailBean model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                model.setMobile(((java.lang.String) (callbackArg0)));
            }
        }
    };
    /**
     * The name field feeds the model's consignee property, so edits here go through setConsignee.
     */
    private InverseBindingListener nameEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(nameEditText);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.app.shanjiang.user.model.UserAddressDetailBean model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                model.setConsignee(((java.lang.String) (callbackArg0)));
            }
        }
    };
    /**
     * The region view's text is stored as the model's full area name through setFullAreaName.
     */
    private InverseBindingListener regionChooseTvandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(regionChooseTv);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.app.shanjiang.user.model.UserAddressDetailBean model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                model.setFullAreaName(((java.lang.String) (callbackArg0)));
            }
        }
    };
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x400; the
     * meaning of each bit is given in the flag mapping at the end of the class.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Nullable
    public final android.widget.EditText addressEditText;
    @NonNull
    public final android.widget.TextView deliveryTimeTv;
    @NonNull
    public final android.widget.TextView deliveryTimeViewTv;
    @NonNull
    public final com.app.shanjiang.ui.CustomClipLoading loading;
    /**
     * Cached click adapter, created on first use in executeBindings and then reused each time a
     * new listener is wrapped.
     */
    private OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;
    private ViewOnClickListener mListener;
    private UserAddressDetailBean mModel;
    private TitleBarListener mTitleBar;
    private UserAddressDetailViewModel mViewModel;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    public final android.widget.EditText mobileEditText;
    @NonNull
    public final android.widget.TextView mobileTv;
    @Nullable
    public final android.widget.EditText nameEditText;
    @NonNull
    public final android.widget.TextView nameTv;
    @Nullable
    public final android.widget.TextView regionChooseTv;
    @NonNull
    public final android.widget.TextView regionTv;
    public final TitleBarBinding titleLayout;

    /**
     * super receives 2, the number of observed local fields, which onFieldChange numbers 0 for the
     * model and 1 for the title layout. mapBindings fills the twelve slots from the view tree, and
     * setTag(null) clears the layout tags on the bound views. invalidateAll at the end schedules
     * the first full bind.
     */
    public ActivityUserAddressDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.addressEditText = (android.widget.EditText) bindings[5];
        this.addressEditText.setTag(null);
        this.deliveryTimeTv = (android.widget.TextView) bindings[9];
        this.deliveryTimeViewTv = (android.widget.TextView) bindings[3];
        this.deliveryTimeViewTv.setTag(null);
        this.loading = (com.app.shanjiang.ui.CustomClipLoading) bindings[11];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mobileEditText = (android.widget.EditText) bindings[2];
        this.mobileEditText.setTag(null);
        this.mobileTv = (android.widget.TextView) bindings[8];
        this.nameEditText = (android.widget.EditText) bindings[1];
        this.nameEditText.setTag(null);
        this.nameTv = (android.widget.TextView) bindings[7];
        this.regionChooseTv = (android.widget.TextView) bindings[4];
        this.regionChooseTv.setTag(null);
        this.regionTv = (android.widget.TextView) bindings[10];
        this.titleLayout = (TitleBarBinding) bindings[6];
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case BR.listener :
                setListener((ViewOnClickListener) variable);
                break;
            case BR.model :
                setModel((UserAddressDetailBean) variable);
                break;
            case BR.titleBar :
                setTitleBar((TitleBarListener) variable);
                break;
            case BR.viewModel :
                setViewModel((UserAddressDetailViewModel) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 makes executeBindings re-wrap the listener and attach it to the delivery-time and
     * region views.
     */
    public void setListener(@Nullable ViewOnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public ViewOnClickListener getListener() {
        return mListener;
    }
    /**
     * updateRegistration(0, Model) moves observation to the new model, so its property changes
     * arrive through onFieldChange slot 0. Bit 0x1 appears in every model-reading mask, so all
     * five fields are reread.
     */
    public void setModel(@Nullable UserAddressDetailBean Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public UserAddressDetailBean getModel() {
        return mModel;
    }
    /**
     * Bit 0x8 makes executeBindings pass the new listener into titleLayout.
     */
    public void setTitleBar(@Nullable TitleBarListener TitleBar) {
        this.mTitleBar = TitleBar;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.titleBar);
        super.requestRebind();
    }
    public TitleBarListener getTitleBar() {
        return mTitleBar;
    }
    /**
     * Only stores the value. No dirty bit is set, no rebind is requested, and executeBindings
     * never reads it, so changing it updates no view.
     */
    public void setViewModel(@Nullable UserAddressDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    public UserAddressDetailViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((UserAddressDetailBean) object, fieldId);
            case 1 :
                return onChangeTitleLayout((TitleBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole bean changed, so it sets 0x1 and every field is reread. A specific
     * property id sets one bit, so only that view refreshes. Example: BR.mobile sets 0x40, and in
     * executeBindings only the masks 0x7e1 and 0x441 contain it, so only mobileEditText gets new
     * text. Ids not listed return false.
     */
    private boolean onChangeModel(UserAddressDetailBean Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.consignee) {
            // consignee
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.mobile) {
            // mobile
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.bestTime) {
            // bestTime
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.fullAreaName) {
            // fullAreaName
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.address) {
            // address
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change of the title binding sets 0x2. No mask in executeBindings tests that
     * bit, so it only makes hasPendingBindings report work and lets the rebind run
     * executeBindingsOn for the title layout.
     */
    private boolean onChangeTitleLayout(TitleBarBinding TitleLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener listenerOnClickAndroidViewViewOnClickListener = null;
        com.app.shanjiang.user.model.UserAddressDetailBean model = mModel;
        java.lang.String modelFullAreaName = null;
        java.lang.String modelBestTime = null;
        java.lang.String modelAddress = null;
        java.lang.String modelMobile = null;
        java.lang.String modelConsignee = null;
        com.app.shanjiang.listener.ViewOnClickListener listener = mListener;
        com.app.shanjiang.listener.TitleBarListener titleBar = mTitleBar;



        // A null listener leaves the local adapter null, so the later setOnClickListener calls
        // remove click handling from both views.
        if ((dirtyFlags & 0x404L) != 0) {



                if (listener != null) {
                    // read listener::onClick
                    listenerOnClickAndroidViewViewOnClickListener = (((mListenerOnClickAndroidViewViewOnClickListener == null) ? (mListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mListenerOnClickAndroidViewViewOnClickListener).setValue(listener));
                }
        }
        // 0x7e1 is the union of the five inner masks (0x501, 0x481, 0x601, 0x441 and 0x421), so no
        // getter runs when only the listener or titleBar bits changed.
        if ((dirtyFlags & 0x7e1L) != 0) {


                if ((dirtyFlags & 0x501L) != 0) {

                        if (model != null) {
                            // read model.fullAreaName
                            modelFullAreaName = model.getFullAreaName();
                        }
                }
                if ((dirtyFlags & 0x481L) != 0) {

                        if (model != null) {
                            // read model.bestTime
                            modelBestTime = model.getBestTime();
                        }
                }
                if ((dirtyFlags & 0x601L) != 0) {

                        if (model != null) {
                            // read model.address
                            modelAddress = model.getAddress();
                        }
                }
                if ((dirtyFlags & 0x441L) != 0) {

                        if (model != null) {
                            // read model.mobile
                            modelMobile = model.getMobile();
                        }
                }
                if ((dirtyFlags & 0x421L) != 0) {

                        if (model != null) {
                            // read model.consignee
                            modelConsignee = model.getConsignee();
                        }
                }
        }



        if ((dirtyFlags & 0x601L) != 0) {

            TextViewBindingAdapter.setText(this.addressEditText, modelAddress);
        }
        // Watchers are attached only on a full invalidation (0x400), not on each field update.
        if (((dirtyFlags & 0x400L) != 0)) {

            TextViewBindingAdapter.setTextWatcher(this.addressEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.addressEditTextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.deliveryTimeViewTv, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.deliveryTimeViewTvandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mobileEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.mobileEditTextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.nameEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.nameEditTextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.regionChooseTv, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.regionChooseTvandroidTextAttrChanged);
        }
        // One wrapped listener is shared by the delivery-time and region views.
        if ((dirtyFlags & 0x404L) != 0) {

            this.deliveryTimeViewTv.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.regionChooseTv.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            TextViewBindingAdapter.setText(this.deliveryTimeViewTv, modelBestTime);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            TextViewBindingAdapter.setText(this.mobileEditText, modelMobile);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            TextViewBindingAdapter.setText(this.nameEditText, modelConsignee);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            TextViewBindingAdapter.setText(this.regionChooseTv, modelFullAreaName);
        }
        // Mask 0x408 forwards the title bar listener on a full pass or after setTitleBar.
        if ((dirtyFlags & 0x408L) != 0) {

            this.titleLayout.setTitleBar(titleBar);
        }
        // Runs the included title binding's pending updates after this binding's own views are
        // set.
        executeBindingsOn(titleLayout);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ViewOnClickListener value;
        /**
         * Returns null for a null value, so executeBindings installs no click listener in that
         * case and otherwise gets this reusable adapter back.
         */
        public OnClickListenerImpl setValue(ViewOnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards each click, together with the clicked view, to the stored listener.
            this.value.onClick(arg0); 
        }
    }
    /**
     * Uses the default binding component and lets the caller choose the parent and whether to
     * attach to it.
     */
    public static ActivityUserAddressDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityUserAddressDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityUserAddressDetailBinding>inflate(inflater, R.layout.activity_user_address_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivityUserAddressDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityUserAddressDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_user_address_detail, null, false), bindingComponent);
    }
    public static ActivityUserAddressDetailBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityUserAddressDetailBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root must carry the layout tag for this layout, or a RuntimeException naming the
        // actual tag is thrown before any views are mapped.
        if (!"layout/activity_user_address_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserAddressDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): titleLayout
        flag 2 (0x4L): listener
        flag 3 (0x8L): titleBar
        flag 5 (0x20L): model.consignee
        flag 6 (0x40L): model.mobile
        flag 7 (0x80L): model.bestTime
        flag 8 (0x100L): model.fullAreaName
        flag 9 (0x200L): model.address
        flag 10 (0x400L): null
    flag mapping end*/
}
