// Stand-in for the guideview library's Guide (no package registry serves it): a mask laid over
// the activity's window, dimmed to the builder's alpha except for a hole around the target view,
// with each component's view placed above or below the target. A tap on the mask dismisses it.
package com.blog.www.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Guide {

    private final GuideBuilder builder;
    private boolean checkLocInWindow = true;
    private FrameLayout mask;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    /** false: the target's place is taken as it is on screen, without checking its window. */
    public void setShouldCheckLocInWindow(boolean check) {
        this.checkLocInWindow = check;
    }

    public void show(Activity activity) {
        final ViewGroup content = (ViewGroup) activity.getWindow().getDecorView();
        int[] origin = new int[2];
        content.getLocationInWindow(origin);
        int[] at = new int[2];
        builder.targetView.getLocationInWindow(at);
        final RectF target = new RectF(at[0] - origin[0], at[1] - origin[1],
                at[0] - origin[0] + builder.targetView.getWidth(), at[1] - origin[1] + builder.targetView.getHeight());
        mask = new MaskView(activity, target);
        float density = activity.getResources().getDisplayMetrics().density;
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : builder.components) {
            View view = component.getView(inflater);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = (int) (target.left + component.getXOffset() * density);
            int y = (int) (component.getYOffset() * density);
            params.topMargin = component.getAnchor() == Component.ANCHOR_TOP ? (int) target.top + y : (int) target.bottom + y;
            mask.addView(view, params);
        }
        mask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean onTarget = target.contains(event.getX(), event.getY());
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dismiss();
                }
                return !builder.outsideTouchable && !(onTarget && !builder.overlayTarget);
            }
        });
        content.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) {
            builder.listener.onShown();
        }
    }

    public void dismiss() {
        if (mask == null || mask.getParent() == null) {
            return;
        }
        ((ViewGroup) mask.getParent()).removeView(mask);
        if (builder.listener != null) {
            builder.listener.onDismiss();
        }
    }

    private class MaskView extends FrameLayout {
        private final RectF target;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context, RectF target) {
            super(context);
            this.target = target;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.argb(builder.alpha, 0, 0, 0));
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            if (builder.graphStyle == 1) {
                canvas.drawCircle(target.centerX(), target.centerY(), Math.max(target.width(), target.height()) / 2, paint);
            } else {
                canvas.drawRect(target, paint);
            }
        }
    }
}
