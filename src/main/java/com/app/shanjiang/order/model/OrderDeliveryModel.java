/*
 * Serializable holder for one delivery text string, set and read through a single getter and
 * setter pair.
 */
package com.app.shanjiang.order.model;

import java.io.Serializable;

/**
 * 订单的物流信息
 */
public class OrderDeliveryModel implements Serializable {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
