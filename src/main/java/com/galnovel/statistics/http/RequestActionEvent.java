/*
 * Callback that receives the parameters of one tracked event to send.
 */
package com.galnovel.statistics.http;

/**
 * 事件日志上报
 */
public interface RequestActionEvent {
    void actionEvent(RequestParams params);
}
