/*
 * One name/value pair from the detail's dgdAtt array.
 */
package com.app.shanjiang.data;

import java.io.Serializable;

/**
 * 商品属性：名称与值
 */
public class DataGoodsDetailAttr implements Serializable {
    public String attributeName;
    public String attributeValue;
}
