/*
 * Turns statistics library callbacks into form posts. Each page or event callback flattens the
 * library's params into string pairs, and send adds the session, device, user and version fields.
 * The post goes to DATA_ANALYZE with a log name appended. mSessionId is shared by all sends and
 * changes only when onSessionIdChanged finds the rule met. Replies are not used; a failure is only
 * logged.
 */
package com.app.shanjiang.main;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.tool.MD5;
import com.app.shanjiang.util.UUID;
import com.galnovel.statistics.AnalysisManager;
import com.galnovel.statistics.Constant;
import com.galnovel.statistics.http.RequestActionEvent;
import com.galnovel.statistics.http.RequestActionPage;
import com.galnovel.statistics.http.RequestSessionIdChange;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.orhanobut.logger.Logger;

import org.apache.http.Header;

import java.util.Map;

/**
 * 埋点上报（MainApp 注册）：页面日志、事件日志 POST 到统计服务器 APIManager.DATA_ANALYZE；
 * 手指抬起时按 AnalysisManager.sessionIdChangeRule 更换 session_id，并上报新会话
 */
public class AnalysisReporter implements RequestActionPage, RequestActionEvent, RequestSessionIdChange {

    /**
     * One static handler shared by every post; success bodies are ignored and failures only
     * logged, so a failed report is not retried.
     */
    private static final TextHttpResponseHandler LOG_HANDLER = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            Logger.e("埋点上报失败 " + throwable);
        }
    };

    private final Context mContext;
    private String mSessionId;

    public AnalysisReporter(Context context) {
        mContext = context;
        // A session id exists from construction, so logs sent before any session change still
        // carry one.
        mSessionId = newSessionId(System.currentTimeMillis());
    }

    /**
     * 页面日志：c_page_code、last_page_code、page_time（毫秒）、session_id
     */
    @Override
    public void action(long pTime, com.galnovel.statistics.http.RequestParams params) {
        RequestParams log = toLog(params);
        // pTime is written as a decimal string under PAGE_TIME, on top of the pairs taken from the
        // library's params.
        log.put(Constant.PAGE_TIME, String.valueOf(pTime));
        send("page_log", log);
    }

    /**
     * 事件日志：event_code、last_page_code、session_id
     */
    @Override
    public void actionEvent(com.galnovel.statistics.http.RequestParams params) {
        send("event_log", toLog(params));
    }

    @Override
    public void onSessionIdChanged(long cTime, long sLastClickTime) {
        if (AnalysisManager.sessionIdChangeRule(cTime, sLastClickTime)) {
            mSessionId = newSessionId(cTime);
            // Starts from empty params, so the post carries only the new session id and the common
            // fields that send adds.
            send("session_log", new RequestParams());
        }
    }

    private static String newSessionId(long time) {
        // Hash of the device UUID joined with the time, so ids made on one device at different
        // times differ.
        return MD5.Md5(UUID.getUUID() + time);
    }

    private static RequestParams toLog(com.galnovel.statistics.http.RequestParams params) {
        RequestParams log = new RequestParams();
        // Parses the library's JSON form and turns every value into text with String.valueOf; a
        // null value becomes the text "null".
        for (Map.Entry<String, Object> entry : JSON.parseObject(params.formJsonString()).entrySet()) {
            log.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return log;
    }

    private void send(String logName, RequestParams log) {
        // Every post carries these four fields on top of the log's own pairs; the URL is
        // DATA_ANALYZE plus logName, for example with page_log at the end.
        log.put(Constant.SESSION_ID, mSessionId);
        log.put("device_id", UUID.getUUID());
        log.put("user_id", MainApp.getAppInstance().getUser_id());
        log.put("version", AnalysisManager.getDataAnalyzeVersion());
        JsonRequest.getInstance(mContext).post(mContext, APIManager.DATA_ANALYZE + logName, log, LOG_HANDLER);
    }
}
