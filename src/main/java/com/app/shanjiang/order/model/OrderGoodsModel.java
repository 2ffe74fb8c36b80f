/*
 * Models one goods line inside an order, adding order-level strings such as order number, price,
 * quantity, size, color and spec id to what GoodsModel already holds. Two derived getters turn raw
 * string codes into display values: a refund-status label and a bask flag. baskVisible combines
 * that flag with the shared OrderActionButtonManager rule for the BASK button, using an
 * order-state string the caller passes in rather than one read from the linked order. Instances
 * are Serializable and can be copied through clone().
 */
package com.app.shanjiang.order.model;

import android.text.TextUtils;

import com.app.shanjiang.goods.model.GoodsModel;
import com.app.shanjiang.order.OrderStatus;
import com.app.shanjiang.order.holder.OrderActionButtonManager;
import com.app.shanjiang.order.holder.OrderButton;

import java.io.Serializable;

public class OrderGoodsModel extends GoodsModel implements Serializable, Cloneable {
    private String orderNo;
    /**
     * Raw string flag; getIsBask treats only the exact value "0" as true.
     */
    private String isBask;
    /**
     * Expected codes are "1", "2" and "3"; getReturnStatusName maps them to labels.
     */
    private String returnStatus;
    private String price;
    private String num;
    private String skuSize;
    private String color;
    private String specId;

    private boolean isChoose;

    /**
     * Points at the order this line belongs to; toString leaves it out, so printing an order with
     * its goods does not loop back.
     */
    private OrderListDataModel orderList;


    public OrderListDataModel getOrderList() {
        return orderList;
    }

    public void setOrderList(OrderListDataModel orderList) {
        this.orderList = orderList;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Maps "1" to refund in progress, "2" to refund succeeded and "3" to refund closed; null,
     * empty or any other code such as "4" falls through to an empty string.
     */
    public String getReturnStatusName() {
        if (!TextUtils.isEmpty(getReturnStatus())) {
            if (returnStatus.equals("1")) {
                return "退款中";
            } else if (returnStatus.equals("2")) {
                return "退款成功";
            } else if (returnStatus.equals("3")) {
                return "退款关闭";
            }
        }
        return "";
    }

    /**
     * The isEmpty check guards null before equals: null or "" gives false, "0" gives true, and "1"
     * gives false.
     */
    public boolean getIsBask() {
        return TextUtils.isEmpty(isBask) ? false : isBask.equals("0");
    }

    @Override
    public String toString() {
        return "OrderGoodsModel{" +
                "orderNo='" + orderNo + '\'' +
                ", isBask='" + isBask + '\'' +
                ", returnStatus='" + returnStatus + '\'' +
                ", price='" + price + '\'' +
                ", num='" + num + '\'' +
                ", skuSize='" + skuSize + '\'' +
                ", color='" + color + '\'' +
                ", specId='" + specId + '\'' +
                '}';
    }

    public void setIsBask(String isBask) {
        this.isBask = isBask;
    }

    /**
     * Delegates to super.clone(); if that throws CloneNotSupportedException the exception is
     * swallowed and null is returned.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {

        }
        return o;
    }

    /**
     * 晒单按钮显示
     */
    public boolean baskVisible(String orderStateValue) {
        // Shown only when the manager allows BASK for this order state and getIsBask is true; for
        // example, isBask "1" hides it whatever the state.
        return buttonVisible(OrderButton.BASK, orderStateValue) && getIsBask();
    }

    /**
     * 按钮显示
     */
    public boolean buttonVisible(OrderButton orderButton, String orderStateValue) {
        // The state string is converted with OrderStatus.ofValue before the shared manager
        // instance decides visibility.
        return OrderActionButtonManager.getInstance().buttonVisible(orderButton, OrderStatus.ofValue(orderStateValue));
    }


    public String getReturnStatus() {
        return returnStatus;
    }

    public void setReturnStatus(String returnStatus) {
        this.returnStatus = returnStatus;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getSkuSize() {
        return skuSize;
    }

    public void setSkuSize(String skuSize) {
        this.skuSize = skuSize;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }
}
