package com.app.shanjiang.main;

import com.app.shanjiang.R;

/**
 * 查看图片（最简形式）
 */
public class ImagesActivity extends PlainScreenActivity {

    @Override
    protected String getTitleText() {
        return getString(R.string.title_images);
    }
}
