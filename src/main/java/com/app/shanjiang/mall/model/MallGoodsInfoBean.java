package com.app.shanjiang.mall.model;

/**
 * 商城热销榜的一个商品。
 */
public class MallGoodsInfoBean {
}
