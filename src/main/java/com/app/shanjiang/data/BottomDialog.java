/*
 * Dialog anchored at the bottom of the screen. showEventReceiveCouponDialog builds one row per
 * coupon, attaches the shared listener to each row, then stretches the window to full width at the
 * bottom and shows it.
 */
package com.app.shanjiang.data;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.R;

import java.util.List;

/**
 * 从底部弹出的对话框（商品详情的可领优惠券）
 */
public class BottomDialog extends Dialog {

    private final View.OnClickListener onClickListener;

    /**
     * @param onClickListener 点击一项时的回调，可为 null
     */
    public BottomDialog(Context context, View.OnClickListener onClickListener, boolean cancelable) {
        super(context, R.style.dialog_choose_attr);
        this.onClickListener = onClickListener;
        setCancelable(cancelable);
        // A touch outside the dialog always dismisses it, whatever value cancelable has.
        setCanceledOnTouchOutside(true);
    }

    /**
     * 列出优惠券：名称与使用条件
     */
    public void showEventReceiveCouponDialog(List<DataGoodsDetail.CouponDetail> coupons) {
        // Replaces the content on each call, so calling the method again rebuilds the list from
        // scratch.
        setContentView(R.layout.coupon_dialog);
        LinearLayout list = (LinearLayout) findViewById(R.id.coupon_list);
        for (DataGoodsDetail.CouponDetail coupon : coupons) {
            View item = getLayoutInflater().inflate(R.layout.coupon_item, list, false);
            ((TextView) item.findViewById(R.id.coupon_name)).setText(coupon.couponName);
            ((TextView) item.findViewById(R.id.coupon_info)).setText(coupon.couponInfo);
            // The tag lets the shared listener find which coupon was tapped through v.getTag().
            item.setTag(coupon);
            // With a null listener, a tap on a row does nothing.
            item.setOnClickListener(onClickListener);
            list.addView(item);
        }
        findViewById(R.id.coupon_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Runs after setContentView, so the full-width, bottom-aligned window applies to the
        // coupon layout just set.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        show();
    }
}
