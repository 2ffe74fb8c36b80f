/*
 * Return-order message that adds a return number, goods name, goods amount and two prices to the
 * shared trade-message fields. All of them are strings, so any arithmetic or formatting happens
 * outside this class.
 */
package com.app.shanjiang.user.model;

/**
 * 退货消息
 */
public class ReturnOrderMessageBean extends TradeMessageBean {

    private String returnNo;
    private String goodsName;
    private String goodsAmount;
    private String singlePrice;
    /**
     * Kept as sent by the server and never computed here from singlePrice and goodsAmount.
     */
    private String totalPrice;

    public String getReturnNo() {
        return returnNo;
    }

    public void setReturnNo(String returnNo) {
        this.returnNo = returnNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(String goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public String getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(String singlePrice) {
        this.singlePrice = singlePrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
