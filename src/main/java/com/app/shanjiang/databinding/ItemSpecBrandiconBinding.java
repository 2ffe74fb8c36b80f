/*
 * Binds a list of BrandIconBean to a layout with four brand icon ImageViews in the corners of a
 * RelativeLayout. List elements 0 to 3 feed the top-left, top-right, bottom-left and bottom-right
 * views in that order. Each icon string is passed to BindingConfig.loadImage and also decides
 * whether its view is GONE or VISIBLE. setModel or setVariable stores the list, sets dirty bit 0x1
 * and requests a rebind; executeBindings later reads and clears the flags under the lock before
 * writing all four views. The constructor maps the views and calls invalidateAll, so a first pass
 * runs even with no list.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;

public class ItemSpecBrandiconBinding extends ViewDataBinding {

    /**
     * The layout has no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // brand_rl has an id but no bound expression, so it is looked up by id into slot 5, after
        // the root and the four icons in slots 0 to 4.
        sViewsWithIds.put(R.id.brand_rl, 5);
    }

    // views
    @NonNull
    public final ImageView bottomLeftBrandIcon;
    @NonNull
    public final ImageView bottomRightBrandIcon;
    @NonNull
    public final RelativeLayout brandRl;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ImageView topLeftBrandIcon;
    @NonNull
    public final ImageView topRightBrandIcon;

    /**
     * The list is only read, by index, in executeBindings. It may be null, shorter than four or
     * longer; elements past index 3 are ignored.
     */
    private java.util.List<com.app.shanjiang.model.BrandIconBean> mModel;

    /**
     * mapBindings fills a 6-slot array by binding index: 0 is the root, 1 top-left, 2 top-right, 3
     * bottom-left, 4 bottom-right and 5 brand_rl. Bound views have their tags cleared after
     * lookup, but brandRl, found by id only, is left as it is. setRootTag ties this binding to the
     * root view.
     */
    public ItemSpecBrandiconBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bottomLeftBrandIcon = (ImageView) bindings[3];
        this.bottomLeftBrandIcon.setTag(null);
        this.bottomRightBrandIcon = (ImageView) bindings[4];
        this.bottomRightBrandIcon.setTag(null);
        this.brandRl = (RelativeLayout) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topLeftBrandIcon = (ImageView) bindings[1];
        this.topLeftBrandIcon.setTag(null);
        this.topRightBrandIcon = (ImageView) bindings[2];
        this.topRightBrandIcon.setTag(null);
        setRootTag(root);
        // Starting from the full-invalidate bit makes the first pass write all four icons even if
        // setModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x2 alone meets the 0x3 mask that every step of executeBindings checks, so this one bit
        // is enough to force a full rebind.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction or a setter call until executeBindings clears the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.model is accepted; other ids return false and change nothing. A value that is not a
     * List fails in the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.model:
                setModel((java.util.List<com.app.shanjiang.model.BrandIconBean>) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * The update is deferred: this stores the list, marks bit 0x1 and requests a rebind, so the
     * icons change on the next binding pass. Because only the reference is stored, adding or
     * removing elements later is not noticed until setModel or invalidateAll runs again.
     */
    public void setModel(@Nullable java.util.List<com.app.shanjiang.model.BrandIconBean> Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public java.util.List<com.app.shanjiang.model.BrandIconBean> getModel() {
        return mModel;
    }

    /**
     * No observable fields are tracked, so changes inside the beans never trigger a rebind on
     * their own.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags inside one lock means a setModel that arrives mid-pass
        // leaves new bits and causes another pass rather than being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.app.shanjiang.model.BrandIconBean> model = mModel;
        java.lang.String modelBrandIcon0 = null;
        java.lang.String modelBrandIcon1 = null;
        java.lang.String modelBrandIcon2 = null;
        java.lang.String modelBrandIcon3 = null;
        com.app.shanjiang.model.BrandIconBean model0 = null;
        com.app.shanjiang.model.BrandIconBean model1 = null;
        com.app.shanjiang.model.BrandIconBean model2 = null;
        com.app.shanjiang.model.BrandIconBean model3 = null;
        boolean modelBrandIcon0IsEmpty = false;
        boolean modelBrandIcon1IsEmpty = false;
        boolean modelBrandIcon2IsEmpty = false;
        boolean modelBrandIcon3IsEmpty = false;
        int modelBrandIcon0IsEmptyViewGONEViewVISIBLE = 0;
        int modelBrandIcon1IsEmptyViewGONEViewVISIBLE = 0;
        int modelBrandIcon2IsEmptyViewGONEViewVISIBLE = 0;
        int modelBrandIcon3IsEmptyViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {


            // getFromList returns null for a null list or an index outside its size. A two-element
            // list therefore yields beans only at 0 and 1, while model2 and model3 stay null
            // without an exception.
            if (model != null) {
                // read model.get(0)
                model0 = getFromList(model, 0);
                // read model.get(3)
                model3 = getFromList(model, 3);
                // read model.get(2)
                model2 = getFromList(model, 2);
                // read model.get(1)
                model1 = getFromList(model, 1);
            }

            // A null bean, whether missing or stored as null in the list, leaves its icon string
            // null; that null then goes through the same StringUtils.isEmpty check as any other
            // string.
            if (model0 != null) {
                // read model.get(0).brandIcon
                modelBrandIcon0 = model0.getBrandIcon();
            }
            if (model3 != null) {
                // read model.get(3).brandIcon
                modelBrandIcon3 = model3.getBrandIcon();
            }
            if (model2 != null) {
                // read model.get(2).brandIcon
                modelBrandIcon2 = model2.getBrandIcon();
            }
            if (model1 != null) {
                // read model.get(1).brandIcon
                modelBrandIcon1 = model1.getBrandIcon();
            }

            // read StringUtils.isEmpty(model.get(0).brandIcon)
            modelBrandIcon0IsEmpty = com.app.shanjiang.util.StringUtils.isEmpty(modelBrandIcon0);
            // read StringUtils.isEmpty(model.get(3).brandIcon)
            modelBrandIcon3IsEmpty = com.app.shanjiang.util.StringUtils.isEmpty(modelBrandIcon3);
            // read StringUtils.isEmpty(model.get(2).brandIcon)
            modelBrandIcon2IsEmpty = com.app.shanjiang.util.StringUtils.isEmpty(modelBrandIcon2);
            // read StringUtils.isEmpty(model.get(1).brandIcon)
            modelBrandIcon1IsEmpty = com.app.shanjiang.util.StringUtils.isEmpty(modelBrandIcon1);
            // Each result picks one of a pair of bits in the local copy: 0x10/0x20 for icon 0,
            // 0x40/0x80 for icon 1, 0x4/0x8 for icon 2 and 0x100/0x200 for icon 3. The visibility
            // values themselves come from the ternaries that follow.
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelBrandIcon0IsEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelBrandIcon3IsEmpty) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelBrandIcon2IsEmpty) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelBrandIcon1IsEmpty) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // Empty maps to GONE, so a missing icon takes no space in the RelativeLayout; any
            // other string maps to VISIBLE. For a list of four beans whose second icon is empty,
            // only topRightBrandIcon is hidden.
            modelBrandIcon1IsEmptyViewGONEViewVISIBLE = modelBrandIcon1IsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            modelBrandIcon3IsEmptyViewGONEViewVISIBLE = modelBrandIcon3IsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            modelBrandIcon0IsEmptyViewGONEViewVISIBLE = modelBrandIcon0IsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            modelBrandIcon2IsEmptyViewGONEViewVISIBLE = modelBrandIcon2IsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // Each view's visibility is set before its image load. The image call still receives the
        // string even when the view has just been hidden.
        if ((dirtyFlags & 0x3L) != 0) {

            // List index 2 drives the bottom-left view and index 3 the bottom-right, so a brand's
            // position in the list decides which corner it appears in.
            this.bottomLeftBrandIcon.setVisibility(modelBrandIcon2IsEmptyViewGONEViewVISIBLE);
            com.app.shanjiang.bindingconfig.BindingConfig.loadImage(this.bottomLeftBrandIcon, modelBrandIcon2);
            this.bottomRightBrandIcon.setVisibility(modelBrandIcon3IsEmptyViewGONEViewVISIBLE);
            com.app.shanjiang.bindingconfig.BindingConfig.loadImage(this.bottomRightBrandIcon, modelBrandIcon3);
            // Index 0 goes to the top-left view and index 1 to the top-right.
            this.topLeftBrandIcon.setVisibility(modelBrandIcon0IsEmptyViewGONEViewVISIBLE);
            com.app.shanjiang.bindingconfig.BindingConfig.loadImage(this.topLeftBrandIcon, modelBrandIcon0);
            this.topRightBrandIcon.setVisibility(modelBrandIcon1IsEmptyViewGONEViewVISIBLE);
            com.app.shanjiang.bindingconfig.BindingConfig.loadImage(this.topRightBrandIcon, modelBrandIcon1);
        }
    }

    /**
     * Inflates item_spec_brandicon into root via DataBindingUtil with the default component, which
     * builds this binding on the new view.
     */
    @NonNull
    public static ItemSpecBrandiconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSpecBrandiconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemSpecBrandiconBinding)
                DataBindingUtil.<ItemSpecBrandiconBinding>inflate(inflater, R.layout.item_spec_brandicon,
                        root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and passes the view through bind for the root tag check.
     */
    @NonNull
    public static ItemSpecBrandiconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSpecBrandiconBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_spec_brandicon, null, false), bindingComponent);
    }

    @NonNull
    public static ItemSpecBrandiconBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only a view whose tag equals this layout's root tag is accepted. Anything else, including a
     * view from another layout, throws RuntimeException quoting the tag.
     */
    @NonNull
    public static ItemSpecBrandiconBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_spec_brandicon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSpecBrandiconBinding(bindingComponent, view);
    }


    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
