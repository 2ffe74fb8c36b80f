/*
 * Generic page response; each list subclass fixes T to its row type, and items stays null until
 * set.
 */
package com.app.shanjiang.user.model;

import com.app.shanjiang.model.BaseBean;

import java.util.List;

/**
 * 列表应答：items 为一页的条目
 */
public class MessageListBean<T> extends BaseBean {

    private List<T> items;

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }
}
