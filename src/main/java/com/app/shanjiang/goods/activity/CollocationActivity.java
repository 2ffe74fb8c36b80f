package com.app.shanjiang.goods.activity;

import com.app.shanjiang.R;
import com.app.shanjiang.main.PlainScreenActivity;

/**
 * 搭配购（最简形式）
 */
public class CollocationActivity extends PlainScreenActivity {

    @Override
    protected String getTitleText() {
        return getString(R.string.title_collocation);
    }
}
