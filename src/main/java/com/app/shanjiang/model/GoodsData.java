/*
 * Describes one goods-list entry: an id, an image URL, a name and three price strings. It
 * implements Serializable so instances can be written with Java serialization, and its getters and
 * setters only store and return values.
 */
package com.app.shanjiang.model;

import java.io.Serializable;

/**
 * 商品列表项（商品详情的精选商品）
 */
public class GoodsData implements Serializable {

    /**
     * goodsId is a String, so comparisons with other ids need equals rather than ==.
     */
    private String goodsId;
    private String imgUrl;
    private String goodsName;
    /**
     * All three prices are kept as Strings rather than numbers, so any arithmetic or comparison on
     * them needs parsing first.
     */
    private String shopPrice; // 原价
    private String crazyPrice; // 现价
    private String flashPrice; // 折扣说明

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public void setShopPrice(String shopPrice) {
        this.shopPrice = shopPrice;
    }

    public String getCrazyPrice() {
        return crazyPrice;
    }

    public void setCrazyPrice(String crazyPrice) {
        this.crazyPrice = crazyPrice;
    }

    public String getFlashPrice() {
        return flashPrice;
    }

    public void setFlashPrice(String flashPrice) {
        this.flashPrice = flashPrice;
    }
}
