/*
 * Records goods-page and cart-page views as debug log lines through Logger, logging the source
 * page for the goods page.
 */
package com.app.shanjiang.util;

import android.content.Context;

import com.orhanobut.logger.Logger;

/**
 * 购买漏斗统计：商品页、购物车页的展示
 */
public class UMLouDou {

    public static void goodsPageShow(Context context, String fromPage) {
        Logger.d("漏斗 商品页 来自 %s", fromPage);
    }

    public static void cartPageShow(Context context) {
        Logger.d("漏斗 购物车页");
    }
}
