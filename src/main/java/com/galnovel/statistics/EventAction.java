/*
 * Implementers map an int, passed as eventType, to an event code string.
 */
package com.galnovel.statistics;

/**
 * 事件埋点：按控件id返回事件代码
 */
public interface EventAction {
    String getEventCode(int eventType);
}
