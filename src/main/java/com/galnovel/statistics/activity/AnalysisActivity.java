/*
 * Base activity that reports page views and session activity through AnalysisManager.
 * activityPageAspect first sends the pending report for the previous page and then stores this
 * page's code, the previous page code and the entry time. Pressing back sends the pending report
 * for this page. Each touch release hands the current time and the stored last click time to the
 * session callback, then saves the current time. Subclasses override getCurrentPageCode,
 * getEventCode and getBaseFragment; here they return empty strings and null.
 */
package com.galnovel.statistics.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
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

public class AnalysisActivity extends AppCompatActivity implements EventAction,PageAction{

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
    }

    @Override
    @PageResumeTrace
    protected void onResume() {
        super.onResume();
    }

    public boolean isPageAspect() {
        return true;
    }

    @Override
    public String getCurrentPageCode() {
        return "";
    }

    /**
     * Replaces the stored parameters without sending them, so time already spent on the previous
     * page is dropped.
     */
    public void resetCurrentPageCode() {
        setViewActivityActionPage(AnalysisActivity.this);
    }

    /**
     * The report must go out before setViewActivityActionPage overwrites the parameters and start
     * time for this page.
     */
    public void activityPageAspect() {
        AnalysisManager.requestPageActionHttp();
        setViewActivityActionPage(AnalysisActivity.this);
    }

    /**
     * Going from page A to page B stores {c_page_code: B, last_page_code: A} and keeps A in this
     * activity. The global last page code becomes B for the next page.
     */
    private void setViewActivityActionPage(AnalysisActivity mAnalysisActivity) {
        RequestParams requestParams = new RequestParams();
        String cPageCode = mAnalysisActivity.getCurrentPageCode();
        requestParams.put(Constant.C_PAGE_CODE, cPageCode);// 页面值
        requestParams.put(Constant.LAST_PAGE_CODE, AnalysisManager.getLastPageCode());//上个页面值
        AnalysisManager.setPageActionParams(requestParams);
        //入口时间，用户进入该页面的入口时间：毫秒。由手机系统时间生成
        AnalysisManager.setStartTime(System.currentTimeMillis());

        // This must read the global code before the next line replaces it with the current page
        // code.
        mAnalysisActivity.setLastPageCode(AnalysisManager.getLastPageCode());
        AnalysisManager.setLastPageCode(cPageCode);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // 0L is the default for a first click, which sessionIdChangeRule treats as no
                // earlier click.
                AnalysisManager.requestSessionIdChangeHttp(System.currentTimeMillis(), (long) SPUtils.get(Constant.LAST_CLICK_TIME, 0L, this));
                // Saved after the request, so the callback still sees the previous click time.
                SPUtils.put(Constant.LAST_CLICK_TIME, System.currentTimeMillis(), this);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key sends the report; the event still goes on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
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
     * Falls back to the fragment's last page code when the activity has none. With the default
     * null fragment, the activity's own value is returned, even if it is null or empty.
     */
    public String getLastPageCode(AnalysisActivity mAnalysisActivity) {
        String lastPageCode = mAnalysisActivity.getLastPageCode();

        if (TextUtils.isEmpty(lastPageCode) && mAnalysisActivity.getBaseFragment() != null) {
            lastPageCode = mAnalysisActivity.getBaseFragment().getLastPageCode();
        }
        return lastPageCode;
    }
}
