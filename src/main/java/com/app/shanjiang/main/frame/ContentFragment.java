/*
 * Base for the main screen's tab pages, adding a status bar height lookup.
 */
package com.app.shanjiang.main.frame;

import com.galnovel.statistics.fragment.AnalysisFragment;

/**
 * MainActivity 中各个标签页的父类
 */
public class ContentFragment extends AnalysisFragment {

    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Reads the platform "status_bar_height" dimen by name and returns 0 when no such resource
        // is found.
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
