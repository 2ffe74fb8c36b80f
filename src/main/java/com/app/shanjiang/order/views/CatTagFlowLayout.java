/*
 * Caps a tag flow layout's height to its first showCount rows. The parent's measurement fills
 * mAllViews with one list of views per row. onMeasure then recomputes the height from only the
 * leading rows when the cap applies, and getTotalRow reports the full row count from that same
 * measurement.
 */
package com.app.shanjiang.order.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 可收起的标签区：只显示前 showCount 行（0 为全部）
 */
public class CatTagFlowLayout extends TagFlowLayout {

    private int showCount;

    public CatTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
        // requestLayout reruns onMeasure so the new cap takes effect.
        requestLayout();
    }

    /**
     * 全部标签排成的行数（最近一次测量）
     */
    public int getTotalRow() {
        return mAllViews.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is only replaced when a positive cap is smaller than the number of laid-out
        // rows; otherwise the parent's measured size stands.
        if (showCount > 0 && mAllViews.size() > showCount) {
            int height = getPaddingTop() + getPaddingBottom();
            for (List<View> row : mAllViews.subList(0, showCount)) {
                int rowHeight = 0;
                for (View child : row) {
                    MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                    // A row's height is its tallest child including vertical margins; for example,
                    // children 40 and 36 high with 4-pixel top and bottom margins give a 48-pixel
                    // row.
                    rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                }
                height += rowHeight;
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }
}
