/*
 * Search screen reached through start, which passes the caller's sex value as the "sex" extra. The
 * screen only shows its title and that extra.
 */
package com.app.shanjiang.mall.activity;

import android.content.Context;
import android.content.Intent;

import com.app.shanjiang.R;
import com.app.shanjiang.main.PlainScreenActivity;

/**
 * 商城搜索（最简形式）
 */
public class MallSearchActivity extends PlainScreenActivity {

    public static void start(Context context, String sex) {
        Intent intent = new Intent(context, MallSearchActivity.class);
        intent.putExtra("sex", sex);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_mall_search);
    }
}
