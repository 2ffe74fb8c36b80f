/*
 * Holds one show-order entry as fields read through getters, mostly for data binding. Only like is
 * observable: setLike notifies BR.like so bound views refresh, while setPraise and setPosition
 * change values without any notification. BaskSingleListAdapter sets position when a picture is
 * tapped.
 */
package com.app.shanjiang.order.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.app.shanjiang.BR;
import com.app.shanjiang.order.enums.BaskSingleTypeEnum;
import com.app.shanjiang.util.StringUtils;

/**
 * 一条晒单：晒单人、评论、图片、点赞与晒单的商品；position 为点开的图片序号（本地）
 */
public class BaskModel extends BaseObservable {

    public String boId;
    public int praise; // 1 我已点赞
    /**
     * Unlike most fields here, like is private, so it can change only through setLike, which keeps
     * bound views in step with the count.
     */
    private int like; // 点赞数
    public String goodsId;
    public String specId;
    public String goodsName;
    public String crazyPrice;
    public String cutPrice;
    public String flashPrice;
    public String state; // 商品状态文字，如"已下架"
    public String[] pics;
    public String[] thumbs;
    public String headIcon;
    public String userName;
    public String baskTime;
    public String comment;
    public String attr;
    public String skusize;
    public String color;
    private int position;

    public String getBoId() {
        return boId;
    }

    public int getPraise() {
        return praise;
    }

    /**
     * No change notification is sent here, so the like icon set by BaskSingleListAdapter updates
     * only when the row is next rebound.
     */
    public void setPraise(int praise) {
        this.praise = praise;
    }

    @Bindable
    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
        notifyPropertyChanged(BR.like);
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getSpecId() {
        return specId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getCrazyPrice() {
        return crazyPrice;
    }

    public String getCutPrice() {
        return cutPrice;
    }

    public String getFlashPrice() {
        return flashPrice;
    }

    public String getState() {
        return state;
    }

    public String[] getPics() {
        return pics;
    }

    public String[] getThumbs() {
        return thumbs;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public String getUserName() {
        return userName;
    }

    public String getBaskTime() {
        return baskTime;
    }

    public String getComment() {
        return comment;
    }

    public String getAttr() {
        return attr;
    }

    public String getSkusize() {
        return skusize;
    }

    public String getColor() {
        return color;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * 有评论时显示评论
     */
    public boolean commontIsVisible(BaskSingleTypeEnum type) {
        // True when StringUtils.isEmpty(comment) is false; the answer is the same for every list
        // type passed in.
        return !StringUtils.isEmpty(comment);
    }
}
