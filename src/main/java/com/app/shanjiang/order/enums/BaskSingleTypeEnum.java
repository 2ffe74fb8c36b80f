/*
 * Four list types, each with a tab position. The positions repeat (two 0s and two 1s), so a
 * position alone does not identify one constant.
 */
package com.app.shanjiang.order.enums;

/**
 * 晒单列表的类型；position 为它在晒单页中的标签位置
 * （我的晒单页：我的晒单 0、我的关注 1；商品晒单页：本商品 0、热卖 1）
 */
public enum BaskSingleTypeEnum {
    MY_BASK_SINGLE(0),
    MY_FOLLOW(1),
    CURRENT_GOODS(0),
    HOT_SALE(1);

    private final int position;

    BaskSingleTypeEnum(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
