/*
 * Binding adapter for the favorite goods list that adds a delete-mode flag to each goods row. The
 * flag is read at bind time, so rows already on screen change only after they are rebound.
 */
package com.app.shanjiang.user.adapter;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.app.shanjiang.databinding.ItemFavoriteGoodsBinding;
import com.app.shanjiang.user.model.FavoriteGoodsTransBean;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.ItemViewArg;

/**
 * 喜欢的商品列表：删除模式下每个商品行显示删除按钮，点它与长按该行一样询问后删除
 */
public class FavoriteGoodsAdapter extends BindingRecyclerViewAdapter<FavoriteGoodsTransBean> {

    private boolean delete;

    public FavoriteGoodsAdapter(ItemViewArg<FavoriteGoodsTransBean> arg) {
        super(arg);
    }

    public void setDelete(boolean delete) {
        // Only stores the flag; the adapter must be refreshed for visible rows to show or hide the
        // button.
        this.delete = delete;
    }

    @Override
    public void onBindBinding(ViewDataBinding binding, int bindingVariable, int layoutId, int position, FavoriteGoodsTransBean item) {
        super.onBindBinding(binding, bindingVariable, layoutId, position, item);
        // Other item layouts are bound normally, with no delete handling.
        if (binding instanceof ItemFavoriteGoodsBinding) {
            final ItemFavoriteGoodsBinding goodsBinding = (ItemFavoriteGoodsBinding) binding;
            goodsBinding.setDelete(delete);
            goodsBinding.deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete reuses the row's long-click handling instead of its own logic, so
                    // whatever confirmation is attached to a long press applies here too.
                    goodsBinding.getRoot().performLongClick();
                }
            });
            // Flushes the bindings now so the delete state shows on this bind rather than on the
            // next frame.
            goodsBinding.executePendingBindings();
        }
    }
}
