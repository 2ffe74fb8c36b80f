/*
 * Opens the member center through three start overloads that differ only in which optional extra
 * they add: none, "memberType" or "fromGoods". The screen itself only supplies its title.
 */
package com.app.shanjiang.user.activity;

import android.content.Context;
import android.content.Intent;

import com.app.shanjiang.R;
import com.app.shanjiang.main.PlainScreenActivity;

/**
 * 会员中心（最简形式）
 */
public class MemberCenterActivity extends PlainScreenActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MemberCenterActivity.class));
    }

    /**
     * @param memberType 当前会员类型，见 MemberTypeEnum
     */
    public static void start(Context context, int memberType) {
        // Each overload uses its own key, so any single launch carries at most one of the two
        // extras.
        context.startActivity(new Intent(context, MemberCenterActivity.class).putExtra("memberType", memberType));
    }

    /**
     * @param fromGoods 是否从商品详情进入
     */
    public static void start(Context context, boolean fromGoods) {
        context.startActivity(new Intent(context, MemberCenterActivity.class).putExtra("fromGoods", fromGoods));
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_member_center);
    }
}
