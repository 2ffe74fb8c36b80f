/*
 * Behaves the same as PageIndicator, adding only the constructor used when inflating it from
 * layout XML.
 */
package com.app.shanjiang.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 标题栏中的页签（晒单页）
 */
public class TabPageIndicator extends PageIndicator {

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
