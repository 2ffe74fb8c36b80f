/*
 * Names the eight order action buttons that OrderActionButtonManager maps to order statuses.
 */
package com.app.shanjiang.order.holder;

/**
 * 订单上的操作按钮
 */
public enum OrderButton {
    CANCEL,
    DELETE,
    CONFIRMATION_RECEIPT,
    PROXY_PAY,
    AGAIN_PROXY_PAY,
    BUY_AGAIN,
    CONTACT_KEFU,
    BASK
}
