/*
 * Reads the package's launch intent, loads the class it names by reflection and starts it. The
 * test then checks that the launcher is MainActivity, that it has reached RESUMED, that its tab
 * bar is visible and that its first fragment is shown. Because the class comes from the launch
 * intent, the test follows whatever activity the manifest marks as launcher.
 */
package com.app.shanjiang.main.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.view.View;

import com.app.shanjiang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsMainActivityWithItsTabBar() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();

        Activity activity = controller.get();
        assertTrue(activity instanceof MainActivity);
        assertTrue(((MainActivity) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_tab_bar).getVisibility());
        assertTrue(((MainActivity) activity).getSupportFragmentManager().getFragments().get(0).isVisible());
    }
}
