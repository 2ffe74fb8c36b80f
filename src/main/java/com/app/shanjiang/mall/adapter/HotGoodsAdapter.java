/*
 * Recycler adapter for best-seller rows. It binds each MallGoodsInfoBean using the item view
 * arguments passed to the constructor.
 */
package com.app.shanjiang.mall.adapter;

import com.app.shanjiang.mall.model.MallGoodsInfoBean;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.ItemViewArg;

/**
 * 热销榜的适配器（布局按类名创建）。
 */
public class HotGoodsAdapter extends BindingRecyclerViewAdapter<MallGoodsInfoBean> {

    public HotGoodsAdapter(ItemViewArg<MallGoodsInfoBean> itemViewArg) {
        super(itemViewArg);
    }
}
