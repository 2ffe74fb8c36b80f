/*
 * Fragment base class that feeds page-view statistics into static state held by AnalysisManager.
 * onCreateView and onResume only call super and carry the page trace annotations.
 * fragmentPageAspect first reports the pending page data, then records this page;
 * resetCurrentPageCode records this page without reporting. Subclasses override getCurrentPageCode
 * and getEventCode; the defaults return an empty string.
 */
package com.galnovel.statistics.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovel.statistics.AnalysisManager;
import com.galnovel.statistics.EventAction;
import com.galnovel.statistics.PageAction;
import com.galnovel.statistics.aop.annotation.PageCreateTrace;
import com.galnovel.statistics.aop.annotation.PageResumeTrace;
import com.galnovel.statistics.http.RequestParams;

/**
 * 分析Fragment父页面 (需要复写EventAction事件方法)
 */
public class AnalysisFragment extends Fragment implements EventAction, PageAction {
    private String mLastPageCode; //上一个页面的code

    public String getLastPageCode() {
        return mLastPageCode;
    }

    public void setLastPageCode(String lastPageCode) {
        this.mLastPageCode = lastPageCode;
    }

    @Override
    @PageCreateTrace
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    @PageResumeTrace
    public void onResume() {
        super.onResume();
    }

    /**
     * Records this fragment as the current page without first reporting the previous page, unlike
     * fragmentPageAspect.
     */
    public void resetCurrentPageCode() {
        setViewFragmentActionPage(this);
    }

    @Override
    public String getCurrentPageCode() {
        // Default empty code, so c_page_code is sent as "" unless a subclass overrides this.
        return "";
    }

    public boolean isPageAspect() {
        return true;
    }

    @Override
    public String getEventCode(int eventType) {
        return "";
    }


    /**
     * fragment切面切入setPageActionParams方法
     */
    public void fragmentPageAspect() {
        AnalysisManager.requestPageActionHttp(); //直接上报上一个页面信息数据
        setViewFragmentActionPage(this);
    }

    private void setViewFragmentActionPage(AnalysisFragment analysisFragment) {
        RequestParams requestParams = new RequestParams();
        String currentPageCode = analysisFragment.getCurrentPageCode();
        requestParams.put("c_page_code", currentPageCode);
        requestParams.put("last_page_code", AnalysisManager.getLastPageCode());
        AnalysisManager.setPageActionParams(requestParams);
        AnalysisManager.setStartTime(System.currentTimeMillis());
        analysisFragment.setLastPageCode(AnalysisManager.getLastPageCode());
        AnalysisManager.setLastPageCode(currentPageCode);
    }

}
