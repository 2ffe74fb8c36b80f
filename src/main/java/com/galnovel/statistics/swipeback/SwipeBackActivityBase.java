/*
 * Contract for activities that expose and control their SwipeBackLayout edge-swipe.
 */
package com.galnovel.statistics.swipeback;

public interface SwipeBackActivityBase {

    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    /**
     * 滑出并关闭当前页面
     */
    void scrollToFinishActivity();
}
