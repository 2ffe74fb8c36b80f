/*
 * ScrollView that forwards its vertical offset and the start and end of touch gestures to one
 * optional listener.
 */
package com.app.shanjiang.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 报告滚动位置与拖动开始、结束的 ScrollView
 */
public class MyScrollView extends ScrollView {

    private ScrollViewListener scrollViewListener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            // Only the new top offset is reported; the horizontal and previous values are dropped.
            scrollViewListener.onScrollChanged(t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollViewListener != null) {
            // Down counts as start, and up or cancel counts as stop, so stop also fires for taps
            // that never scroll, and a fling can keep moving after scrollStop.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                scrollViewListener.scrollStart();
            } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                scrollViewListener.scrollStop();
            }
        }
        // The event still reaches ScrollView, so listening never blocks scrolling.
        return super.onTouchEvent(ev);
    }

    public interface ScrollViewListener {
        void onScrollChanged(int y);

        void scrollStop();

        void scrollStart();
    }
}
