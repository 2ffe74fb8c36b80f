/*
 * Loading overlay that animates a clip drawable by stepping its level on the main thread.
 * beginLoading shows the progress layers and starts a runnable that reposts itself; stop removes
 * that runnable, and loadingCompleted also hides the view.
 */
package com.app.shanjiang.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.app.shanjiang.R;

/**
 * 加载视图：进度图(iv_progress)在底图(progress_bg)上按裁剪比例循环填满；
 * 加载失败时由 FastJsonHttpResponseHandler 显示超时图(text_Timeout)
 */
public class CustomClipLoading extends FrameLayout {

    /**
     * 10000 is the full level range of an Android Drawable; at that level a clip drawable shows
     * the whole image.
     */
    private static final int MAX_LEVEL = 10000;
    private static final int STEP = 500;
    private static final int DELAY = 50;

    private final ImageView mProgress;

    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            Drawable drawable = mProgress.getDrawable();
            // The level advances 0, 500, and so on up to 10000, then wraps to 0 because the
            // modulus is 10500; at a 50 ms delay, one full sweep of 21 steps takes about 1.05 s.
            drawable.setLevel((drawable.getLevel() + STEP) % (MAX_LEVEL + STEP));
            // Reposting itself keeps the loop running until stop removes the callback.
            postDelayed(this, DELAY);
        }
    };

    public CustomClipLoading(Context context) {
        this(context, null);
    }

    public CustomClipLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.custom_clip_loading, this);
        mProgress = (ImageView) findViewById(R.id.iv_progress);
    }

    /**
     * 显示加载进度，隐藏超时图
     */
    public void beginLoading() {
        setVisibility(VISIBLE);
        findViewById(R.id.text_Timeout).setVisibility(GONE);
        findViewById(R.id.progress_bg).setVisibility(VISIBLE);
        mProgress.setVisibility(VISIBLE);
        // Removing any pending step first keeps repeated beginLoading calls from running two loops
        // at double speed.
        stop();
        post(mStep);
    }

    public void loadingCompleted() {
        stop();
        setVisibility(GONE);
    }

    /**
     * 停止进度动画
     */
    public void stop() {
        removeCallbacks(mStep);
    }
}
