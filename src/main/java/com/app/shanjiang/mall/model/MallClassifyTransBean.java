package com.app.shanjiang.mall.model;

/**
 * 商城分类列表的一行。
 */
public class MallClassifyTransBean {
}
