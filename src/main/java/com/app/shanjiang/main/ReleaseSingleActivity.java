/*
 * Screen for publishing a shared order, showing its title above the extras list.
 */
package com.app.shanjiang.main;

import com.app.shanjiang.R;

/**
 * 发布晒单（最简形式）
 */
public class ReleaseSingleActivity extends PlainScreenActivity {

    @Override
    protected String getTitleText() {
        return getString(R.string.title_release_single);
    }
}
