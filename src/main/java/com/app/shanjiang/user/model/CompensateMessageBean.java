/*
 * Adds an order number and a compensation amount, both strings, to the fields shared through
 * TradeMessageBean.
 */
package com.app.shanjiang.user.model;

/**
 * 赔付消息
 */
public class CompensateMessageBean extends TradeMessageBean {

    private String orderNo;
    private String amount;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
