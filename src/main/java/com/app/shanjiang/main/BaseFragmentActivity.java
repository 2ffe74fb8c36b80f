package com.app.shanjiang.main;

import com.galnovel.statistics.activity.AnalysisActivity;

/**
 * 普通页面的基类（带页面统计）。
 */
public class BaseFragmentActivity extends AnalysisActivity {
}
