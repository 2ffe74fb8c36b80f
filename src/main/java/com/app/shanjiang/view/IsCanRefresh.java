/*
 * Lets the owner of a PullToRefreshView say whether the footer may load more.
 */
package com.app.shanjiang.view;

/**
 * PullToRefreshView 询问是否还能上拉加载
 */
public interface IsCanRefresh {
    boolean isCanRefresh();
}
