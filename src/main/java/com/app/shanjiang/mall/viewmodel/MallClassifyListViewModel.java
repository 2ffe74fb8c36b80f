/*
 * Recycler view model for category rows, built with the layout id each row inflates. Item clicks
 * are received and ignored.
 */
package com.app.shanjiang.mall.viewmodel;

import android.view.View;

import com.app.shanjiang.mall.model.MallClassifyTransBean;
import com.app.shanjiang.viewmodel.BaseRecyclerViewModel;

/**
 * 商城分类列表。
 */
public class MallClassifyListViewModel extends BaseRecyclerViewModel<MallClassifyTransBean> {

    public MallClassifyListViewModel(int itemLayoutId) {
        super(itemLayoutId);
    }

    @Override
    public void onItemClick(View root, int position, View view, MallClassifyTransBean data) {
    }
}
