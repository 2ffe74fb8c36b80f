/*
 * Swipe-back base activity that does the same analytics work as AnalysisActivity. It sends the
 * page report before storing new page parameters and entry time, sends the report on back, and
 * passes touch-release times to the session callback. It also enables left-edge swipe to close and
 * sends the pending page report when a swipe finishes the activity. Here resetCurrentPageCode only
 * copies the global last page code into this activity and then calls a logging method.
 * resetPageCode is the method that stores fresh page parameters.
 */
package com.galnovel.statistics.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.galnovel.statistics.AnalysisManager;
import com.galnovel.statistics.Constant;
import com.galnovel.statistics.EventAction;
import com.galnovel.statistics.PageAction;
import com.galnovel.statistics.SPUtils;
import com.galnovel.statistics.aop.annotation.PageCreateTrace;
import com.galnovel.statistics.aop.annotation.PageResumeTrace;
import com.galnovel.statistics.fragment.AnalysisFragment;
import com.galnovel.statistics.http.RequestParams;
import com.galnovel.statistics.swipeback.SwipeBackActivity;
import com.galnovel.statistics.swipeback.SwipeBackLayout;
import com.orhanobut.logger.Logger;

public class AnalysisSwipeBackActivity extends SwipeBackActivity implements EventAction,PageAction{

    private String mLastPageCode;

    public String getLastPageCode() {
        return mLastPageCode;
    }

    public void setLastPageCode(String mLastPageCode) {
        this.mLastPageCode = mLastPageCode;
    }

    @Override
    @PageCreateTrace
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSwipeBack();
    }

    private void initSwipeBack() {
        SwipeBackLayout swipeBackLayout = getSwipeBackLayout();
        // 左边缘滑动返回
        swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        // Closing by swipe is reported the same way as the back key in onKeyDown.
        swipeBackLayout.setSwipeFinishBackListener(new SwipeBackLayout.SwipeFinishBackListener() {
            @Override
            public void swipeFinishActivity() {
                requestActionPage();
            }
        });
    }

    @Override
    @PageResumeTrace
    protected void onResume() {
        super.onResume();
    }

    public boolean isPageAspect() {
        return true;
    }

    public void resetCurrentPageCode() {
        // With the default empty page code this check is false, so mLastPageCode changes here only
        // in subclasses that supply a code.
        if (!TextUtils.isEmpty(getCurrentPageCode())){
            setLastPageCode(AnalysisManager.getLastPageCode());
        }
        resetCPageCode();
    }

    @PageResumeTrace
    private void resetCPageCode() {
        // Only logs a message; it stores nothing.
        Logger.e("AnalysisSwipeBackActivity=reset currentPageCode more info");
    }


    @Override
    public String getCurrentPageCode() {
        return "";
    }

    /**
     * Stores new parameters and entry time without sending the pending report, so the previous
     * page's time is lost.
     */
    public void resetPageCode() {
        setViewActivityActionPage(AnalysisSwipeBackActivity.this);
    }

    /**
     * The send has to come first, or the next call would overwrite the parameters and start time
     * of the page being left.
     */
    public void activityPageAspect() {
        AnalysisManager.requestPageActionHttp();
        setViewActivityActionPage(AnalysisSwipeBackActivity.this);
    }

    /**
     * getCurrentPageCode is called twice here, so a subclass must return the same code both times
     * or the report and the global last page code will differ.
     */
    private void setViewActivityActionPage(AnalysisSwipeBackActivity mAnalysisActivity) {
        RequestParams requestParams = new RequestParams();
        requestParams.put(Constant.C_PAGE_CODE, mAnalysisActivity.getCurrentPageCode());//页面值
        requestParams.put(Constant.LAST_PAGE_CODE, AnalysisManager.getLastPageCode());//上个页面值
        AnalysisManager.setPageActionParams(requestParams);
        //入口时间，用户进入该页面的入口时间：毫秒。由手机系统时间生成
        AnalysisManager.setStartTime(System.currentTimeMillis());

        // Reads the global code before the next line sets it to this page's code.
        mAnalysisActivity.setLastPageCode(AnalysisManager.getLastPageCode());
        AnalysisManager.setLastPageCode(mAnalysisActivity.getCurrentPageCode());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // The 0L default means no earlier click, so a first touch never changes the
                // session.
                AnalysisManager.requestSessionIdChangeHttp(System.currentTimeMillis(), (long) SPUtils.get(Constant.LAST_CLICK_TIME, 0L, this));
                // Written after the request, so the callback sees the earlier time.
                SPUtils.put(Constant.LAST_CLICK_TIME, System.currentTimeMillis(), this);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            // Sends this page's report before the default back handling runs.
            requestActionPage();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void requestActionPage() {
        AnalysisManager.requestPageActionHttp();
    }

    @Override
    public String getEventCode(int eventType) {
        return "";
    }

    public AnalysisFragment getBaseFragment(){
        return  null;
    }


    /**
     * Takes an AnalysisActivity rather than this class, so it reads that activity's codes and
     * fragment, not this one's.
     */
    public String getLastPageCode(AnalysisActivity mAnalysisActivity) {
        String lastPageCode = mAnalysisActivity.getLastPageCode();

        if (TextUtils.isEmpty(lastPageCode) && mAnalysisActivity.getBaseFragment() != null) {
            lastPageCode = mAnalysisActivity.getBaseFragment().getLastPageCode();
        }
        return lastPageCode;
    }
}
