/*
 * Holds one viewed goods id, when it was recorded and a read flag; the class has setters only, so
 * the values are written here and never read back.
 */
package com.app.shanjiang.dao;

import java.util.Date;

/**
 * 看过的商品（本地记录）
 */
public class CbdGoods {
    private int goodsId;
    private Date createDate;
    private boolean read;

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
