/*
 * Turns org.json objects into beans by writing each one back to a string and parsing that string
 * with fastjson.
 */
package com.app.shanjiang.data;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情应答的解析：detail 为详情，norms 为规格，data 为商品
 */
public class ParseJsonData {

    public static DataGoodsDetail parseDataGoodsDetail(JSONObject json) throws JSONException {
        // A missing "detail" key makes getJSONObject throw JSONException, and likewise a missing
        // "norms" key for getJSONArray below.
        return JSON.parseObject(json.getJSONObject("detail").toString(), DataGoodsDetail.class);
    }

    public static DataGoodsNorms[] parseDataGoodsNorms(JSONObject json) throws JSONException {
        return JSON.parseObject(json.getJSONArray("norms").toString(), DataGoodsNorms[].class);
    }

    /**
     * Parses the whole object as the goods bean, with no wrapper key.
     */
    public static DataGoods parseDataGoodsItem(JSONObject json) {
        return JSON.parseObject(json.toString(), DataGoods.class);
    }
}
