/*
 * Robolectric tests of the statistics reporting: a page log sent when one activity starts another,
 * a new session log after a long gap between launcher touches, and the session timeout rule on its
 * own. The first two tests read what the test server's "collect" module has recorded. Each notes
 * the log count first and waits for it to grow, so logs left by earlier tests don't disturb the
 * checks. The last test changes the global session delay and restores it in finally.
 */
package com.app.shanjiang.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import com.app.shanjiang.main.frame.MainActivity;
import com.galnovel.statistics.AnalysisManager;
import com.galnovel.statistics.Constant;
import com.galnovel.statistics.SPUtils;
import com.galnovel.statistics.activity.AnalysisActivity;
import com.galnovel.statistics.aop.aspect.PageAspect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import apiserver.CollectModule;

@RunWith(RobolectricTestRunner.class)
public class AnalysisReporterTest {

    /**
     * Page with a fixed page code, so the uploaded page log can be matched exactly.
     */
    public static class PageA extends AnalysisActivity {
        @Override
        public String getCurrentPageCode() {
            return "{\"page\":\"A\"}";
        }

        /** Written as ajc weaves a call to startActivity, like the app's hand-woven classes. */
        void openB() throws Throwable {
            PageAspect.aspectOf().onContextStartActivityJoinPoint(null);
            startActivity(new Intent(this, AnalysisActivity.class));
        }
    }

    /**
     * Server module shared by all tests; its log lists only grow, hence the size snapshots taken
     * before each action.
     */
    private final CollectModule collect = TestMainApp.server.module("collect");

    @Test
    public void startingAnotherActivitySendsThePageLogToTheServer() throws Throwable {
        // The first new entry will sit at index before, which the lookup below relies on.
        final int before = collect.logs("page_log").size();
        PageA a = Robolectric.buildActivity(PageA.class).setup().get();
        a.openB();
        // The upload is asynchronous; await polls until a new page log appears.
        TestMainApp.await(() -> collect.logs("page_log").size() > before);

        Map<String, String> log = collect.logs("page_log").get(before);
        assertEquals("{\"page\":\"A\"}", log.get(Constant.C_PAGE_CODE));
        // Only checks that the stay time parses as a non-negative number, since its exact value
        // depends on timing.
        assertTrue(Long.parseLong(log.get(Constant.PAGE_TIME)) >= 0);
        assertFalse(log.get(Constant.SESSION_ID).isEmpty());
        // The aspect call must not replace the real start: the target activity is still launched.
        assertEquals(AnalysisActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void touchOnTheLauncherAfterTheSessionTimeSendsANewSession() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Counted after setup, so anything the launcher logs while starting is not mistaken for
        // the new session.
        final int before = collect.logs("session_log").size();
        touch(activity);
        // The first touch only records a click time; backdating it to 15 minutes plus one second
        // ago puts it just past the default 15-minute delay, so the second touch must open a new
        // session.
        SPUtils.put(Constant.LAST_CLICK_TIME, System.currentTimeMillis() - 15 * 60 * 1000 - 1000, activity);
        touch(activity);
        TestMainApp.await(() -> collect.logs("session_log").size() > before);

        List<Map<String, String>> logs = collect.logs("session_log");
        // Exactly one new log means the first touch sent nothing.
        assertEquals("the first touch starts no session", before + 1, logs.size());
        assertEquals(32, logs.get(before).get(Constant.SESSION_ID).length());
        // The previous session id exists only if an earlier test logged one.
        if (before > 0) {
            assertNotEquals(logs.get(before - 1).get(Constant.SESSION_ID), logs.get(before).get(Constant.SESSION_ID));
        }
    }

    private static void touch(MainActivity activity) {
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void sessionChangesOnlyPastTheSetTime() {
        // The gap is the first value minus the second: 901000 - 1000 = 900000 equals the 15-minute
        // default and keeps the session, and 901001 is 1 ms over and changes it; a last time of 0
        // gives no change here even past the limit.
        assertFalse(AnalysisManager.sessionIdChangeRule(901000, 1000));
        assertTrue(AnalysisManager.sessionIdChangeRule(901001, 1000));
        assertFalse(AnalysisManager.sessionIdChangeRule(901001, 0));
        // With a 60 s delay: 61000 - 1000 = 60000 is not over the limit, 61001 is.
        AnalysisManager.setSessionDelayTime(60 * 1000);
        try {
            assertFalse(AnalysisManager.sessionIdChangeRule(61000, 1000));
            assertTrue(AnalysisManager.sessionIdChangeRule(61001, 1000));
        } finally {
            // Restored in finally because the delay is global and the other tests expect 15
            // minutes.
            AnalysisManager.setSessionDelayTime(15 * 60 * 1000);
        }
    }
}
