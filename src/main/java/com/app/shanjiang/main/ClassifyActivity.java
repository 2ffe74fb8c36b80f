/*
 * Gives a plain screen its title: the ClassifyActivity_title extra, or the default classify title
 * when that extra is missing or empty.
 */
package com.app.shanjiang.main;

import android.text.TextUtils;

import com.app.shanjiang.R;

/**
 * 分类专场（最简形式）：标题取自 ClassifyActivity_title
 */
public class ClassifyActivity extends PlainScreenActivity {

    @Override
    protected String getTitleText() {
        String title = getIntent().getStringExtra("ClassifyActivity_title");
        return TextUtils.isEmpty(title) ? getString(R.string.title_classify) : title;
    }
}
