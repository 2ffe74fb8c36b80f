package com.app.shanjiang.goods.model;

import java.io.Serializable;

/**
 * 搭配购中的一件搭配商品
 */
public class CollocationGoodsDetailBean implements Serializable {
}
