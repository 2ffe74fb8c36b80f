/*
 * Logistics message that adds an order number and a goods name to the id, time, explanation and
 * read flag from TradeMessageBean.
 */
package com.app.shanjiang.user.model;

/**
 * 物流消息
 */
public class LogisticsBean extends TradeMessageBean {

    private String orderNo;
    private String goodsName;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
