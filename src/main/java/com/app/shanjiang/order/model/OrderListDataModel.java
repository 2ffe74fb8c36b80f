/*
 * Holds one order for an order list: identifiers, payment and order-state strings, amounts,
 * customer-service ids, delivery and state-text sub-models, and the order's goods lines. The
 * *Visible methods decide which action buttons appear. Each one asks the shared
 * OrderActionButtonManager through buttonVisible, and some add a local test on stock, the
 * isProxyPay flag or isTimeEnd. Those checks read orderState, isProxyPay, isTimeEnd and goods, so
 * these fields should be populated before any visibility method is called.
 */
package com.app.shanjiang.order.model;

import android.text.TextUtils;

import com.app.shanjiang.order.OrderStatus;
import com.app.shanjiang.order.holder.OrderActionButtonManager;
import com.app.shanjiang.order.holder.OrderButton;

import java.io.Serializable;
import java.util.List;

public class OrderListDataModel implements Serializable, Cloneable {
    private String orderId;
    private String orderNo;
    private String orderName;
    private String isSub;
    private String isComplaint;
    private String isProxyPay;
    private String proxyPayUrl;
    private String orderTime;
    private String payState;
    private String orderState;
    private String num;
    private String orderAmount;
    private String paymentId;
    private boolean isChoose;
    /**
     * Kept separately from goods; nothing in this class copies between the two lists or keeps them
     * in step.
     */
    private List<OrderGoodsModel> seleGoods;
    /**
     * Once true, isPayInTime and isProxyPayInTime both return false, hiding the cancel, payment,
     * proxy-pay and again-proxy-pay buttons regardless of order state.
     */
    private boolean isTimeEnd;
    private String kfIcon;
    /**
     * Primitive ids default to 0 when never set.
     */
    private long rStaffId;
    private long rGroupId;


    private String afterSalePhone;


    private OrderDeliveryModel delivery;   //物流


    private OrderStateTextModel stateText;  //订单信息


    /**
     * Read by isStockNumber, so againBuyVisible depends on this list being set.
     */
    private List<OrderGoodsModel> goods;


    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public List<OrderGoodsModel> getSeleGoods() {
        return seleGoods;
    }

    public void setSeleGoods(List<OrderGoodsModel> seleGoods) {
        this.seleGoods = seleGoods;
    }

