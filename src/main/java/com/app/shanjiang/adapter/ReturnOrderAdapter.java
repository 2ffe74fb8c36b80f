/*
 * Lists returned goods, one OrderGoodsModel per row. clearData and addOrdsList change the shared
 * list in place and do not notify the ListView, so callers follow them with notifyDataSetChanged.
 * The list passed in must be mutable.
 */
package com.app.shanjiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.order.model.OrderGoodsModel;

import java.util.List;

/**
 * 退款/售后列表：每行一件退货商品，带订单号与退款状态
 */
public class ReturnOrderAdapter extends CommonAdapter<OrderGoodsModel> {

    public ReturnOrderAdapter(Context context, List<OrderGoodsModel> list) {
        super(context, list);
    }

    public void clearData() {
        list.clear();
    }

    public void addOrdsList(List<OrderGoodsModel> orders) {
        list.addAll(orders);
    }

    @Override
    public View buildConvertView(LayoutInflater inflater, int position) {
        return inflater.inflate(R.layout.item_return_order, null, false);
    }

    @Override
    public Object buildHolder(View convertView, int position) {
        // The holder is the row view itself, so each bind runs findViewById once per field.
        return convertView;
    }

    @Override
    public void bindViewData(Object holder, List<OrderGoodsModel> list, int position) {
        View row = (View) holder;
        OrderGoodsModel goods = list.get(position);
        ((TextView) row.findViewById(R.id.order_no)).setText(goods.getOrderNo());
        ((TextView) row.findViewById(R.id.return_status)).setText(goods.getReturnStatusName());
        ((TextView) row.findViewById(R.id.name_tv)).setText(goods.getGoodsName());
        ((TextView) row.findViewById(R.id.price_tv)).setText(context.getString(R.string.money, goods.getPrice()));
        ((TextView) row.findViewById(R.id.number_tv)).setText("×" + goods.getNum());
    }
}
