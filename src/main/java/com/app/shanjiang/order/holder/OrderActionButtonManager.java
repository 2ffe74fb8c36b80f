/*
 * Maps each order status to the set of action buttons shown for it. The map is built once in the
 * private constructor of a single, eagerly created instance, and buttonVisible looks up the status
 * and checks whether the button is in its set.
 */
package com.app.shanjiang.order.holder;

import com.app.shanjiang.order.OrderStatus;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * 订单状态与可用按钮的对照表
 */
public class OrderActionButtonManager {

    private static final OrderActionButtonManager INSTANCE = new OrderActionButtonManager();

    private final Map<OrderStatus, EnumSet<OrderButton>> buttons = new EnumMap<>(OrderStatus.class);

    private OrderActionButtonManager() {
        // These three sets are each shared by several statuses. Nothing changes them after
        // construction, but any change to one would alter every status that holds it.
        EnumSet<OrderButton> closed = EnumSet.of(OrderButton.DELETE, OrderButton.BUY_AGAIN);
        EnumSet<OrderButton> kefu = EnumSet.of(OrderButton.CONTACT_KEFU);
        EnumSet<OrderButton> sended = EnumSet.of(OrderButton.CONFIRMATION_RECEIPT, OrderButton.CONTACT_KEFU);
        buttons.put(OrderStatus.WAIT_PAY, EnumSet.of(OrderButton.CANCEL, OrderButton.PROXY_PAY, OrderButton.AGAIN_PROXY_PAY, OrderButton.CONTACT_KEFU));
        buttons.put(OrderStatus.WAIT_SEND, kefu);
        buttons.put(OrderStatus.SALE_CLOSE, closed);
        buttons.put(OrderStatus.SENDED, sended);
        buttons.put(OrderStatus.BUSINESS_WAIT_RECEIVED, kefu);
        buttons.put(OrderStatus.BARTET_RECEIVEDED, kefu);
        buttons.put(OrderStatus.BUSINESS_RECEIVEDED, kefu);
        buttons.put(OrderStatus.BARTET_SENDED, sended);
        buttons.put(OrderStatus.COMPLETE, EnumSet.of(OrderButton.DELETE, OrderButton.BUY_AGAIN, OrderButton.BASK, OrderButton.CONTACT_KEFU));
        buttons.put(OrderStatus.TIMEOUT_CLOSE, closed);
        buttons.put(OrderStatus.USER_CANCEL, closed);
    }

    public static OrderActionButtonManager getInstance() {
        return INSTANCE;
    }

    /**
     * 该状态的订单是否显示这个按钮；未知状态（NONE）不显示任何按钮
     */
    public boolean buttonVisible(OrderButton orderButton, OrderStatus orderStatus) {
        EnumSet<OrderButton> set = buttons.get(orderStatus);
        // For example, COMPLETE with BASK gives true and WAIT_SEND with CANCEL gives false; a
        // status with no entry, or a null status, finds no set and gives false.
        return set != null && set.contains(orderButton);
    }
}
