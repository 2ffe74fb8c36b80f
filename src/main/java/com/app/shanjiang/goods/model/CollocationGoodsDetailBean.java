/*
 * One matched goods item in a bundle: the shared goods fields plus a price and a discount note,
 * both kept as display strings.
 */
package com.app.shanjiang.goods.model;

/**
 * 搭配购中的一件搭配商品：商品、成交价与搭配优惠
 */
public class CollocationGoodsDetailBean extends GoodsModel {
    private String price;
    private String discountInfo;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(String discountInfo) {
        this.discountInfo = discountInfo;
    }
}
