/*
 * Records page navigation for analytics by running advice around methods marked for page creation
 * and page resume, and before startActivity, startActivityForResult and Activity.finish calls. The
 * create advice gives the new page the global last page code held by AnalysisManager. The resume
 * advice stores page action parameters and a start time in AnalysisManager, then makes its own
 * code the new global last page code. Each navigation call triggers
 * AnalysisManager.requestPageActionHttp, which runs against whatever the most recent resume
 * stored.
 */
package com.galnovel.statistics.aop.aspect;

import android.text.TextUtils;

import com.galnovel.statistics.AnalysisManager;
import com.galnovel.statistics.activity.AnalysisActivity;
import com.galnovel.statistics.activity.AnalysisSwipeBackActivity;
import com.galnovel.statistics.fragment.AnalysisFragment;
import com.galnovel.statistics.http.RequestParams;
import com.orhanobut.logger.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class PageAspect {

    /**
     * Matches the execution of any method carrying the PageCreateTrace annotation, whatever its
     * name, return type or parameters, so the traced method need not be onCreate itself.
     */
    private final static  String POINTCUT_METHOD_ONCREATE =
            "execution(@com.galnovel.statistics.aop.annotation.PageCreateTrace * *(..))";

    /**
     * Same shape as the create pointcut, but for methods carrying PageResumeTrace.
     */
    private final static  String POINTCUT_ACTIVITY_ONRESUME =
            "execution(@com.galnovel.statistics.aop.annotation.PageResumeTrace * *(..))";

    @Pointcut(POINTCUT_METHOD_ONCREATE)
    public void methodCreatePageTrace() {}

    @Pointcut(POINTCUT_ACTIVITY_ONRESUME)
    public void methodPageResumeTrace(){}

    /**
     * Uses call rather than execution, so the advice is woven at each call site in woven code and
     * runs before the new activity is started.
     */
    @Before("call(* android.app.Activity.startActivity(..))")
    public void onStartActivityJoinPoint(JoinPoint joinPoint) throws Throwable{
        Logger.e("执行 android.app.Activity onStartActivity");
        requestPageActionHttp();
    }

    /**
     * Catches startActivity calls made through a Context reference, which the Activity pointcut
     * above does not match by declared type.
     */
    @Before("call(* android.content.Context.startActivity(..))")
    public void onContextStartActivityJoinPoint(JoinPoint joinPoint) throws Throwable{
        Logger.e("执行 android.content.Context onStartActivity");
        requestPageActionHttp();
    }

    @Before("call(* android.support.v4.app.Fragment.startActivity(..))")
    public void onContextStartFragmentJoinPoint(JoinPoint joinPoint) throws Throwable{
        Logger.e("执行 android.support.v4.app.Fragment onStartActivity");
        requestPageActionHttp();
    }

    /**
     * Named pointcuts so a single piece of advice can cover both the support Fragment and the
     * Activity forms of startActivityForResult.
     */
    @Pointcut("call(* android.support.v4.app.Fragment.startActivityForResult(..))")
    public void fragmentForResultAnnotated() {}

    @Pointcut("call(* android.app.Activity.startActivityForResult(..))")
    public void activityForResultAnnotated() {}

    @Before("fragmentForResultAnnotated() || activityForResultAnnotated()")
    public void onStartActivityForResultJoinPoint(JoinPoint joinPoint) throws Throwable{
        Logger.e("执行 startActivityForResult");
        requestPageActionHttp();
    }

    /**
     * Leaving a page with finish counts as a page action just like starting a new one, so it sends
     * the same request.
     */
    @Before("call(* android.app.Activity.finish())")
    public void onfinishJoinPoint(JoinPoint joinPoint) throws Throwable{
        Logger.e("执行 android.app.Activity.finish() ");
        requestPageActionHttp();
    }

    /**
     * Single place where every navigation advice hands off to AnalysisManager.
     */
    private void requestPageActionHttp(){
        AnalysisManager.requestPageActionHttp();
    }

    /**
     * Around advice that always calls proceed at the end, so the traced method runs after the last
     * page code is copied in and its return value is passed through.
     */
    @Around("methodCreatePageTrace()")
    public Object onCreateJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        // The target is the page instance whose traced method is running; only the three analysis
        // base types are handled, and any other target just proceeds.
        Object obj = joinPoint.getTarget();
        if (obj instanceof AnalysisActivity){
            String pageCodeStr = ((AnalysisActivity)obj).getCurrentPageCode();
            boolean isPageTrace = ((AnalysisActivity)obj).isPageAspect();
            // A page takes part only if it has a non-empty page code and opts in through
            // isPageAspect; otherwise its last page code is left unset.
            if (!TextUtils.isEmpty(pageCodeStr) && isPageTrace) {
                Logger.e("onCreate执行BaseActivity page 监听事件 "+obj.getClass().getSimpleName()+" lastPageCode ="+pageCodeStr);
                ((AnalysisActivity)obj).setLastPageCode(AnalysisManager.getLastPageCode());
            }
        }else if (obj instanceof AnalysisSwipeBackActivity){
            String pageCodeStr = ((AnalysisSwipeBackActivity)obj).getCurrentPageCode();
            boolean isPageTrace = ((AnalysisSwipeBackActivity)obj).isPageAspect();
            if (!TextUtils.isEmpty(pageCodeStr) && isPageTrace) {
                Logger.e("onCreate执行BaseActivity page 监听事件 "+obj.getClass().getSimpleName()+" lastPageCode ="+pageCodeStr);
                ((AnalysisSwipeBackActivity)obj).setLastPageCode(AnalysisManager.getLastPageCode());
            }
        }else if (obj instanceof AnalysisFragment) {
            String pageCodeStr = ((AnalysisFragment)obj).getCurrentPageCode();
            boolean isPageTrace = ((AnalysisFragment)obj).isPageAspect();
            if (!TextUtils.isEmpty(pageCodeStr) && isPageTrace){
                Logger.e("onCreate执行BaseFragment page 监听事件 "+obj.getClass().getSimpleName()+" lastPageCode = "+AnalysisManager.getLastPageCode());
                ((AnalysisFragment) obj).setLastPageCode(AnalysisManager.getLastPageCode());
            }
        }

        // The original method runs after the last page code is set, so code inside it can already
        // read that value.
        return joinPoint.proceed();
    }


    /**
     * Same type dispatch and opt-in check as the create advice, but this one updates the shared
     * state in AnalysisManager instead of the page.
     */
    @Around("methodPageResumeTrace()")
    public Object onResumeJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable{
        Object obj = joinPoint.getTarget();
        if (obj instanceof AnalysisActivity){
            String pageCodeStr = ((AnalysisActivity)obj).getCurrentPageCode();
            boolean isPageTrace = ((AnalysisActivity)obj).isPageAspect();
            if (!TextUtils.isEmpty(pageCodeStr) && isPageTrace) {

                // A fresh parameter set is built on every resume, replacing whatever the previous
                // page left in AnalysisManager.
                RequestParams params = new RequestParams();
                params.put("c_page_code", pageCodeStr);
                // Read before setLastPageCode below: moving from page A to page B gives
                // c_page_code B and last_page_code A, and afterwards the global last page code is
                // B.
                params.put("last_page_code", AnalysisManager.getLastPageCode());
                AnalysisManager.setPageActionParams(params);
                // Stamps the moment the page became visible, so a later page action request can
                // measure time from here.
                AnalysisManager.setStartTime(System.currentTimeMillis());
                Logger.e("onResume执行BaseActivity 监听事件 "+obj.getClass().getSimpleName()+" LastPageCode ＝ "+pageCodeStr);
                // Must come after the put above, or last_page_code would equal the current page
                // code.
                AnalysisManager.setLastPageCode(pageCodeStr);
            }
        } else if (obj instanceof AnalysisSwipeBackActivity){
            String pageCodeStr = ((AnalysisSwipeBackActivity)obj).getCurrentPageCode();
            boolean isPageTrace = ((AnalysisSwipeBackActivity)obj).isPageAspect();
            if (!TextUtils.isEmpty(pageCodeStr) && isPageTrace) {
                RequestParams params = new RequestParams();
                params.put("c_page_code", pageCodeStr);
                params.put("last_page_code", AnalysisManager.getLastPageCode());
                AnalysisManager.setPageActionParams(params);
                AnalysisManager.setStartTime(System.currentTimeMillis());
                Logger.e("onResume执行BaseActivity 监听事件 "+obj.getClass().getSimpleName()+" LastPageCode ＝ "+pageCodeStr);
                AnalysisManager.setLastPageCode(pageCodeStr);
            }
        }else if (obj instanceof AnalysisFragment) {
            String pageCodeStr = ((AnalysisFragment)obj).getCurrentPageCode();
            boolean isPageTrace = ((AnalysisFragment)obj).isPageAspect();
            if (!TextUtils.isEmpty(pageCodeStr) && isPageTrace){
                RequestParams params = new RequestParams();
                params.put("c_page_code", pageCodeStr);
                params.put("last_page_code", AnalysisManager.getLastPageCode());
                AnalysisManager.setPageActionParams(params);
                AnalysisManager.setStartTime(System.currentTimeMillis());
                // In the fragment branch the update happens before logging, but the order relative
                // to the put above is the same.
                AnalysisManager.setLastPageCode(pageCodeStr);
                Logger.e("onResume执行BaseFragment 监听事件 "+obj.getClass().getSimpleName()+" LastPageCode ＝ "+pageCodeStr);
            }
        }
        // The bookkeeping runs before the resume method body, and the method's return value is
        // passed back unchanged.
        return joinPoint.proceed();
    }
}
