package com.app.shanjiang.main;

import com.galnovel.statistics.AnalysisManager;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * The Application of the tests and of AppLauncher (robolectric.properties): starts the stand-in
 * API server once per JVM and points the app's one setting, the system property
 * shanjiang.api.host that APIManager reads, at it before the app starts.
 */
public class TestMainApp extends MainApp {

    public static ApiServer server;

    @Override
    public void onCreate() {
        if (server == null) {
            try {
                server = ApiServer.start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("shanjiang.api.host", server.url());
        }
        // each test starts as a new process would: no page seen yet
        AnalysisManager.setLastPageCode(null);
        AnalysisManager.setPageActionParams(null);
        super.onCreate();
    }

    /**
     * Runs the main looper until condition holds (at most 10 s): the answers of the server come on
     * the HTTP client's threads, so this waits for them in real time.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer from the API server within 10 s");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
