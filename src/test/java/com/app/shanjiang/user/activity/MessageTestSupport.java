/*
 * Helpers shared by the message-screen tests, which run under Robolectric against the test server
 * that TestMainApp holds. A test logs a user in and starts screens through start, which records
 * each controller so that destroyStarted can pause, stop and destroy them after the test. unread
 * counts USER's messages straight from the server's Message module, and total asks the server
 * through the app's own JsonRequest path and waits for the answer. The tests compare both figures
 * with what the screens show.
 */
package com.app.shanjiang.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.TestMainApp;
import com.app.shanjiang.model.BaseResponce;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;

import org.apache.http.Header;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import apiserver.MessageModule;

/**
 * The message screens' tests: the logged-in user, the screens they start (destroyed after each
 * test, so none stays subscribed to the events), and the server's unread counts.
 */
abstract class MessageTestSupport {

    static final String USER = "10001";

    /**
     * Holds the controller of each screen started through start, in start order. destroyStarted
     * walks this list but does not clear it.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    static void logIn(String userId) {
        MainApp.getAppInstance().setUser_id(userId);
    }

    <A extends Activity> A start(Class<A> type, Intent intent) {
        // setup runs create, start, resume and visible, so the screen has been laid out and has
        // begun its requests by the time this returns.
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    void destroyStarted() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    static MessageModule messages() {
        return TestMainApp.server.module("Message");
    }

    /** The server's unread messages of kind for USER. */
    static int unread(String kind) {
        // Counts from the server's stored messages rather than from the screen, so a test can
        // check the screens against them after a read. A message counts when its userId is USER,
        // its kind matches and read is false.
        return (int) messages().messages.stream().filter(m -> USER.equals(m.getString("userId"))
                && kind.equals(m.getString("kind")) && !m.getBooleanValue("read")).count();
    }

    public static class Total extends BaseResponce {
        public int total;
    }

    /** The Me tab's unread total, as the server answers it. */
    static int total() {
        // A one-element array lets the anonymous handler pass its answer out. The element stays
        // null until onSuccess runs, and await polls for that.
        Total[] answer = new Total[1];
        JsonRequest.get(RuntimeEnvironment.getApplication(), JsonRequest.HOST + "m=Message&a=noReadNumber",
                new FastJsonHttpResponseHandler<Total>(RuntimeEnvironment.getApplication(), Total.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, Total response) {
                        answer[0] = response;
                    }
                });
        TestMainApp.await(() -> answer[0] != null);
        return answer[0].total;
    }

    static void awaitRows(RecyclerView list, int rows) {
        // Both counts must match because the adapter can hold the items before the RecyclerView
        // has laid out as many children, and callers click the children by index.
        TestMainApp.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
    }
}
