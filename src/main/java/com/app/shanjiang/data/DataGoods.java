/*
 * Bean whose public fields fastjson fills from a goods JSON object in
 * ParseJsonData.parseDataGoodsItem; it is Serializable so it can travel between screens.
 */
package com.app.shanjiang.data;

import java.io.Serializable;

/**
 * 商品：列表项或交给商品详情页的商品
 */
public class DataGoods implements Serializable {
    public String gsId; // 商品id
    public String specId; // 规格id
    /**
     * ShareDialog sends gsName and gsDesc as the share title and share text.
     */
    public String gsName;
    public String gsDesc;
    /**
     * ShareDialog sends this URL as the share image.
     */
    public String gsImgUrl2;
    public String gsImgSmallUrl; // 缩略图
    public String[] topImgUrl; // 顶部大图
    public String coverurl; // 封面（gif 首帧）
    public String gifurl;
    /**
     * ShareDialog falls back to this link only when gsId is null.
     */
    public String shareUrl;
    public float gsLowPrice;
    public float gsHighPrice;
    public String reducePrice;
    public String cutPrice;
    public String flashPrice;
    public String gsDiscount;
    public int gsSaleType; // 3 限时折扣，4 砍价购
    public int gsStockNum;
    public int baseMarketNum;
    public long gsOpenTime; // 毫秒
    public long gsCloseTime; // 毫秒
    public String gsBreakText;
    public String gsBreakImg;
    public String gsBreakTit;
    public String specialNote; // html
    public String kfShow; // "1" 显示客服
    public String iconLabel;
    public String entryLabel;
    public boolean agreement; // 购买前需同意协议
    public String shopId;
    public long groupId;
    public long staffId;
    public int cBargainSpecId; // 砍价购已选规格
    public int cBargainGoodsNum; // 砍价购已选数量
}
