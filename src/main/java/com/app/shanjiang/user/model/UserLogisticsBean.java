/*
 * Plain holder for the personal-center logistics card, with getters and setters and no binding.
 * Every field is a String, including the time, so any formatting or date parsing happens outside
 * this class.
 */
package com.app.shanjiang.user.model;

/**
 * 个人中心的物流卡片：订单状态、最新物流时间与描述、商品图、订单号
 */
public class UserLogisticsBean {

    /**
     * Unset fields stay null, and no defaults are filled in.
     */
    private String orderStatus;
    private String logisticsTime;
    private String logisticsStepLog;
    private String imageUrl;
    private String orderCode;

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getLogisticsTime() {
        return logisticsTime;
    }

    public void setLogisticsTime(String logisticsTime) {
        this.logisticsTime = logisticsTime;
    }

    public String getLogisticsStepLog() {
        return logisticsStepLog;
    }

    public void setLogisticsStepLog(String logisticsStepLog) {
        this.logisticsStepLog = logisticsStepLog;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
