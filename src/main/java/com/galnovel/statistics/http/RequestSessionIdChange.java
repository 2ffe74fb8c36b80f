package com.galnovel.statistics.http;

/**
 * 每次抬起手指时调用，由实现按 AnalysisManager.sessionIdChangeRule 更换 session_id
 */
public interface RequestSessionIdChange {
    void onSessionIdChanged(long cTime, long sLastClickTime);
}
