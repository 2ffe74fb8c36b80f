/*
 * View model for a list of BindingAdapterItem rows that all use the single layout id given to the
 * constructor, passed up to BaseRecyclerViewModel.
 */
package com.app.shanjiang.fashionshop.viewmodel;

import android.view.View;

import com.app.shanjiang.fashionshop.adapter.BindingAdapterItem;
import com.app.shanjiang.viewmodel.BaseRecyclerViewModel;

/**
 * 竞品列表。
 */
public class CompeProductsViewModel extends BaseRecyclerViewModel<BindingAdapterItem> {

    public CompeProductsViewModel(int itemLayoutId) {
        super(itemLayoutId);
    }

    @Override
    public void onItemClick(View root, int position, View view, BindingAdapterItem data) {
    }
}
