/*
 * Vertical LinearLayout that records a parent ScrollView and a top offset through setParentView;
 * both fields are private and are only set there.
 */
package com.app.shanjiang.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 商品详情图的竖排容器，放在页面的 ScrollView 中
 */
public class ZoomableLayout extends LinearLayout {

    private ScrollView parentView;
    private int topOffset;

    public ZoomableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Orientation is set in code after the superclass reads attributes, so any orientation
        // given in XML is overridden.
        setOrientation(VERTICAL);
    }

    /**
     * @param topOffset 窗口可见区域的顶部
     */
    public void setParentView(ScrollView parentView, int topOffset) {
        this.parentView = parentView;
        this.topOffset = topOffset;
    }
}
