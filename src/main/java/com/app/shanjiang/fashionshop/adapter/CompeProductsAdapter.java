/*
 * RecyclerView adapter for BindingAdapterItem rows; it passes the ItemViewArg straight to the
 * library base class, which chooses each row's layout from it.
 */
package com.app.shanjiang.fashionshop.adapter;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.ItemViewArg;

/**
 * 竞品列表的适配器（布局按类名创建）。
 */
public class CompeProductsAdapter extends BindingRecyclerViewAdapter<BindingAdapterItem> {

    public CompeProductsAdapter(ItemViewArg<BindingAdapterItem> itemViewArg) {
        super(itemViewArg);
    }
}
