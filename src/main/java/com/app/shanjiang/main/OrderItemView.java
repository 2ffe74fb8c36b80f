package com.app.shanjiang.main;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.data.DataGoodsNorms;
import com.app.shanjiang.data.OrderItem;

/**
 * 规格选择区（颜色、尺码、数量），选择写入 item。此处只有空的选择区，由购买流程补全
 */
public class OrderItemView {

    public View view;
    public OrderItemView otherView;
    private TextView clickTv;
    private OnColorSelectlistener onColorSelectlistener;

    public OrderItemView(Context context, DataGoodsNorms[] norms, boolean isPopup, OrderItem item, String sizeTableUrl,
                         boolean isGift, OnSpecSelectlistener onSpecSelectlistener) {
        view = new LinearLayout(context);
    }

    public void setClickTv(TextView clickTv) {
        this.clickTv = clickTv;
    }

    public void setOnColorSelectlistener(OnColorSelectlistener onColorSelectlistener) {
        this.onColorSelectlistener = onColorSelectlistener;
    }

    /**
     * 无货时所有规格不可选
     */
    public void setAllGridNotSele() {
        view.setEnabled(false);
    }

    public interface OnSpecSelectlistener {
        void onSelect(String price);
    }

    public interface OnColorSelectlistener {
        void onSelect(String imgUrl);
    }
}
