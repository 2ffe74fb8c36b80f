package com.app.shanjiang.main;

import com.app.shanjiang.R;

/**
 * 购物车（最简形式）
 */
public class OrderNewActivity extends PlainScreenActivity {

    @Override
    protected String getTitleText() {
        return getString(R.string.title_order_new);
    }
}