    /**
     * Returns false when there is no delivery model or its text is null or empty; any non-empty
     * text makes delivery viewable.
     */
    public boolean isViewDelivery() {
        if (getDelivery() == null || TextUtils.isEmpty(getDelivery().getText())) {
            return false;
        }
        return true;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getIsSub() {
        return isSub;
    }

    public void setIsSub(String isSub) {
        this.isSub = isSub;
    }

    public String getIsComplaint() {
        return isComplaint;
    }

    public void setIsComplaint(String isComplaint) {
        this.isComplaint = isComplaint;
    }

    public String getIsProxyPay() {
        return isProxyPay;
    }

    public void setIsProxyPay(String isProxyPay) {
        this.isProxyPay = isProxyPay;
    }

    public String getProxyPayUrl() {
        return proxyPayUrl;
    }

    public void setProxyPayUrl(String proxyPayUrl) {
        this.proxyPayUrl = proxyPayUrl;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getPayState() {
        return payState;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public OrderDeliveryModel getDelivery() {
        return delivery;
    }

    public void setDelivery(OrderDeliveryModel delivery) {
        this.delivery = delivery;
    }

    public OrderStateTextModel getStateText() {
        return stateText;
    }

    public void setStateText(OrderStateTextModel stateText) {
        this.stateText = stateText;
    }

    public List<OrderGoodsModel> getGoods() {
        return goods;
    }

    public void setGoods(List<OrderGoodsModel> goods) {
        this.goods = goods;
    }

    /**
     * Leaves out orderId, isChoose and seleGoods; goods prints through each OrderGoodsModel's
     * toString, which does not print its order link.
     */
    @Override
    public String toString() {
        return "OrderListDataModel{" +
                "orderNo='" + orderNo + '\'' +
                ", orderName='" + orderName + '\'' +
                ", isSub='" + isSub + '\'' +
                ", isComplaint='" + isComplaint + '\'' +
                ", isProxyPay='" + isProxyPay + '\'' +
                ", proxyPayUrl='" + proxyPayUrl + '\'' +
                ", orderTime='" + orderTime + '\'' +
                ", payState='" + payState + '\'' +
                ", orderState='" + orderState + '\'' +
                ", num='" + num + '\'' +
                ", orderAmount='" + orderAmount + '\'' +
                ", paymentId='" + paymentId + '\'' +
                ", isTimeEnd=" + isTimeEnd +
                ", kfIcon='" + kfIcon + '\'' +
                ", rStaffId=" + rStaffId +
                ", rGroupId=" + rGroupId +
                ", afterSalePhone='" + afterSalePhone + '\'' +
                ", delivery=" + delivery +
                ", stateText=" + stateText +
                ", goods=" + goods +
                '}';
    }

    public boolean isTimeEnd() {
        return isTimeEnd;
    }

    public void setTimeEnd(boolean timeEnd) {
        isTimeEnd = timeEnd;
    }

    public String getKfIcon() {
        return kfIcon;
    }

    public void setKfIcon(String kfIcon) {
        this.kfIcon = kfIcon;
    }

    public long getRStaffId() {
        return rStaffId;
    }

    public void setRStaffId(long rStaffId) {
        this.rStaffId = rStaffId;
    }

    public long getRGroupId() {
        return rGroupId;
    }

    public void setRGroupId(long rGroupId) {
        this.rGroupId = rGroupId;
    }

    public String getAfterSalePhone() {
        return afterSalePhone;
    }

    public void setAfterSalePhone(String afterSalePhone) {
        this.afterSalePhone = afterSalePhone;
    }

    /**
     * 删除按钮是否显示
     */
    public boolean deleteVisible() {
        // Depends only on orderState through the manager, with no local condition.
        return buttonVisible(OrderButton.DELETE);
    }

    /**
     * Stops at the first goods line with stocknum above zero; for stocks 0, 0, 3 it returns true
     * on the third item. An empty list gives false, and the loop dereferences getGoods(), so goods
     * must be non-null.
     */
    private boolean isStockNumber() {
        boolean isNumber = false;
        for (OrderGoodsModel model : getGoods()) {
            if (model.getStocknum() > 0) {
                isNumber = true;
                break;
            }
        }
        return isNumber;
    }

    /**
     * 再次购买按钮显示
     */
    public boolean againBuyVisible() {
        // Needs both the BUY_AGAIN rule for the current state and at least one goods line still in
        // stock.
        return buttonVisible(OrderButton.BUY_AGAIN) && isStockNumber();
    }

    /**
     * 联系客服按钮显示
     */
    public boolean contactKefuVisible() {
        // Like deleteVisible, this and receiptVisible rely on the manager's rule alone.
        return buttonVisible(OrderButton.CONTACT_KEFU);
    }

    /**
     * 确认收获按钮显示
     */
    public boolean receiptVisible() {
        return buttonVisible(OrderButton.CONFIRMATION_RECEIPT);
    }

    /**
     * 确认取消按钮显示
     */
    public boolean cancelVisible() {
        // Example: CANCEL allowed, isProxyPay "0" and isTimeEnd false gives true; the same order
        // with isProxyPay "1" or isTimeEnd true gives false.
        return buttonVisible(OrderButton.CANCEL) && isPayInTime();
    }

    /**
     * 支付按钮显示
     */
    public boolean paymentVisible() {
        // This uses the same CANCEL rule and isPayInTime() as cancelVisible(), so the two always
        // return the same value.
        return buttonVisible(OrderButton.CANCEL) && isPayInTime();
    }

    /**
     * 再次代付按钮显示
     */
    public boolean againProxyPayVisible() {
        // Shares the proxy-pay time test with proxyPayVisible, so the two differ only in which
        // button rule the manager applies.
        return buttonVisible(OrderButton.AGAIN_PROXY_PAY) && isProxyPayInTime();
    }

    /**
     * 我要代付按钮显示
     */
    public boolean proxyPayVisible() {
        return buttonVisible(OrderButton.PROXY_PAY) && isProxyPayInTime();
    }

    /**
     * 非代付订单且未过支付时间
     */
    private boolean isPayInTime() {
        // The isEmpty check keeps equals from being called on null; "0" means a non-proxy order,
        // and null, "" or "1" all yield false.
        return !TextUtils.isEmpty(getIsProxyPay()) && getIsProxyPay().equals("0") && !isTimeEnd();
    }

    /**
     * 代付订单且未过代付时间
     */
    private boolean isProxyPayInTime() {
        // The proxy-pay twin of isPayInTime(), needing "1". Any value other than "0" or "1" makes
        // both false, so neither the pay buttons nor the proxy-pay buttons show.
        return !TextUtils.isEmpty(getIsProxyPay()) && getIsProxyPay().equals("1") && !isTimeEnd();
    }

    /**
     * 按钮显示
     */
    public boolean buttonVisible(OrderButton orderButton) {
        // orderState goes through OrderStatus.ofValue, and the shared
        // OrderActionButtonManager instance decides each button from that status.
        return OrderActionButtonManager.getInstance().buttonVisible(orderButton, OrderStatus.ofValue(getOrderState()));
    }


    /**
     * Object.clone makes a shallow copy, so goods, seleGoods, delivery and stateText stay shared
     * with the copy, and editing a list through one object changes it in both.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            // Object.clone does not throw here because the class implements Cloneable; if it ever
            // did, the trace is printed and null is returned.
            e.printStackTrace();
        }
        return o;
    }
}
