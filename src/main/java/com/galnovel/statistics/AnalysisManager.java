/*
 * Static state and request hooks shared by all analytics pages: the pending page parameters, the
 * page entry time, the last page code and the callbacks that send requests. When a page opens, an
 * activity stores its parameters and its entry time here. Later, requestPageActionHttp measures
 * the time since entry and passes it with those parameters to the RequestActionPage callback.
 * Event and session-change requests go straight to their callbacks, which the host must set before
 * these calls or they throw.
 */
package com.galnovel.statistics;

import com.galnovel.statistics.http.RequestActionEvent;
import com.galnovel.statistics.http.RequestActionPage;
import com.galnovel.statistics.http.RequestParams;
import com.galnovel.statistics.http.RequestSessionIdChange;

/**
 * 埋点管理类，请求时间配置，页面请求接口，事件接口配置
 */
public class AnalysisManager {

    private static final String  TAG = AnalysisManager.class.getSimpleName();
    //sessionID 更新规则数据:15分钟
    private static final long CHANGE_SESSION_ID_TIME = 15 * 60 * 1000;

    /**
     * Changed by setSessionDelayTime and read back by getChangeSessionIdTime; sessionIdChangeRule
     * reads it too.
     */
    private static long sChangeSessionIdTime = CHANGE_SESSION_ID_TIME;
    private static final String DATA_ANALYZE_VERSION ="2.9.0";

    private static String lastPageCode ;//上次页面代码
    private static long startTime ;//用户进入页面时间

    /**
     * Parameters of the page now open; each page entry replaces them.
     */
    private static RequestParams requestParams;
    /**
     * The request callbacks stay null until the host calls their setters.
     */
    private static RequestSessionIdChange sRequestSessionIdChange;
    private static RequestActionPage requestActionPage;
    private static RequestActionEvent requestActionEvent;

    /**
     * The body is empty; all state comes from the field initializers and the setters.
     */
    public static void init(){
    }

    public static String getDataAnalyzeVersion(){
        return DATA_ANALYZE_VERSION;
    }

    public static long getChangeSessionIdTime() {
        return sChangeSessionIdTime;
    }

    /**
     * Any value is accepted; with 0, any later click with a positive gap counts as a session
     * change.
     */
    public static void setSessionDelayTime(long sessionDelayTime) {
        sChangeSessionIdTime = sessionDelayTime;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static void setStartTime(long sTime) {
        startTime = sTime;
    }

    public static String getLastPageCode() {
        return lastPageCode;
    }

    public static void setLastPageCode(String lastPageCode) {
        AnalysisManager.lastPageCode = lastPageCode;
    }

    public static RequestParams getPageActionParams() {
        return requestParams;
    }

    public static void setPageActionParams(RequestParams pageActionParams) {
        AnalysisManager.requestParams = pageActionParams;
    }

    public static void setRequestSessionIdChange(RequestSessionIdChange requestSessionIdChange) {
        sRequestSessionIdChange = requestSessionIdChange;
    }

    public static RequestActionPage getRequestActionPage() {
        return requestActionPage;
    }

    public static void setRequestActionPage(RequestActionPage requestActionPage) {
        AnalysisManager.requestActionPage = requestActionPage;
    }

    public static void setRequestActionEvent(RequestActionEvent requestActionEvent) {
        AnalysisManager.requestActionEvent = requestActionEvent;
    }


    /**
     * Reports the page being left: pTime is milliseconds since the stored entry time, so an entry
     * at 10000 and a call at 25000 give 15000. Nothing is sent when no parameters are stored or
     * they are empty.
     */
    public static void requestPageActionHttp() {
        long pTime = System.currentTimeMillis() - getStartTime();
        if(requestParams != null && !requestParams.empty() ){
            // The callback is checked only when there is something to send.
            if (requestActionPage == null){
                throw new IllegalArgumentException("requestActionPage is not be null");
            }
            // The stored parameters are not cleared, so a second call resends the same page with a
            // longer time until a new page stores its own.
            requestActionPage.action(pTime, requestParams);
        }

    }

    /**
     * 15分钟 接口规则
     */
    public static boolean sessionIdChangeRule(long cTime, long sLastClickTime) {
        // A last click time of 0 means no earlier click, so there is no change. The gap must be
        // strictly over sChangeSessionIdTime (900000 ms by default); exactly that returns false.
        return sLastClickTime != 0 && (cTime - sLastClickTime > sChangeSessionIdTime);
    }

    /**
     * Event parameters come from the caller and are not stored, unlike page parameters.
     */
    public static void requestEventActionHttp(RequestParams requestParams) {
        if (requestActionEvent == null){
            throw new IllegalArgumentException("requestActionEvent is not be null");
        }
        requestActionEvent.actionEvent(requestParams);
    }

    /**
     * Passes the current time and the last click time to the callback, which can compare them as
     * sessionIdChangeRule does.
     */
    public static void requestSessionIdChangeHttp(long cTime, long sLastClickTime){
        if(sRequestSessionIdChange != null){
            sRequestSessionIdChange.onSessionIdChanged(cTime,sLastClickTime);
        }else{
            throw new NullPointerException("RequestSessionIdChange is not null");
        }

    }
}
