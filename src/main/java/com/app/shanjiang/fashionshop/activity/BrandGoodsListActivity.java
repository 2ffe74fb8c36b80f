/*
 * Opens the plain brand goods screen. Its title is the caller's title, or a fixed string resource
 * when that is empty.
 */
package com.app.shanjiang.fashionshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.app.shanjiang.R;
import com.app.shanjiang.main.PlainScreenActivity;

/**
 * 品牌商品列表（最简形式）：标题取自 title
 */
public class BrandGoodsListActivity extends PlainScreenActivity {

    /**
     * Packs all four values as string extras of one Intent, then starts the activity from the
     * caller.
     */
    public static void start(Activity activity, String title, String brandId, String fromType, String brandStyleId) {
        Intent intent = new Intent(activity, BrandGoodsListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("brandId", brandId);
        intent.putExtra("fromType", fromType);
        intent.putExtra("brandStyleId", brandStyleId);
        activity.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        String title = getIntent().getStringExtra("title");
        // A null or empty title extra falls back to title_brand_goods_list.
        return TextUtils.isEmpty(title) ? getString(R.string.title_brand_goods_list) : title;
    }
}
