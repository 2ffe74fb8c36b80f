/*
 * Opens the order list screen, passing the tab and source page as the "queryType" and "fromPage"
 * extras.
 */
package com.app.shanjiang.main;

import android.app.Activity;
import android.content.Intent;

import com.app.shanjiang.order.OrderQueryType;
import com.app.shanjiang.order.activity.OrderActivity;

/**
 * 打开常用页面
 */
public class UIHelper {

    /**
     * 打开我的订单，停在 queryType 这一栏；fromPage 为 "commitOrderPager" 时返回键回到首页
     */
    public static void toOrderActivity(Activity activity, OrderQueryType queryType, String fromPage) {
        Intent intent = new Intent(activity, OrderActivity.class);
        intent.putExtra("queryType", queryType);
        intent.putExtra("fromPage", fromPage);
        // Started as a plain activity, not for result, so the caller receives nothing back.
        activity.startActivity(intent);
    }
}
