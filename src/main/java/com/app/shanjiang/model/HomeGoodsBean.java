package com.app.shanjiang.model;

import java.io.Serializable;

/**
 * 专场中的商品（首页）
 */
public class HomeGoodsBean implements Serializable {
}
