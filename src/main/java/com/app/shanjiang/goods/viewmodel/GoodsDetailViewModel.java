package com.app.shanjiang.goods.viewmodel;

import com.app.shanjiang.data.DataGoodsDetail;
import com.app.shanjiang.data.OrderItem;
import com.app.shanjiang.goods.activity.GoodsDetailActivity;
import com.app.shanjiang.goods.model.CollocationGoodsDetailBean;
import com.app.shanjiang.viewmodel.BaseViewModel;

/**
 * 商品详情的搭配购：搭配商品被选中时交给 callback。此处只保存数据，搭配区由购买流程补全
 */
public class GoodsDetailViewModel extends BaseViewModel {

    private final DataGoodsDetail goodsDetail;
    private final OrderItem collocationItem;
    private final CollocationCallback callback;

    public GoodsDetailViewModel(DataGoodsDetail goodsDetail, OrderItem collocationItem, GoodsDetailActivity activity,
                                CollocationCallback callback) {
        this.goodsDetail = goodsDetail;
        this.collocationItem = collocationItem;
        this.callback = callback;
    }

    public interface CollocationCallback {
        void call(CollocationGoodsDetailBean bean, int position);
    }
}
