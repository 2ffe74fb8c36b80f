/*
 * One page of the order list as a response object: it adds a next-page number and the page's
 * orders on top of the base response fields.
 */
package com.app.shanjiang.order.model;

import com.app.shanjiang.model.BaseResponce;

import java.util.List;

/**
 * 订单列表的一页；nextPage 为 0 表示已是最后一页
 */
public class OrderListModel extends BaseResponce {
    /**
     * A value of zero marks the last page, so paging code stops there.
     */
    private int nextPage;
    private List<OrderListDataModel> orders;

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public List<OrderListDataModel> getOrders() {
        return orders;
    }

    public void setOrders(List<OrderListDataModel> orders) {
        this.orders = orders;
    }
}
