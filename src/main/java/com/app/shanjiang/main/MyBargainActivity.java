/*
 * Supplies PlainScreenActivity with this screen's title, looked up from the string resources on
 * each call.
 */
package com.app.shanjiang.main;

import com.app.shanjiang.R;

/**
 * 我的砍价（最简形式）
 */
public class MyBargainActivity extends PlainScreenActivity {

    @Override
    protected String getTitleText() {
        return getString(R.string.title_my_bargain);
    }
}
