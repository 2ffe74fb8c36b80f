/*
 * Callback that receives a page's tracking parameters and its stay time.
 */
package com.galnovel.statistics.http;

/**
 * 页面日志上报，pTime 为页面停留时间（毫秒）
 */
public interface RequestActionPage {
    void action(long pTime, RequestParams params);
}
