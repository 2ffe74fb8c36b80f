package com.app.shanjiang.main;

import com.app.shanjiang.R;

/**
 * 订单详情（最简形式）
 */
public class UserOrderDetailActivity extends PlainScreenActivity {

    /**
     * Order detail screen, showing its title above the inherited extras list.
     */
    @Override
    protected String getTitleText() {
        return getString(R.string.title_order_detail);
    }
}
