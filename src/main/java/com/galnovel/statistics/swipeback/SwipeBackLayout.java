/*
 * Wraps an Activity's content and lets ViewDragHelper drag it horizontally from the tracked edge.
 * attachToActivity moves the decor view's first child into this layout and puts the layout in its
 * place. The drag callback clamps the content between 0 and its width, and on release settles it
 * either back at 0 or fully off-screen. computeScroll drives that settling, mContentLeft keeps the
 * offset across layout passes, and reaching the full width finishes the Activity.
 */
package com.galnovel.statistics.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 边缘滑动返回：从左边缘拖动页面，拖出后关闭 Activity
 */
public class SwipeBackLayout extends FrameLayout {

    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;

    /** 松手时超过该比例则滑出关闭 */
    private static final float FINISH_THRESHOLD = 0.3f;

    private final ViewDragHelper mDragHelper;
    private Activity mActivity;
    private View mContentView;
    private boolean mEnable = true;
    private int mEdgeFlag;
    private float mScrollPercent;
    private int mContentLeft;
    private SwipeFinishBackListener mSwipeFinishBackListener;

    public interface SwipeFinishBackListener {
        void swipeFinishActivity();
    }

    public SwipeBackLayout(Context context) {
        super(context);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        // Only the left edge is tracked unless setEdgeTrackingEnabled is called again.
        setEdgeTrackingEnabled(EDGE_LEFT);
    }

    public void setSwipeFinishBackListener(SwipeFinishBackListener listener) {
        mSwipeFinishBackListener = listener;
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        mEdgeFlag = edgeFlags;
        mDragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    /**
     * 把 Activity 的内容移入本布局
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        // 0 when the theme sets no window background, which setBackgroundResource treats as no
        // background.
        int background = a.getResourceId(0, 0);
        a.recycle();

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The Activity's content must already exist, since this first decor child is what gets
        // moved.
        View decorChild = decor.getChildAt(0);
        decorChild.setBackgroundResource(background);
        decor.removeView(decorChild);
        addView(decorChild);
        mContentView = decorChild;
        decor.addView(this);
    }

    public void scrollToFinishActivity() {
        if (mContentView == null) {
            finishActivity();
            return;
        }
        // Slides the content to its full width; the Activity finishes from onViewPositionChanged
        // when it gets there, and invalidate starts the computeScroll loop.
        mDragHelper.smoothSlideViewTo(mContentView, mContentView.getWidth(), 0);
        invalidate();
    }

    private void finishActivity() {
        // The isFinishing check makes repeated callbacks at full width finish only once.
        if (mActivity != null && !mActivity.isFinishing()) {
            if (mSwipeFinishBackListener != null) {
                mSwipeFinishBackListener.swipeFinishActivity();
            }
            mActivity.finish();
            // Turns off the window animation, as the content has already slid away.
            mActivity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mEnable) {
            return false;
        }
        try {
            return mDragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable) {
            return false;
        }
        mDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to the helper.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mContentView != null) {
            // Relayout puts the child back at its laid-out left, so the drag offset is applied
            // again; with mContentLeft 300 and a left of 0, it shifts by 300.
            mContentView.offsetLeftAndRight(mContentLeft - mContentView.getLeft());
        }
    }

    @Override
    public void computeScroll() {
        // True while a settle animation runs; each frame asks for another until it ends.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View view, int pointerId) {
            // Only the content can be captured, and only by a pointer that went down on a tracked
            // edge.
            return view == mContentView && mDragHelper.isEdgeTouched(mEdgeFlag, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // Nonzero only when the left edge is tracked; the helper treats a zero range as no
            // horizontal drag.
            return mEdgeFlag & EDGE_LEFT;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps left in 0..width: -20 gives 0, and 1200 on a 1080 px view gives 1080.
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mContentLeft = left;
            mScrollPercent = Math.abs((float) left / mContentView.getWidth());
            invalidate();
            // Reached when a slide ends fully off-screen.
            if (mScrollPercent >= 1) {
                finishActivity();
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Any rightward fling, or more than 30% dragged, slides out. At width 1080, a release
            // at left 400 is 37% and finishes; at left 200 with no fling it is 18.5% and snaps
            // back.
            int left = xvel > 0 || mScrollPercent > FINISH_THRESHOLD ? releasedChild.getWidth() : 0;
            mDragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }
    }
}
