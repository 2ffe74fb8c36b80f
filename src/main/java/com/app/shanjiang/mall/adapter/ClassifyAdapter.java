/*
 * Recycler adapter for category rows. It binds each MallClassifyTransBean using the item view
 * arguments passed to the constructor.
 */
package com.app.shanjiang.mall.adapter;

import com.app.shanjiang.mall.model.MallClassifyTransBean;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.ItemViewArg;

/**
 * 分类列表的适配器（布局按类名创建）。
 */
public class ClassifyAdapter extends BindingRecyclerViewAdapter<MallClassifyTransBean> {

    public ClassifyAdapter(ItemViewArg<MallClassifyTransBean> itemViewArg) {
        super(itemViewArg);
    }
}
