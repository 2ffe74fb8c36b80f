/*
 * ViewPager that reports a tap on the current page: it remembers where each touch went down and,
 * when the finger lifts within the system touch slop on both axes, calls the listener with the
 * current item.
 */
package com.app.shanjiang.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 轻点当前页时回调页码的 ViewPager
 */
public class MyViewPager extends ViewPager {

    private OnItemClickListener onItemClickListener;
    private final int touchSlop;
    private float downX;
    private float downY;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded in dispatchTouchEvent so the down point is seen even when a child view consumes
        // the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && onItemClickListener != null
                && Math.abs(ev.getX() - downX) < touchSlop && Math.abs(ev.getY() - downY) < touchSlop) {
            // A move shorter than the slop does not change pages, so the current item is the one
            // that was tapped.
            onItemClickListener.onItemClick(getCurrentItem());
        }
        // The event always continues to normal dispatch, so swipes and clicks on child views still
        // work.
        return super.dispatchTouchEvent(ev);
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
