/*
 * Serializable pair of a status label and its color string, stored exactly as given, with no
 * parsing or checking of the color here.
 */
package com.app.shanjiang.order.model;

import java.io.Serializable;

/**
 * 订单状态的文字与颜色（#rrggbb）
 */
public class OrderStateTextModel implements Serializable {
    private String text;
    private String color;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
