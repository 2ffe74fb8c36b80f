package com.app.shanjiang.main;

import com.app.shanjiang.R;

/**
 * 活动网页（最简形式）：标题取自 PromotionDetailActivity_title
 */
public class PromotionDetailActivity extends PlainScreenActivity {

    @Override
    protected String getTitleText() {
        String title = getIntent().getStringExtra("PromotionDetailActivity_title");
        return title != null ? title : getString(R.string.title_promotion_detail);
    }
}
