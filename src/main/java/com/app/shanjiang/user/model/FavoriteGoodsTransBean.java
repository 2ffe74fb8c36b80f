/*
 * The int type lets one list hold both title rows and goods rows.
 */
package com.app.shanjiang.user.model;

/**
 * 喜欢的商品列表的一行：type 为标题行（开售时间）或商品行
 */
public class FavoriteGoodsTransBean extends FavoriteGoodsBean {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
