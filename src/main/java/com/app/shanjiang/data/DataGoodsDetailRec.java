/*
 * One entry of the detail's dgdRec array: an image URL and a special id.
 */
package com.app.shanjiang.data;

import java.io.Serializable;

/**
 * 推荐专场：图片与专场 id
 */
public class DataGoodsDetailRec implements Serializable {
    public String imgurl;
    public String specialId;
}
