/*
 * Adds one field, customerPhone, to BaseResponce; it stays null until setCustomerPhone is called.
 */
package com.app.shanjiang.model;

/**
 * 启动配置
 */
public class StartResponce extends BaseResponce {

    private String customerPhone;

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }
}
