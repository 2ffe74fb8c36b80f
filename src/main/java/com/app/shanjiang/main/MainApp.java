package com.app.shanjiang.main;

import android.app.Application;

import com.app.shanjiang.BuildConfig;
import com.galnovel.statistics.AnalysisManager;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

public class MainApp extends Application {

    private static MainApp appInstance;

    public static MainApp getAppInstance() {
        return appInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return BuildConfig.LOG_DEBUG;
            }
        });
        AnalysisManager.init();
    }
}
