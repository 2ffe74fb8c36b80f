/*
 * Adds to BaseResponce an orders list of OrderGoodsModel and a nextPage string; both setters store
 * the given value and the getters return that same value, with no copying.
 */
package com.app.shanjiang.model;

import com.app.shanjiang.order.model.OrderGoodsModel;

import java.util.List;

/**
 * 退款/售后列表的一页：退货商品；nextPage 为空表示已是最后一页
 */
public class ReturnGoodsResponce extends BaseResponce {
    private List<OrderGoodsModel> orders;
    private String nextPage;

    public List<OrderGoodsModel> getOrders() {
        return orders;
    }

    public void setOrders(List<OrderGoodsModel> orders) {
        this.orders = orders;
    }

    public String getNextPage() {
        return nextPage;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }
}
