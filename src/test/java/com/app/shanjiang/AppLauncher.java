package com.app.shanjiang;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AdapterView;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/**
 * Starts the app as the Android host would (README: "Start the app"): the launcher activity from
 * the manifest, with the API server that TestMainApp starts, then prints the texts on screen and
 * saves a screenshot to target/screenshots/; with -Dtaps it goes on as a user would (see start).
 * Not part of the test suite (its name matches no surefire pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /** How many toasts were shown by the last step printed. */
    private static int toasts;
    /** The page that each web view shows. */
    private static final Map<WebView, String> pages = new WeakHashMap<>();

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<? extends Activity> controller = start(launch);
        Activity activity = controller.get();
        System.out.println("API server: " + TestMainApp.server.url());
        show(activity, 0);

        // -Dtaps="我,登录/注册,手机号=13800000001,..." plays a user, one step per comma (README);
        // a screen that a step starts becomes the current one, and when it finishes its result goes
        // back to the one below
        String taps = System.getProperty("taps", "");
        int step = 0;
        Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
        // the intent that started each screen over the one below it, null where no result goes back
        Deque<Intent> started = new LinkedList<>();
        for (String tap : taps.isEmpty() ? new String[0] : taps.split(",")) {
            if (!play(activity, tap)) {
                System.out.println("(no view shows \"" + tap + "\")");
                break;
            }
            settle(activity);
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            boolean startsOther = next != null && next.getComponent() != null;
            if (activity.isFinishing() && (startsOther || !screens.isEmpty())) {
                // a screen that finishes: its result goes to the one below, and a screen that it
                // starts comes over that one
                Activity top = activity;
                controller.pause().stop().destroy();
                if (!screens.isEmpty()) {
                    Intent request = started.pop();
                    Activity below = screens.peek().get();
                    if (request != null) {
                        Shadows.shadowOf(below).receiveResult(request,
                                Shadows.shadowOf(top).getResultCode(), Shadows.shadowOf(top).getResultIntent());
                    }
                    if (startsOther) {
                        started.push(null);
                    } else {
                        controller = screens.pop().resume();
                        settle(below);
                    }
                }
                if (startsOther) {
                    controller = start(next);
                }
            } else if (startsOther) {
                screens.push(controller.pause());
                started.push(next);
                controller = start(next);
            }
            activity = controller.get();
            show(activity, ++step);
        }
    }

    /**
     * One step: "@back", "@link:<url>", or a tap on a view found by its text, "#<id name>" or
     * "#<id name>~<n>" ("@long:" before it presses long), or "<hint or #id>=<value>" typed into a
     * field. A showing dialog or popup window is looked in before the screen.
     */
    private static boolean play(Activity activity, String tap) {
        if (tap.equals("@back")) {
            // back goes to the top window that takes keys (a popup that is not focusable does not)
            for (View root : windows(activity)) {
                if ((((WindowManager.LayoutParams) root.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                    KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
                    root.dispatchKeyEvent(down);
                    root.dispatchKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
                    return true;
                }
            }
            return false;
        }
        if (tap.startsWith("@link:")) {
            // a tap on a link in the page: the web view's client may take it, else the page goes there
            String url = tap.substring(6).replace("{host}", TestMainApp.server.url());
            for (View root : windows(activity)) {
                List<View> webs = collect(root, view -> view instanceof WebView, new ArrayList<>());
                if (!webs.isEmpty()) {
                    WebView web = (WebView) webs.get(0);
                    // Robolectric's WebView takes a javascript: call for its page; a real one stays on the page
                    String page = web.getUrl();
                    if (page != null && page.startsWith("javascript:")) {
                        web.loadUrl(pages.get(web));
                    } else {
                        pages.put(web, page);
                    }
                    if (!Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url)) {
                        web.loadUrl(url);
                    }
                    return true;
                }
            }
            return false;
        }
        boolean longPress = tap.startsWith("@long:");
        String name = longPress ? tap.substring(6) : tap;
        int eq = name.indexOf('=');
        String value = eq > 0 ? name.substring(eq + 1) : null;
        name = eq > 0 ? name.substring(0, eq) : name;
        View view = null;
        for (View root : windows(activity)) {
            view = find(activity, root, name, value != null);
            if (view != null) {
                break;
            }
        }
        if (view == null) {
            return false;
        }
        if (value != null) {
            ((TextView) view).setText(value);
            return true;
        }
        // a finger on a view that takes no tap taps what holds it, or the list item it lies in
        Predicate<View> takes = longPress ? View::isLongClickable : View::isClickable;
        while (!takes.test(view) && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (!takes.test(view) && view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            if (!longPress) {
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
            } else if (list.getOnItemLongClickListener() != null) {
                list.getOnItemLongClickListener().onItemLongClick(list, view, position, list.getItemIdAtPosition(position));
            }
        } else if (longPress) {
            view.performLongClick();
        } else {
            view.performClick();
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        settle(controller.get());
        return controller;
    }

    /**
     * Lets the main looper run the server's answers in while its clock moves on, and draws the
     * screen's windows at each frame as the device would (a view animation runs by the window's
     * drawing time, which only a draw sets).
     */
    private static void settle(Activity activity) throws Exception {
        Field attachInfo = View.class.getDeclaredField("mAttachInfo");
        attachInfo.setAccessible(true);
        Field drawingTime = Class.forName("android.view.View$AttachInfo").getDeclaredField("mDrawingTime");
        drawingTime.setAccessible(true);
        // one frame for every window: a window larger than the screen is clipped, as on the device
        View decor = activity.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(40, TimeUnit.MILLISECONDS);
            for (View root : windows(activity)) {
                Object info = attachInfo.get(root);
                if (info != null) {
                    drawingTime.setLong(info, SystemClock.uptimeMillis());
                    root.draw(frame);
                }
            }
            Thread.sleep(25);
        }
    }

    /** The screen's showing windows, the top one first: dialogs and popup windows, then the screen. */
    private static List<View> windows(Activity activity) {
        List<View> windows = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            Context context = root.getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context == activity && root != activity.getWindow().getDecorView() && root.isShown()) {
                windows.add(0, root);
            }
        }
        windows.add(activity.getWindow().getDecorView());
        return windows;
    }

    /** The last view that shows the text (a screen's own button comes after its tabs), or the hint. */
    private static View find(Activity activity, View root, String name, boolean byHint) {
        if (name.startsWith("#")) {
            // "#<id name>~<n>": the n-th from the top of the views with that id
            String[] id = name.substring(1).split("~");
            int wanted = activity.getResources().getIdentifier(id[0], "id", activity.getPackageName());
            List<View> found = collect(root, view -> wanted != 0 && view.getId() == wanted, new ArrayList<>());
            found.sort(Comparator.comparingInt(view -> {
                int[] at = new int[2];
                view.getLocationOnScreen(at);
                return at[1];
            }));
            int n = id.length > 1 ? Integer.parseInt(id[1]) : 0;
            return n < found.size() ? found.get(n) : null;
        }
        List<View> found = collect(root, view -> {
            CharSequence shown = !(view instanceof TextView) ? null
                    : byHint ? ((TextView) view).getHint() : ((TextView) view).getText();
            return shown != null && (byHint ? shown.toString().contains(name) : shown.toString().equals(name));
        }, new ArrayList<>());
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /** The shown views that match, in drawing order. */
    private static List<View> collect(View view, Predicate<View> match, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (match.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), match, found);
            }
        }
        return found;
    }

    private static void show(Activity activity, int step) throws Exception {
        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName() + " ==");
        printTexts(decor);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        List<View> windows = windows(activity);
        for (int i = windows.size() - 2; i >= 0; i--) {
            View window = windows.get(i);
            System.out.println("-- " + window.getClass().getSimpleName() + " over the screen --");
            printTexts(window);
            // placed on the screen by its gravity and position, as the window manager would
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
            }
            Rect screen = new Rect(0, 0, decor.getWidth(), decor.getHeight());
            Rect frame = new Rect();
            Gravity.apply(params.gravity, window.getWidth(), window.getHeight(), screen, params.x, params.y, frame);
            Gravity.applyDisplay(params.gravity, screen, frame);
            canvas.save();
            canvas.translate(frame.left, frame.top);
            window.draw(canvas);
            canvas.restore();
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        File file = new File("target/screenshots/" + step + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        for (View shown : collect(view, found -> found instanceof TextView && ((TextView) found).getText().length() > 0, new ArrayList<>())) {
            System.out.println(((TextView) shown).getText());
        }
    }
}
