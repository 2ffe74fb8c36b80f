package com.app.shanjiang.main;

import com.galnovel.statistics.fragment.AnalysisFragment;

/**
 * 普通 Fragment 的基类（带页面统计）。
 */
public class BaseFragment extends AnalysisFragment {
}
