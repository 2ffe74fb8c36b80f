/*
 * Recycler view model for the best-seller list, built with the row layout id. Item clicks are
 * received and ignored.
 */
package com.app.shanjiang.mall.viewmodel;

import android.view.View;

import com.app.shanjiang.mall.model.MallGoodsInfoBean;
import com.app.shanjiang.viewmodel.BaseRecyclerViewModel;

/**
 * 商城热销榜。
 */
public class MallSaleTopPageViewModel extends BaseRecyclerViewModel<MallGoodsInfoBean> {

    public MallSaleTopPageViewModel(int itemLayoutId) {
        super(itemLayoutId);
    }

    @Override
    public void onItemClick(View root, int position, View view, MallGoodsInfoBean data) {
    }
}
