package com.app.shanjiang;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.app.shanjiang";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 290;
    public static final String VERSION_NAME = "2.9.0";
    public static final String DATA_ANALYZE = "http://collect.example/";
    public static final boolean LOG_DEBUG = false;
    public static final int INNER_STATE = 0;
}
