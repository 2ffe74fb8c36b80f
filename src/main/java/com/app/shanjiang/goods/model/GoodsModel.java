/*
 * Plain Serializable holder for goods fields shared by subclasses such as
 * CollocationGoodsDetailBean. Being Serializable lets instances travel as Intent extras.
 */
package com.app.shanjiang.goods.model;

import java.io.Serializable;

/**
 * 商品的公共部分：id、名称、图片与库存
 */
public class GoodsModel implements Serializable {
    private String goodsId;
    private String goodsName;
    private String imgUrl;
    /**
     * Stock count; it stays 0 when never set, which looks the same as a count of zero.
     */
    private int stocknum;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getStocknum() {
        return stocknum;
    }

    public void setStocknum(int stocknum) {
        this.stocknum = stocknum;
    }
}
