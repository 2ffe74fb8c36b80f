/*
 * Holds one liked item as parsed from the list response. Every field is a String with a plain
 * getter and setter, so prices and times arrive as text and nothing here parses numbers or dates.
 */
package com.app.shanjiang.user.model;

/**
 * 喜欢的商品：开售时间、收藏 id、抢购价、商品 id、名称、状态（statusText 为“已下架”时不能查看详情）、颜色、尺码与图片
 */
public class FavoriteGoodsBean {

    /**
     * Sale start time; the title rows of FavoriteGoodsTransBean show this value.
     */
    private String saleTime;
    /**
     * Id of the collection record, kept apart from goodsId.
     */
    private String collectId;
    private String crazyPrice;
    private String goodsId;
    private String name;
    /**
     * status and statusText are separate strings, and nothing here keeps them consistent with each
     * other.
     */
    private String status;
    private String statusText;
    private String color;
    private String skuSize;
    /**
     * Stays null unless the response sets it.
     */
    private String imgUrl;

    public String getSaleTime() {
        return saleTime;
    }

    public void setSaleTime(String saleTime) {
        this.saleTime = saleTime;
    }

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public String getCrazyPrice() {
        return crazyPrice;
    }

    public void setCrazyPrice(String crazyPrice) {
        this.crazyPrice = crazyPrice;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSkuSize() {
        return skuSize;
    }

    public void setSkuSize(String skuSize) {
        this.skuSize = skuSize;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
