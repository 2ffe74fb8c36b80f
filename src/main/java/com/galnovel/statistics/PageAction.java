/*
 * Implementers return the code string of the page that is currently shown.
 */
package com.galnovel.statistics;

/**
 * 页面埋点：返回当前页面代码
 */
public interface PageAction {
    String getCurrentPageCode();
}
