/*
 * Connects the account-binding screen's layout to a view model, a click listener and a title-bar
 * listener, and keeps four EditText fields in two-way sync with string fields of the view model's
 * user model. Setters and observable-field callbacks only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and updates just the
 * views whose mask matches. Typed text travels back through four InverseBindingListener fields
 * that write into the same ObservableFields, whose change callbacks then mark the matching bit
 * again. The included title bar binding is invalidated, checked for pending work and executed
 * together with this one, after its listener variable is passed down.
 */
package com.app.shanjiang.databinding;

import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;

public class ActivityBindingUserBinding extends ViewDataBinding {
    
    /**
     * Describes the single included layout: under root slot 0, the title_bar layout goes into
     * bindings index 10, which the constructor reads as titleBarLayout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 12 is the size of the bindings array that mapBindings fills, indexes 0 to 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {10},
            new int[] {R.layout.title_bar});
        // Maps view ids to binding indexes for views that have an id but no binding expression.
        sViewsWithIds = new SparseIntArray();
        // The protocol prefix text view has no binding expression, so it is found by its id and
        // stored at index 11; the constructor therefore does not clear its tag.
        sViewsWithIds.put(R.id.protocol_name_prefix_tv, 11);
    }
    // views
    public final android.widget.Button bindingBtn;
    public final android.widget.ImageView deleteIv;
    public final android.widget.EditText editPhone;
    public final android.widget.TextView getCodeTv;
    public final android.widget.ImageView hideIv;
    /**
     * Root LinearLayout at bindings index 0, held only so its tag can be cleared.
     */
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.EditText password;
    public final android.widget.TextView protocolNamePrefixTv;
    public final android.widget.TextView protocolNameTv;
    public final android.widget.EditText recommendPhoneEv;
    /**
     * Child binding at index 10; the title bar listener reaches it through setTitleBar in
     * executeBindings.
     */
    public final com.app.shanjiang.databinding.TitleBarBinding titleBarLayout;
    public final android.widget.EditText verifiCode;
    // variables
    private com.app.shanjiang.listener.ViewOnClickListener mListener;
    /**
     * Cached adapter that forwards View clicks to mListener; created lazily on the first bind with
     * a non-null listener and reused on every later one.
     */
    private OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;
    /**
     * Not read by any view of this layout; it is only handed on to the included title bar binding.
     */
    private com.app.shanjiang.listener.TitleBarListener mTitleBar;
    /**
     * Source of all four text values, reached through getUserModel on every pass that touches a
     * text field.
     */
    private com.app.shanjiang.user.viewmodel.BindingUserViewModel mViewModel;
    // listeners
    private android.databinding.InverseBindingListener editPhoneandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when the phone EditText changes: reads its text as a String and writes it into
        // viewModel.userModel.phone. If the view model, its user model or the phone field is null
        // at that moment, the typed text is dropped and nothing is written. Writing the field
        // fires its change callback, which marks bit 0x2 and schedules a rebind of the phone
        // section.
        @Override
        public void onChange() {
            // Inverse of viewModel.userModel.phone
            //         is viewModel.userModel.phone.set((String) callbackArg_0)
            String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editPhone);
            // localize variables for thread safety
            // viewModel
            com.app.shanjiang.user.viewmodel.BindingUserViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.userModel
                com.app.shanjiang.user.model.BindingUserModel viewModelUserModel = viewModel.getUserModel();
                // viewModel.userModel != null
                boolean viewModelUserModelJavaLangObjectNull = (viewModelUserModel) != (null);
                if (viewModelUserModelJavaLangObjectNull) {
                    // viewModel.userModel.phone
                    android.databinding.ObservableField<java.lang.String> viewModelUserModelPhone = viewModelUserModel.getPhone();
                    // viewModel.userModel.phone != null
                    boolean viewModelUserModelPhoneJavaLangObjectNull = (viewModelUserModelPhone) != (null);
                    if (viewModelUserModelPhoneJavaLangObjectNull) {
                        viewModelUserModelPhone.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same chain as the phone listener, for the password EditText and userModel.password; the
     * set() below later arrives in onFieldChange as slot 0 and marks bit 0x1.
     */
    private android.databinding.InverseBindingListener passwordandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userModel.password
            //         is viewModel.userModel.password.set((String) callbackArg_0)
            String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(password);
            // localize variables for thread safety
            // viewModel
            com.app.shanjiang.user.viewmodel.BindingUserViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.userModel
                com.app.shanjiang.user.model.BindingUserModel viewModelUserModel = viewModel.getUserModel();
                // viewModel.userModel != null
                boolean viewModelUserModelJavaLangObjectNull = (viewModelUserModel) != (null);
                if (viewModelUserModelJavaLangObjectNull) {
                    // viewModel.userModel.password
                    android.databinding.ObservableField<java.lang.String> viewModelUserModelPassword = viewModelUserModel.getPassword();
                    // viewModel.userModel.password != null
                    boolean viewModelUserModelPasswordJavaLangObjectNull = (viewModelUserModelPassword) != (null);
                    if (viewModelUserModelPasswordJavaLangObjectNull) {
                        viewModelUserModelPassword.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same chain for the recommend-phone EditText and userModel.recommendPhone; its set() arrives
     * as slot 3 and marks bit 0x8.
     */
    private android.databinding.InverseBindingListener recommendPhoneEvandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userModel.recommendPhone
            //         is viewModel.userModel.recommendPhone.set((String) callbackArg_0)
            String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(recommendPhoneEv);
            // localize variables for thread safety
            // viewModel
            com.app.shanjiang.user.viewmodel.BindingUserViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.userModel
                com.app.shanjiang.user.model.BindingUserModel viewModelUserModel = viewModel.getUserModel();
                // viewModel.userModel != null
                boolean viewModelUserModelJavaLangObjectNull = (viewModelUserModel) != (null);
                if (viewModelUserModelJavaLangObjectNull) {
                    // viewModel.userModel.recommendPhone
                    android.databinding.ObservableField<java.lang.String> viewModelUserModelRecommendPhone = viewModelUserModel.getRecommendPhone();
                    // viewModel.userModel.recommendPhone != null
                    boolean viewModelUserModelRecommendPhoneJavaLangObjectNull = (viewModelUserModelRecommendPhone) != (null);
                    if (viewModelUserModelRecommendPhoneJavaLangObjectNull) {
                        viewModelUserModelRecommendPhone.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same chain for the verification-code EditText and userModel.vCode; its set() arrives as slot
     * 4 and marks bit 0x10.
     */
    private android.databinding.InverseBindingListener verifiCodeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userModel.vCode
            //         is viewModel.userModel.vCode.set((String) callbackArg_0)
            String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(verifiCode);
            // localize variables for thread safety
            // viewModel
            com.app.shanjiang.user.viewmodel.BindingUserViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.userModel
                com.app.shanjiang.user.model.BindingUserModel viewModelUserModel = viewModel.getUserModel();
                // viewModel.userModel != null
                boolean viewModelUserModelJavaLangObjectNull = (viewModelUserModel) != (null);
                if (viewModelUserModelJavaLangObjectNull) {
                    // viewModel.userModel.vCode
                    android.databinding.ObservableField<java.lang.String> viewModelUserModelVCode = viewModelUserModel.getVCode();
                    // viewModel.userModel.vCode != null
                    boolean viewModelUserModelVCodeJavaLangObjectNull = (viewModelUserModelVCode) != (null);
                    if (viewModelUserModelVCodeJavaLangObjectNull) {
                        viewModelUserModelVCode.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    
    // Dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Passes 5 to the base class as the number of observable slots, ids 0 to 4, that onFieldChange
     * dispatches. mapBindings walks the view tree once and returns the views by index; each view
     * tagged for binding has its tag cleared after being stored. Ending with invalidateAll
     * replaces the starting all-ones mDirtyFlags with 0x100, which lies inside every mask in
     * executeBindings, so the first pass sets every view, click handler and text watcher.
     */
    public ActivityBindingUserBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.bindingBtn = (android.widget.Button) bindings[8];
        this.bindingBtn.setTag(null);
        this.deleteIv = (android.widget.ImageView) bindings[2];
        this.deleteIv.setTag(null);
        this.editPhone = (android.widget.EditText) bindings[1];
        this.editPhone.setTag(null);
        this.getCodeTv = (android.widget.TextView) bindings[4];
        this.getCodeTv.setTag(null);
        this.hideIv = (android.widget.ImageView) bindings[6];
        this.hideIv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.password = (android.widget.EditText) bindings[5];
        this.password.setTag(null);
        this.protocolNamePrefixTv = (android.widget.TextView) bindings[11];
        this.protocolNameTv = (android.widget.TextView) bindings[9];
        this.protocolNameTv.setTag(null);
        this.recommendPhoneEv = (android.widget.EditText) bindings[7];
        this.recommendPhoneEv.setTag(null);
        this.titleBarLayout = (com.app.shanjiang.databinding.TitleBarBinding) bindings[10];
        // Links the title bar binding to this one as its container.
        setContainedBinding(this.titleBarLayout);
        this.verifiCode = (android.widget.EditText) bindings[3];
        this.verifiCode.setTag(null);
        // Stores this binding on the root view so the view can later be mapped back to it.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets mDirtyFlags to exactly 0x100, the bit every section of executeBindings tests, so
     * narrower pending bits are dropped because the full pass covers them. The child title bar is
     * invalidated as well, so one rebind refreshes both layouts.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        titleBarLayout.invalidateAll();
        requestRebind();
    }

    /**
     * True while any bit is pending here or in the title bar binding; the flag is read under the
     * same lock the setters and callbacks write under.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatch for variables set by BR id; returns false for ids this layout does not declare, so
     * the caller can tell the value was ignored. A value of the wrong type for a known id fails
     * with ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((com.app.shanjiang.listener.ViewOnClickListener) variable);
        }
        else if (BR.titleBar == variableId) {
            setTitleBar((com.app.shanjiang.listener.TitleBarListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.app.shanjiang.user.viewmodel.BindingUserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener, marks bit 0x20 and schedules a rebind; notifyPropertyChanged tells
     * observers of this binding that the listener variable changed. The views' click handlers are
     * replaced only later, in executeBindings.
     */
    public void setListener(com.app.shanjiang.listener.ViewOnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public com.app.shanjiang.listener.ViewOnClickListener getListener() {
        return mListener;
    }
    /**
     * Marks bit 0x40; the new listener reaches the title bar only when executeBindings runs its
     * 0x140 section.
     */
    public void setTitleBar(com.app.shanjiang.listener.TitleBarListener titleBar) {
        this.mTitleBar = titleBar;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.titleBar);
        super.requestRebind();
    }
    public com.app.shanjiang.listener.TitleBarListener getTitleBar() {
        return mTitleBar;
    }
    /**
     * Marks bit 0x80, which belongs to every text-field mask, so the next pass re-reads all four
     * fields from the new view model and moves each observer registration to its fields.
     */
    public void setViewModel(com.app.shanjiang.user.viewmodel.BindingUserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public com.app.shanjiang.user.viewmodel.BindingUserViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Called by the base class when an observed object in slot localFieldId reports a change.
     * Slots 0, 1, 3 and 4 hold the password, phone, recommendPhone and vCode fields registered in
     * executeBindings; slot 2 is the title bar binding. Returning true means a bit was set and a
     * rebind is needed; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserModelPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelUserModelPhone((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeTitleBarLayout((com.app.shanjiang.databinding.TitleBarBinding) object, fieldId);
            case 3 :
                return onChangeViewModelUserModelRecommendPhone((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelUserModelVCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableField reports a set() with field id 0, meaning the whole value changed; only that
     * id marks bit 0x1, and any other id is ignored and returns false.
     */
    private boolean onChangeViewModelUserModelPassword(android.databinding.ObservableField<java.lang.String> ViewModelUserModelPassword, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern for the phone field, marking bit 0x2, which drives both the phone text and the
     * delete icon's visibility.
     */
    private boolean onChangeViewModelUserModelPhone(android.databinding.ObservableField<java.lang.String> ViewModelUserModelPhone, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks bit 0x4 for changes reported by the title bar binding; the bit keeps
     * hasPendingBindings true until the next pass zeroes mDirtyFlags.
     */
    private boolean onChangeTitleBarLayout(com.app.shanjiang.databinding.TitleBarBinding TitleBarLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern for the recommendPhone field, marking bit 0x8.
     */
    private boolean onChangeViewModelUserModelRecommendPhone(android.databinding.ObservableField<java.lang.String> ViewModelUserModelRecommendPhone, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern for the vCode field, marking bit 0x10.
     */
    private boolean onChangeViewModelUserModelVCode(android.databinding.ObservableField<java.lang.String> ViewModelUserModelVCode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bits of mDirtyFlags: 0x1 password, 0x2 phone, 0x4 title bar binding, 0x8 recommendPhone,
     * 0x10 vCode, 0x20 listener, 0x40 titleBar, 0x80 viewModel, 0x100 full invalidate. A section
     * runs when the snapshot shares a bit with its mask; 0x181, for example, is password or
     * viewModel or full. Typing in the password box sets 0x1, so of the field sections only the
     * 0x181 one runs, re-reading the password and calling setText on that EditText alone.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock, so a change that arrives while views
        // are being updated sets a fresh bit and is handled in the next pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserModelPasswordGet = null;
        com.app.shanjiang.listener.ViewOnClickListener listener = mListener;
        java.lang.String viewModelUserModelPhoneGet = null;
        com.app.shanjiang.listener.TitleBarListener titleBar = mTitleBar;
        com.app.shanjiang.user.model.BindingUserModel viewModelUserModel = null;
        android.databinding.InverseBindingListener editPhoneandroidTextAttrChanged = this.editPhoneandroidTextAttrChanged;
        android.databinding.InverseBindingListener passwordandroidTextAttrChanged = this.passwordandroidTextAttrChanged;
        int viewModelUserModelPhoneJavaLangStringEmptyViewGONEViewVISIBLE = 0;
        android.databinding.InverseBindingListener recommendPhoneEvandroidTextAttrChanged = this.recommendPhoneEvandroidTextAttrChanged;
        android.databinding.InverseBindingListener verifiCodeandroidTextAttrChanged = this.verifiCodeandroidTextAttrChanged;
        java.lang.String viewModelUserModelRecommendPhoneGet = null;
        java.lang.String viewModelUserModelVCodeGet = null;
        com.app.shanjiang.user.viewmodel.BindingUserViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelUserModelPhone = null;
        OnClickListenerImpl listenerOnClickAndroidViewViewOnClickListener = null;
        android.databinding.ObservableField<java.lang.String> viewModelUserModelPassword = null;
        boolean viewModelUserModelPhoneJavaLangStringEmpty = false;
        android.databinding.ObservableField<java.lang.String> viewModelUserModelVCode = null;
        android.databinding.ObservableField<java.lang.String> viewModelUserModelRecommendPhone = null;

        // Runs when the listener changed or on a full pass. With a null listener the local adapter
        // stays null, and the five views below get their click handler removed.
        if ((dirtyFlags & 0x120L) != 0) {

                // setValue returns the reused adapter for a non-null listener.
                if (listener != null) {
                    // read listener::onClick
                    listenerOnClickAndroidViewViewOnClickListener = (((mListenerOnClickAndroidViewViewOnClickListener == null) ? (mListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mListenerOnClickAndroidViewViewOnClickListener).setValue(listener));
                }
        }
        // 0x19b is the union of the four field masks below, so getUserModel is called only when at
        // least one field section will run.
        if ((dirtyFlags & 0x19bL) != 0) {

                if (viewModel != null) {
                    // read viewModel.userModel
                    viewModelUserModel = viewModel.getUserModel();
                }


                if ((dirtyFlags & 0x181L) != 0) {

                        if (viewModelUserModel != null) {
                            // read viewModel.userModel.password
                            viewModelUserModelPassword = viewModelUserModel.getPassword();
                        }

                        // Moves slot 0's observer to the current password field, so the field of a
                        // newly set view model is the one watched; this runs even when the field
                        // is null so the slot is updated either way.
                        updateRegistration(0, viewModelUserModelPassword);


                        if (viewModelUserModelPassword != null) {
                            // read viewModel.userModel.password.get()
                            viewModelUserModelPasswordGet = viewModelUserModelPassword.get();
                        }
                }
                // Phone section: sets the text and also the delete icon visibility.
                // TextUtils.isEmpty is true for both null and "", so with no view model, no phone
                // field or an empty phone the icon is GONE, and one typed character makes it
                // VISIBLE.
                if ((dirtyFlags & 0x182L) != 0) {

                        if (viewModelUserModel != null) {
                            // read viewModel.userModel.phone
                            viewModelUserModelPhone = viewModelUserModel.getPhone();
                        }

                        // Moves slot 1's observer to the current phone field.
                        updateRegistration(1, viewModelUserModelPhone);


                        if (viewModelUserModelPhone != null) {
                            // read viewModel.userModel.phone.get()
                            viewModelUserModelPhoneGet = viewModelUserModelPhone.get();
                        }


                        // read TextUtils.isEmpty(viewModel.userModel.phone.get())
                        viewModelUserModelPhoneJavaLangStringEmpty = TextUtils.isEmpty(viewModelUserModelPhoneGet);
                    // Records the chosen branch as bit 0x400 for empty and 0x200 for non-empty in
                    // the local snapshot only; mDirtyFlags is not touched.
                    if((dirtyFlags & 0x182L) != 0) {
                        if(viewModelUserModelPhoneJavaLangStringEmpty) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                        // read TextUtils.isEmpty(viewModel.userModel.phone.get()) ? View.GONE : View.VISIBLE
                        viewModelUserModelPhoneJavaLangStringEmptyViewGONEViewVISIBLE = ((viewModelUserModelPhoneJavaLangStringEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // Recommend-phone section; re-registers slot 3 before reading the value.
                if ((dirtyFlags & 0x188L) != 0) {

                        if (viewModelUserModel != null) {
                            // read viewModel.userModel.recommendPhone
                            viewModelUserModelRecommendPhone = viewModelUserModel.getRecommendPhone();
                        }

                        updateRegistration(3, viewModelUserModelRecommendPhone);


                        if (viewModelUserModelRecommendPhone != null) {
                            // read viewModel.userModel.recommendPhone.get()
                            viewModelUserModelRecommendPhoneGet = viewModelUserModelRecommendPhone.get();
                        }
                }
                // Verification-code section; re-registers slot 4 before reading the value.
                if ((dirtyFlags & 0x190L) != 0) {

                        if (viewModelUserModel != null) {
                            // read viewModel.userModel.vCode
                            viewModelUserModelVCode = viewModelUserModel.getVCode();
                        }

                        updateRegistration(4, viewModelUserModelVCode);


                        if (viewModelUserModelVCode != null) {
                            // read viewModel.userModel.vCode.get()
                            viewModelUserModelVCodeGet = viewModelUserModelVCode.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x120L) != 0) {

            // All five clickable views share one adapter, so every click reaches the same
            // ViewOnClickListener.onClick with the clicked view as its argument.
            this.bindingBtn.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.deleteIv.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.getCodeTv.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.hideIv.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.protocolNameTv.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
        }
        // The delete icon and the phone text are updated together because both depend on the bits
        // in 0x182.
        if ((dirtyFlags & 0x182L) != 0) {

            this.deleteIv.setVisibility(viewModelUserModelPhoneJavaLangStringEmptyViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editPhone, viewModelUserModelPhoneGet);
        }
        // Text watchers are attached only on a full pass, which the constructor triggers; passes
        // without 0x100 leave them as they are. The null before, on and after callbacks mean edits
        // are reported only to the inverse listeners.
        if ((dirtyFlags & 0x100L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editPhone, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editPhoneandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.password, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.recommendPhoneEv, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, recommendPhoneEvandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.verifiCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, verifiCodeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.password, viewModelUserModelPasswordGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.recommendPhoneEv, viewModelUserModelRecommendPhoneGet);
        }
        // Hands the title bar listener to the child binding when it changed or on a full pass.
        if ((dirtyFlags & 0x140L) != 0) {

            this.titleBarLayout.setTitleBar(titleBar);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.verifiCode, viewModelUserModelVCodeGet);
        }
        // Runs the child's pending bindings after this layout's, so the title bar listener set
        // just above is applied in the same pass.
        executeBindingsOn(titleBarLayout);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target for forwarded clicks, replaced through setValue on each bind with a non-null
         * listener.
         */
        private com.app.shanjiang.listener.ViewOnClickListener value;
        /**
         * Returns this when value is non-null and null otherwise, so the caller can hand the
         * result straight to setOnClickListener.
         */
        public OnClickListenerImpl setValue(com.app.shanjiang.listener.ViewOnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the click to the stored listener; executeBindings installs this adapter only
         * after setValue returned it for a non-null value.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    /**
     * Inflates into the given parent using the default DataBindingComponent.
     */
    public static ActivityBindingUserBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates activity_binding_user and returns the binding created for its root.
     */
    public static ActivityBindingUserBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityBindingUserBinding>inflate(inflater, R.layout.activity_binding_user, root, attachToRoot, bindingComponent);
    }
    public static ActivityBindingUserBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and without attaching, then hands the root to bind, which checks
     * its tag.
     */
    public static ActivityBindingUserBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_binding_user, null, false), bindingComponent);
    }
    public static ActivityBindingUserBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root's tag must equal "layout/activity_binding_user_0"; otherwise a RuntimeException
     * naming the tag found is thrown, so a view from any other layout is rejected before the
     * constructor casts its children.
     */
    public static ActivityBindingUserBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_binding_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBindingUserBinding(bindingComponent, view);
    }
    
}
