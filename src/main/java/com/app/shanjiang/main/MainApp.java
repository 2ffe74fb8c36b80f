package com.app.shanjiang.main;

import android.app.Application;

import com.app.shanjiang.BuildConfig;
import com.app.shanjiang.util.ACache;
import com.galnovel.statistics.AnalysisManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

public class MainApp extends Application {

    /**
     * 0、2 连正式服务器，1 连测试服务器
     */
    public static int INNER_STATE = BuildConfig.INNER_STATE;

    private static MainApp appInstance;

    public ACache mCache;

    private String user_id = "";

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
        mCache = ACache.get(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        AnalysisManager.init();
        AnalysisReporter reporter = new AnalysisReporter(this);
        AnalysisManager.setRequestActionPage(reporter);
        AnalysisManager.setRequestActionEvent(reporter);
        AnalysisManager.setRequestSessionIdChange(reporter);
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
