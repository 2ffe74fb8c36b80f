/*
 * String keys for request parameters and stored preferences; the activities use C_PAGE_CODE and
 * LAST_PAGE_CODE for page reports and LAST_CLICK_TIME to keep the last touch-up time.
 */
package com.galnovel.statistics;

/**
 * Constant 常量类
 */
public class Constant {
    public static final String PAGE = "page";
    public static final String ACTION_CODE = "action_code";
    public static final String WAP_REGION = "wap_region";
    public static final String PAGE_TIME = "page_time";
    public static final String SHOP_ID = "shop_id";
    public static final String SESSION_ID = "session_id";
    public static final String LAST_PAGE_CODE = "last_page_code";
    public static final String C_PAGE_CODE = "c_page_code";
    public static final String EVENT_CODE = "event_code";
    public static final String Z_ACTION_CODE = "z_action_code";
    public static final String LAST_CLICK_TIME = "last_click_time";
    public static final String CONTENT = "content_id";
    public static final String POSITION = "position";
}
