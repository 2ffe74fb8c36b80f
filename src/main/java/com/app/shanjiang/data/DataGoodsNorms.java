/*
 * Holds one product's spec-selection state and an array of per-spec attribute entries. The lookup
 * methods scan attrs in order for the first non-null entry whose specId matches. When nothing
 * matches, getPrice, getColor and getSize fall back to attrs[0], while getCutPrice returns an
 * empty string. getStockNum totals stock across all entries.
 */
package com.app.shanjiang.data;

import java.io.Serializable;

public class DataGoodsNorms implements Serializable {
    public String  specId; // 规格id

    public String goods_id; // 商品id


    public float discount_fee = 0.00f;
    public float goodsAmount = 0.00f;
    public int buyup_num;
    public int buydown_num;

    public int goodsNum;


   public String[] colors;

    public String[] sizes;

    public String color;

    public int stock_num;

    public  String skusize;

    public String chooseSpecImagUrl ; // 选择规格图片 不是图文详情中描述的gsImgUrl
    public String gsImgSmallUrl ; // 缩略图

    public int isSale ;


    public String proposal;

    public String memberPriceHint;
    public float crazyPrice; // 成交价 计算得到 可能为疯狂价，也可能为原价
    public String markupPirce; // 标价
    public String discountInfo; // 规格促销信息
    public String specialId; // 商品促销id

    public boolean collocation; // 搭配组
    public boolean isSele = true; // 是否选择

    public String goods_name; // 商品名称

    public String img320url;

    public String state;

    public DataGoodsNormsAttr[] attrs;

    /**
     * Adds up stockNum over every entry, so entries holding 3 and 5 give 8 and an empty array
     * gives 0. attrs and each of its elements must be non-null here, because neither is checked.
     */
    public int getStockNum() {
        int aStockNum = 0;
        for (DataGoodsNormsAttr dataGoodsNormsAttr : attrs) {
            aStockNum = aStockNum + dataGoodsNormsAttr.stockNum;
        }
        return aStockNum;
    }

    /**
     * Returns the computed crazyPrice as text through String.valueOf, so 19.9f becomes "19.9".
     */
    public String getPrice() {
        return String.valueOf(this.crazyPrice);
    }

    /**
     * Returns the price of the first matching non-null entry. With no match it uses attrs[0], so
     * attrs must hold at least one element.
     */
    public float getPrice(int specId) {
        for (DataGoodsNormsAttr dataGoodsNormsAttr : attrs) {
            if (dataGoodsNormsAttr != null) {
                if (dataGoodsNormsAttr.specId == specId) {
                    return dataGoodsNormsAttr.price;
                }
            }
        }
        return attrs[0].price;
    }

    /**
     * Unlike the other lookups, this one falls back to "" rather than to the first entry, so
     * callers can test for an empty result.
     */
    public String getCutPrice(int specId) {
        for (DataGoodsNormsAttr dataGoodsNormsAttr : attrs) {
            if (dataGoodsNormsAttr != null) {
                if (dataGoodsNormsAttr.specId == specId) {
                    return dataGoodsNormsAttr.cutPrice;
                }
            }
        }

        return "";
    }

    /**
     * Uses the same match-or-first-entry rule as getPrice(int).
     */
    public String getColor(int specId) {
        for (DataGoodsNormsAttr dataGoodsNormsAttr : attrs) {
            if (dataGoodsNormsAttr != null) {
                if (dataGoodsNormsAttr.specId == specId) {
                    return dataGoodsNormsAttr.color;
                }
            }
        }
        return attrs[0].color;
    }

    /**
     * Uses the same match-or-first-entry rule as getPrice(int).
     */
    public String getSize(int specId) {
        for (DataGoodsNormsAttr dataGoodsNormsAttr : attrs) {
            if (dataGoodsNormsAttr != null) {
                if (dataGoodsNormsAttr.specId == specId) {
                    return dataGoodsNormsAttr.size;
                }
            }
        }
        return attrs[0].size;
    }

}
