/*
 * Order states keyed by string codes, each paired with a display name; ofValue maps a code back to
 * its state.
 */
package com.app.shanjiang.order;

public enum OrderStatus {
    NONE("-1", "无"),

    WAIT_PAY("0", "待支付"),
    WAIT_SEND("1", "待发货"),
    SALE_CLOSE("2", "交易关闭"),

    SENDED("5", "已发货"),
    BUSINESS_WAIT_RECEIVED("6", "商家待收货"),
    BARTET_RECEIVEDED("7", "换货已收货"),
    BUSINESS_RECEIVEDED("8", "商家已收货"),
    BARTET_SENDED("9", "换货已发货"),
    COMPLETE("10", "交易完成"),

    TIMEOUT_CLOSE("20", "超时关闭"),
    USER_CANCEL("21", "用户手动取消"),
    ;

    private String statusCode;
    private String orderName;

    public static OrderStatus ofValue(String code) {
        for (OrderStatus status : OrderStatus.values()) {
            // Compares exact strings, so "05" or " 5" does not match SENDED; a null code matches
            // nothing and yields NONE.
            if (status.getStatusCode().equals(code)) {
                return status;
            }
        }
        return NONE;
    }

    OrderStatus(String code, String orderName) {
        this.orderName = orderName;
        this.statusCode = code;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getOrderName() {
        return orderName;
    }

}
