package com.app.shanjiang.main;

import com.galnovel.statistics.activity.AnalysisSwipeBackActivity;

/**
 * 可右滑返回的页面基类（带页面统计）。
 */
public class SwipeBackBaseActivity extends AnalysisSwipeBackActivity {
}
