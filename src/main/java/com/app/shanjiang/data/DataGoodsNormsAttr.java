/*
 * Stores one spec variant's images, price, cut price, color, size, stock and sale type, and
 * DataGoodsNorms looks these up by specId.
 */
package com.app.shanjiang.data;

import java.io.Serializable;

public class DataGoodsNormsAttr implements Serializable{
    public int specId;
    public String imgUrl;
    public String smallImgUrl;
    public float price;
    public String cutPrice;
    public String color;
    public String size;
    public int stockNum;
    public int saleType;
}
