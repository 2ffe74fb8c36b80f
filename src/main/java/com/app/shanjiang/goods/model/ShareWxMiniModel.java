/*
 * Holds the three price texts of a goods card shared to a WeChat mini program. All are plain
 * strings shown as given, and each is null until set.
 */
package com.app.shanjiang.goods.model;

/**
 * 分享到微信小程序的商品卡片：现价、原价与折扣。
 */
public class ShareWxMiniModel {
    private String currentPrice;
    private String oldPrice;
    private String discount;

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
