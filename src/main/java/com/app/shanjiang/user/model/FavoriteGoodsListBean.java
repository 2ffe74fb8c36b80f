/*
 * Wraps the liked-goods list in data, with the success check coming from BaseBean.
 */
package com.app.shanjiang.user.model;

import com.app.shanjiang.model.BaseBean;

import java.util.List;

/**
 * 喜欢的商品列表应答
 */
public class FavoriteGoodsListBean extends BaseBean {

    private List<FavoriteGoodsBean> data;

    public List<FavoriteGoodsBean> getData() {
        return data;
    }

    public void setData(List<FavoriteGoodsBean> data) {
        this.data = data;
    }
}
