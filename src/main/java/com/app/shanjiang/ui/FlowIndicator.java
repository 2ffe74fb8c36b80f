/*
 * Draws count dots of one radius, centered horizontally, coloring the dot at seletion dark and the
 * rest light; each setter just stores its value and invalidates.
 */
package com.app.shanjiang.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.app.shanjiang.util.UITool;

/**
 * 图片页的圆点指示：count 个点，选中的一个为深色
 */
public class FlowIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int radius = UITool.dip2px(3);
    private int count;
    private int seletion;

    public FlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setSeletion(int seletion) {
        this.seletion = seletion;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dot centers are 4 radii apart, so the row spans (4·count − 2) radii; for example, count
        // 3 with radius 6 on a 200-wide view spans 60, which puts the first center at 70 + 6 = 76.
        float left = (getWidth() - (count * 4 - 2) * radius) / 2f + radius;
        for (int i = 0; i < count; i++) {
            // A seletion outside 0 to count−1 leaves every dot light.
            paint.setColor(i == seletion ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(left + i * 4 * radius, getHeight() / 2f, radius, paint);
        }
    }
}
