/*
 * Tab strip for a ViewPager: setViewPager creates one clickable title view per adapter page and
 * registers this strip as the pager's page listener. onPageSelected recolors the titles, and all
 * three page callbacks are passed on to an optional outside listener. Titles start empty and are
 * filled with setTitleText, whose position must be an existing tab index.
 */
package com.app.shanjiang.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.util.UITool;

/**
 * ViewPager 的标签栏：每页一个标题，点标题翻到该页，当前页的标题为红色
 */
public class PageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        // Old tabs are cleared so the strip matches the new adapter's page count.
        removeAllViews();
        // The adapter must already be set on the pager, because its count decides how many tabs
        // there are.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Captured in a final local so each click handler keeps its own page index.
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(UITool.dip2px(12), 0, UITool.dip2px(12), 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
            addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Colors the tabs for the pager's current page at once, since no selection event has fired
        // yet; this also notifies the outside listener if one is already set.
        onPageSelected(pager.getCurrentItem());
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setTitleText(String title, int position) {
        ((TextView) getChildAt(position)).setText(title);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scroll and state events are only forwarded and do not change tab colors.
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Every child is cast to TextView, which holds for the tabs built in setViewPager.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? Color.RED : Color.DKGRAY);
        }
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
