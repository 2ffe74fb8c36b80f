/*
 * Supplies PlainScreenActivity with the payment-success title, looked up from the string resources
 * on each call.
 */
package com.app.shanjiang.main;

import com.app.shanjiang.R;

/**
 * 支付成功（最简形式）
 */
public class OrderDealOkActivity extends PlainScreenActivity {

    @Override
    protected String getTitleText() {
        return getString(R.string.title_order_deal_ok);
    }
}
