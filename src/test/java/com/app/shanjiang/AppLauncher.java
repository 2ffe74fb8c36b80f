package com.app.shanjiang;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.shanjiang.main.TestMainApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Starts the app as the Android host would (README: "Start the app"): the launcher activity from
 * the manifest, with the API server that TestMainApp starts, then prints the texts on screen and
 * saves a screenshot to target/screenshots/; with -Dtaps it goes on as a user would (see start).
 * Not part of the test suite (its name matches no surefire pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<? extends Activity> controller = start(launch);
        Activity activity = controller.get();
        System.out.println("API server: " + TestMainApp.server.url());
        show(activity, 0);

        // -Dtaps="我,登录/注册,手机号=13800000001,..." plays a user: taps the view showing each
        // text, or types the value into the field whose hint holds the name; a screen that a tap
        // starts becomes the current one, and when it finishes its result goes back to the one
        // below
        String taps = System.getProperty("taps", "");
        int step = 0;
        Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
        Deque<Intent> started = new ArrayDeque<>();
        for (String tap : taps.isEmpty() ? new String[0] : taps.split(",")) {
            View root = activity.getWindow().getDecorView();
            int eq = tap.indexOf('=');
            View view = find(root, eq > 0 ? tap.substring(0, eq) : tap, eq > 0);
            if (view == null) {
                System.out.println("(no view shows \"" + tap + "\")");
                break;
            }
            if (eq > 0) {
                ((TextView) view).setText(tap.substring(eq + 1));
            } else {
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
            }
            settle();
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (activity.isFinishing() && !screens.isEmpty()) {
                Activity top = activity;
                controller.pause().stop().destroy();
                controller = screens.pop();
                activity = controller.get();
                Shadows.shadowOf(activity).receiveResult(started.pop(),
                        Shadows.shadowOf(top).getResultCode(), Shadows.shadowOf(top).getResultIntent());
                controller.resume();
                settle();
            } else if (next != null && next.getComponent() != null) {
                screens.push(controller.pause());
                started.push(next);
                controller = start(next);
                activity = controller.get();
            }
            show(activity, ++step);
        }
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        settle();
        return controller;
    }

    /** Lets the main looper run the server's answers in. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
    }

    private static View find(View view, String text, boolean byHint) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // the last view that matches: a screen's own button comes after its tabs
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), text, byHint);
                if (found != null) {
                    return found;
                }
            }
        }
        if (view instanceof TextView) {
            CharSequence shown = byHint ? ((TextView) view).getHint() : ((TextView) view).getText();
            if (shown != null && (byHint ? shown.toString().contains(text) : shown.toString().equals(text))) {
                return view;
            }
        }
        return null;
    }

    private static void show(Activity activity, int step) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName() + " ==");
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + step + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
