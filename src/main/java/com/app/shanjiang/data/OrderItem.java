/*
 * One cart or order line. clone gives a shallow copy through Object.clone: primitives are copied,
 * while the String fields are shared with the original.
 */
package com.app.shanjiang.data;

import java.io.Serializable;

/**
 * 购物车、订单中的一件商品：商品、规格与数量
 */
public class OrderItem implements Serializable, Cloneable {
    public String gsId;
    public int specId = -1; // 小于 0 表示未选规格
    public int num;
    public int saleType;
    public String gsImgSmallUrl;
    public String gsDesc;
    public String source;
    public String chooseSpecImagUrl;
    public boolean history;

    @Override
    public OrderItem clone() {
        try {
            return (OrderItem) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen because the class implements Cloneable; the exception is rethrown
            // unchecked so callers need no catch.
            throw new AssertionError(e);
        }
    }
}
