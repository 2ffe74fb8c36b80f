/*
 * Reports click events for analytics by wrapping methods annotated with ClickTrace. The advice
 * finds the first View argument and drops the call when SingleClick reports a fast repeat click.
 * Otherwise it sends event actions first and then runs the method. An event code is looked up from
 * the view's id on the owning page: the swipe-back activity or fragment that is the target, or,
 * for other targets, the analysis activity or its base fragment reached through the view's
 * context. Each request carries the global last page code from AnalysisManager.
 */
package com.galnovel.statistics.aop.aspect;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.galnovel.statistics.AnalysisManager;
import com.galnovel.statistics.SingleClick;
import com.galnovel.statistics.activity.AnalysisActivity;
import com.galnovel.statistics.activity.AnalysisSwipeBackActivity;
import com.galnovel.statistics.fragment.AnalysisFragment;
import com.galnovel.statistics.http.RequestParams;
import com.orhanobut.logger.Logger;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class TraceAspect {

    /**
     * Execution pointcut, so it matches any ClickTrace-annotated method, such as an onClick
     * handler, regardless of its name or parameters.
     */
    private final static  String POINTCUT_METHOD = "execution(@com.galnovel.statistics.aop.annotation.ClickTrace * *(..))";

    @Pointcut(POINTCUT_METHOD)
    public void methodAnnotatedWithClickTrace() {}

    /**
     * Declared void and proceeds without returning a value, so it suits click handlers that return
     * nothing.
     */
    @Around("methodAnnotatedWithClickTrace()")
    public void weaveJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        // The first View argument is the one used for double-click filtering; the event lookup
        // below looks at every View argument.
        View view = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                view = (View) arg;
                break;
            }
        }
        // With no View argument the annotated method is not run at all, because proceed is only
        // reached inside this branch.
        if (view != null) {
            // A call that SingleClick rejects as a fast double click is swallowed entirely: no
            // event is recorded and the handler body is skipped.
            if(!SingleClick.isFastDoubleClick(view)) {
                statisticsEventAction(joinPoint);
                // Event reporting happens before the handler runs, so it reads the last page code
                // as it was before any navigation the handler starts.
                joinPoint.proceed();
            }
        }
    }

    private void statisticsEventAction(ProceedingJoinPoint joinPoint){
        Object objectTarget = joinPoint.getTarget();
        // getTarget is null for static methods, so the log falls back to the declaring type name.
        Logger.e("staticticsEventAction 执行监听事件"+(objectTarget != null ? objectTarget.getClass().getName() : joinPoint.getSignature().getDeclaringTypeName()));
        // An AnalysisActivity target has no branch of its own and falls through to the
        // context-based lookup at the end.
        if (objectTarget instanceof AnalysisSwipeBackActivity) {
            AnalysisSwipeBackActivity activity = (AnalysisSwipeBackActivity)objectTarget;
            for (Object object : joinPoint.getArgs()) {
                if (object instanceof View) {
                    View v = (View)object;
                    int resId = v.getId();
                    // Views without an assigned id return View.NO_ID, which is -1, so they are
                    // skipped; the same check is repeated in requestEventAction.
                    if (resId > 0 ) {
                        RequestParams params = new RequestParams();
                        String eventCode = activity.getEventCode(resId);
                        // An id with no event code mapped on this page produces no request, so
                        // unmapped views are silently ignored.
                        if (!TextUtils.isEmpty(eventCode)) {
                            params.put("event_code", eventCode);
                            params.put("last_page_code", AnalysisManager.getLastPageCode());
                            AnalysisManager.requestEventActionHttp(params);
                            Logger.e("BaseActivity AsyncHttpClient.eventAction 执行监听事件"+params.formJsonString());
                        }
                    }
                }
            }
        } else if (objectTarget instanceof AnalysisFragment){
            // Same per-argument loop as the activity branch, but codes come from the fragment that
            // owns the handler.
            AnalysisFragment fragment = (AnalysisFragment)objectTarget;
            for (Object object : joinPoint.getArgs()) {
                if (object instanceof View) {
                    View v = (View)object;
                    int resId = v.getId();
                    if (resId > 0 ) {
                        RequestParams params = new RequestParams();
                        String eventCode = fragment.getEventCode(resId);
                        if (!TextUtils.isEmpty(eventCode)) {
                            params.put("event_code", eventCode);
                            params.put("last_page_code", AnalysisManager.getLastPageCode());
                            AnalysisManager.requestEventActionHttp(params);
                            Logger.e("BaseFragment AsyncHttpClient.eventAction 执行监听事件"+params.formJsonString());
                        }
                    }
                }
            }

        } else {

            // Covers targets that are neither a swipe-back activity nor an analysis fragment,
            // including AnalysisActivity and plain listener objects, by resolving the page from
            // the view's context.
            for (Object object : joinPoint.getArgs()) {
                if (object instanceof View) {
                    Context context = ((View) object).getContext();
                    // Views whose context is not an analysis activity, such as ones inflated with
                    // a wrapped context, send nothing.
                    if (context instanceof AnalysisSwipeBackActivity || context instanceof AnalysisActivity) {
                        requestEventAction(((View) object).getId(), context);
                    }
                }
            }
        }

    }

    // Event codes come from the activity's base fragment if it has one, otherwise from the activity itself
    private void requestEventAction(int resId, Context context){
        AnalysisFragment baseFragment = null;
        // The id check guards both activity types; a view without an id sends no event.
        if (resId > 0 ) {
            if (context instanceof AnalysisActivity) {
                // A non-null base fragment takes over the lookup entirely: if it has no code for
                // the id, the activity's own mapping is not tried.
                baseFragment = ((AnalysisActivity) context).getBaseFragment();
                if (baseFragment != null) {
                    RequestParams params = new RequestParams();
                    String eventCode = baseFragment.getEventCode(resId);
                    if (!TextUtils.isEmpty(eventCode)) {
                        params.put("event_code", eventCode);
                        params.put("last_page_code", AnalysisManager.getLastPageCode());
                        AnalysisManager.requestEventActionHttp(params);
                        Logger.e("不在Fragment中切入的事件方法， BaseFragment AsyncHttpClient.eventAction 执行监听事件"+params.formJsonString());
                    }
                } else {
                    RequestParams params = new RequestParams();
                    String eventCode = ((AnalysisActivity) context).getEventCode(resId);
                    if (!TextUtils.isEmpty(eventCode)) {
                        params.put("event_code", eventCode);
                        params.put("last_page_code", AnalysisManager.getLastPageCode());
                        AnalysisManager.requestEventActionHttp(params);
                        Logger.e("不在Fragment中切入的事件方法， BaseActivity AsyncHttpClient.eventAction 执行监听事件"+params.formJsonString());
                    }
                }
            } else if (context instanceof AnalysisSwipeBackActivity) {
                // Mirrors the AnalysisActivity branch for swipe-back activities, with the same
                // rule that the base fragment, when present, is the only source of codes.
                baseFragment = ((AnalysisSwipeBackActivity)context).getBaseFragment();
                if (baseFragment != null) {
                    RequestParams params = new RequestParams();
                    String eventCode = baseFragment.getEventCode(resId);
                    if (!TextUtils.isEmpty(eventCode)) {
                        params.put("event_code", eventCode);
                        params.put("last_page_code", AnalysisManager.getLastPageCode());
                        AnalysisManager.requestEventActionHttp(params);
                        Logger.e("不在Fragment中切入的事件方法， BaseFragment AsyncHttpClient.eventAction 执行监听事件"+params.formJsonString());
                    }
                } else {
                    RequestParams params = new RequestParams();
                    String eventCode = ((AnalysisSwipeBackActivity) context).getEventCode(resId);
                    if (!TextUtils.isEmpty(eventCode)) {
                        params.put("event_code", eventCode);
                        params.put("last_page_code", AnalysisManager.getLastPageCode());
                        AnalysisManager.requestEventActionHttp(params);
                        Logger.e("不在Fragment中切入的事件方法， BaseActivity AsyncHttpClient.eventAction 执行监听事件"+params.formJsonString());
                    }
                }
            }
        }
    }
}
