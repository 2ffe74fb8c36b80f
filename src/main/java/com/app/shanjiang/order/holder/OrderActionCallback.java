/*
 * OrderActionManager calls refreshData only after the server reports success for cancel, delete,
 * confirm or a proxyPayState query.
 */
package com.app.shanjiang.order.holder;

import com.app.shanjiang.order.model.OrderListDataModel;

/**
 * 订单操作成功后回调，由列表更新这一行
 */
public interface OrderActionCallback {
    void refreshData(OrderButton orderButton, OrderListDataModel orderListDataModel);
}
