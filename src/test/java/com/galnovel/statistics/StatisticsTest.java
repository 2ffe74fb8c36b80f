/*
 * Robolectric tests of the statistics library. They cover the page reports sent when an
 * AnalysisActivity is left by the back key or by a swipe-back, the JSON form of RequestParams, the
 * TraceAspect advice around a static click handler, and the double-click guard in SingleClick. The
 * page tests replace the report sender through AnalysisManager.setRequestActionPage with a lambda
 * that collects each report's JSON, so they can assert exactly what would be sent.
 */
package com.galnovel.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.galnovel.statistics.activity.AnalysisActivity;
import com.galnovel.statistics.activity.AnalysisSwipeBackActivity;
import com.galnovel.statistics.aop.aspect.TraceAspect;
import com.galnovel.statistics.swipeback.SwipeBackLayout;
import com.galnovel.statistics.http.RequestParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    public static class PageA extends AnalysisActivity {
        @Override
        public String getCurrentPageCode() {
            return "A";
        }
    }

    public static class PageB extends AnalysisActivity {
        @Override
        public String getCurrentPageCode() {
            return "B";
        }
    }

    @Test
    public void pageFlowFromAToBReportsBWithLastPageA() {
        final List<String> reports = new ArrayList<>();
        // The sender is set before the pages are built, so each report made by the pages lands in
        // this list.
        AnalysisManager.setRequestActionPage((pTime, params) -> reports.add(params.formJsonString()));

        // Starting A and then B makes A the page before B.
        Robolectric.buildActivity(PageA.class).setup();
        PageB b = Robolectric.buildActivity(PageB.class).setup().get();

        assertEquals("A", b.getLastPageCode());
        assertEquals("B", AnalysisManager.getLastPageCode());
        // Back on B must give exactly one report, naming B as the current page and A as the last
        // page.
        b.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("[{\"c_page_code\":\"B\",\"last_page_code\":\"A\"}]", reports.toString());
    }

    public static class SwipePage extends AnalysisSwipeBackActivity {
        @Override
        public String getCurrentPageCode() {
            return "S";
        }
    }

    @Test
    public void leftEdgeSwipeFinishesThePageAndReportsIt() {
        final List<String> reports = new ArrayList<>();
        AnalysisManager.setRequestActionPage((pTime, params) -> reports.add(params.formJsonString()));
        // visible() attaches the window, so the layout is measured and has a width to swipe
        // across.
        SwipePage page = Robolectric.buildActivity(SwipePage.class).setup().visible().get();
        SwipeBackLayout layout = page.getSwipeBackLayout();
        int width = layout.getWidth();
        long t = SystemClock.uptimeMillis();

        // The drag goes down at x=2, inside the left edge, and then moves in 40 px steps up to 40
        // px past the width. For a width of 480 the moves land at 40, 80 and so on up to 520,
        // which is 13 events, so the drag crosses the whole page.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 300, 0));
        for (int x = 40; x <= width + 40; x += 40) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, 300, 0));
        }

        assertTrue(page.isFinishing());
        assertEquals("[{\"c_page_code\":\"S\"}]", reports.toString());
    }

    @Test
    public void requestParamsJsonKeepsOrderAndIsBlankWhenEmpty() {
        RequestParams params = new RequestParams();
        // An empty params object gives an empty string, not "{}".
        assertEquals("", params.formJsonString());
        params.put("page", "04500000000");
        params.put("action_code", "028");
        // The keys come out in the order they were put.
        assertEquals("{\"page\":\"04500000000\",\"action_code\":\"028\"}", params.formJsonString());
        params.clear();
        assertTrue(params.empty());
    }

    /** A static click handler as ajc weaves it: the join point has no target. */
    @Test
    public void clickTraceRunsTheBodyOfAStaticHandler() throws Throwable {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setId(77);
        // Factory builds by hand the join point that woven code would build. The modifier string
        // "9" is public (1) plus static (8), which is why the join point is made with no this and
        // no target.
        Factory factory = new Factory("StatisticsTest.java", StatisticsTest.class);
        JoinPoint.StaticPart part = factory.makeSJP("method-execution", factory.makeMethodSig("9", "onClick",
                "com.galnovel.statistics.StatisticsTest", "android.view.View", "v", "", "void"), 1);
        final boolean[] ran = {false};
        // The closure state holds the handler's View argument and the join point. run stands in
        // for the handler's body and records that it ran.
        AroundClosure body = new AroundClosure(new Object[]{view, Factory.makeJP(part, null, null, view)}) {
            @Override
            public Object run(Object[] state) {
                return ran[0] = true;
            }
        };
        // The advice must still proceed into the body when the join point has no target.
        TraceAspect.aspectOf().weaveJoinPoint(body.linkClosureAndJoinPoint(65536));
        assertTrue(ran[0]);
    }

    @Test
    public void singleClickRejectsOnlyTheSameViewWithin500ms() throws InterruptedException {
        View first = new View(RuntimeEnvironment.getApplication());
        first.setId(1);
        View second = new View(RuntimeEnvironment.getApplication());
        second.setId(2);

        // SingleClick reads the wall clock, so the test waits for real
        assertFalse(SingleClick.isFastDoubleClick(first));
        Thread.sleep(20);
        // The same view clicked again 20 ms later is rejected. The second view is tracked
        // separately, so its first click passes.
        assertTrue(SingleClick.isFastDoubleClick(first));
        Thread.sleep(20);
        assertFalse(SingleClick.isFastDoubleClick(second));
        Thread.sleep(20);
        assertTrue(SingleClick.isFastDoubleClick(second));
        // Waiting 520 ms goes past the 500 ms window, whether the gap is measured from the second
        // view's accepted click or from its rejected one.
        Thread.sleep(520);
        assertFalse(SingleClick.isFastDoubleClick(second));
    }
}
