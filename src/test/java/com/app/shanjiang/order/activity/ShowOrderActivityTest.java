/*
 * Drives the goods review screen through Robolectric: opened with a goods id, it lands on the
 * pager's second page and titles its two tabs, and the list on its first page fills asynchronously
 * with five rows. Tapping the post button sends a logged-out user to the login screen and gives a
 * logged-in user with nothing to post a toast. Started with no extras, the screen finishes during
 * create.
 */
package com.app.shanjiang.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.main.LoginActivity;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.TestMainApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShowOrderActivityTest {

    @Test
    public void showsAGoodsReviewsInTwoTabsAndAsksToLogInToPost() {
        ShowOrderActivity activity = Robolectric.buildActivity(ShowOrderActivity.class,
                new Intent().putExtra("ShowOrderActivity_gsId", "1001").putExtra("ShowOrderActivity_isBask", 1)).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.indicator);
        assertEquals("本商品晒单", ((TextView) tabs.getChildAt(0)).getText());
        assertEquals("热卖晒单", ((TextView) tabs.getChildAt(1)).getText());
        ListView current = (ListView) activity.getAdapter().getItem(0).getView();
        // The list is filled after setup returns, so its count is polled instead of read at once.
        TestMainApp.await(() -> current.getAdapter().getCount() == 5);
        assertEquals("阿美：质量很好，穿着舒服", current.getAdapter().getItem(0));

        activity.findViewById(R.id.relativeLayout1).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The second click of the same button takes the logged-in branch only because of this user
        // id.
        MainApp.getAppInstance().setUser_id("10001");
        activity.findViewById(R.id.relativeLayout1).performClick();
        assertEquals("暂时没有可以晒单的商品", ShadowToast.getTextOfLatestToast());

        assertTrue(Robolectric.buildActivity(ShowOrderActivity.class).create().get().isFinishing());
    }
}
