/*
 * Fills rows of a list adapter built on CommonAdapter. buildConvertView inflates
 * item_problem_order_select, and buildHolder looks up the row's text views and goods container
 * into a ProblemOrderSelectViewHolder. bindViewData writes the order number, status text and
 * color, spanned total price and goods count, then inflates one child binding per selected goods
 * item. The goods come from getSeleGoods, and the price spans are built into a returned
 * SpannableStringBuilder that the caller sets on the view.
 */
package com.app.shanjiang.order.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.adapter.CommonAdapter;
import com.app.shanjiang.databinding.ItemSelectOrderGoodsViewBinding;
import com.app.shanjiang.order.model.OrderGoodsModel;
import com.app.shanjiang.order.model.OrderListDataModel;
import com.orhanobut.logger.Logger;

import java.util.List;

public class ProblemOrderSelectAdapter extends CommonAdapter<OrderListDataModel> {

    public ProblemOrderSelectAdapter(Context context, List<OrderListDataModel> list) {
        super(context, list);
    }

    @Override
    public View buildConvertView(LayoutInflater inflater, int position) {
        // With a null root, the layout is inflated without a parent view.
        return View.inflate(context, R.layout.item_problem_order_select, null);
    }

    @Override
    public Object buildHolder(View convertView, int position) {
        return new ProblemOrderSelectViewHolder(convertView);
    }

    @Override
    public void bindViewData(Object holder, List<OrderListDataModel> list, int position) {
        // The item is read through getItem rather than the list argument; a null item returns
        // before any view is touched.
        OrderListDataModel item = (OrderListDataModel) getItem(position);
        if (item == null) {
            return;
        }
        ProblemOrderSelectViewHolder viewHolder = (ProblemOrderSelectViewHolder) holder;
        //订单编号
        viewHolder.orderNo.setText(item.getOrderNo());
        //订单状态
        viewHolder.orderState.setText(item.getStateText().getText());


        String goodsPriceTotal = String.format(context.getString(R.string.money), item.getOrderAmount());
        // The total is formatted with the money string and given its size and color spans before
        // setText.
        viewHolder.goodsPriceTv.setText(setTextViewSpannabel(context, goodsPriceTotal));
        // parseColor throws IllegalArgumentException for a color string it cannot read; the
        // exception is caught and logged, and the label keeps its earlier color.
        try{
            viewHolder.orderState.setTextColor(Color.parseColor(item.getStateText().getColor()));
        }catch (Exception e){
            Logger.e(e.getMessage() + "parseColor error ");
            e.printStackTrace();
        }

        //商品数量
        String num = String.format(context.getString(R.string.order_goods_number), item.getNum());
        // The count comes from the order's getNum, formatted through the order_goods_number
        // string.
        viewHolder.goodsNumTv.setText(num);


        List<OrderGoodsModel> goods = item.getSeleGoods();
        // The container is cleared only for a non-empty selection, right before the goods views
        // are appended.
        if (goods != null && !goods.isEmpty()) {
            viewHolder.goodsItemsLayout.removeAllViews();
            int goodsItemSize = goods.size();
            for (OrderGoodsModel goodsItemModel : goods) {
                // attachToRoot is true, so each goods binding's view is appended to
                // goodsItemsLayout in list order.
                ItemSelectOrderGoodsViewBinding viewBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.item_select_order_goods_view,
                        viewHolder.goodsItemsLayout,
                        true);
                viewBinding.setModel(goodsItemModel);
                // The separator is hidden only when exactly one goods item is selected; with two
                // or more, every goods view shows it.
                viewBinding.gsLine.setVisibility(View.VISIBLE);
                if(goodsItemSize == 1){
                    viewBinding.gsLine.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Holds the row's views looked up by id in its constructor; bindViewData casts the holder it
     * receives to this type.
     */
    private class ProblemOrderSelectViewHolder {
        TextView orderNo;
        TextView orderState;
        TextView goodsPriceTv;
        TextView goodsNumTv;
        LinearLayout goodsItemsLayout;

        public ProblemOrderSelectViewHolder(View convertView) {
            orderNo = (TextView) convertView.findViewById(R.id.order_no);
            orderState = (TextView) convertView.findViewById(R.id.order_state);
            goodsPriceTv = (TextView) convertView.findViewById(R.id.goods_price_tv);
            goodsNumTv = (TextView) convertView.findViewById(R.id.goods_num_tv);
            goodsItemsLayout = (LinearLayout) convertView.findViewById(R.id.goods_items_layout);
        }
    }

    /**
     * 设置价格字符串
     */
    private SpannableStringBuilder setTextViewSpannabel(final Context context, String text) {
        // The builder is created before the try, so it is returned even if a span call fails; for
        // text without ¥, p is -1, the first setSpan throws, and the plain text comes back without
        // spans.
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        try {
            int p = text.indexOf("\u00a5");
            //设置最前面的货币¥符号的样式
            ssb.setSpan(new AbsoluteSizeSpan(8, true), p, p + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.title_color)), p, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            //判断小数点后面有数据的情况下，将小数点分隔开
            if (text.contains(".")) {
                // For "¥12.50", s_index is 3: "12" gets 13sp, "50" gets 10sp, and the dot gets no
                // size span.
                int s_index = text.indexOf(".");
                //从¥开始，不包含符号，截取到小数点的地方设置为sp13
                ssb.setSpan(new AbsoluteSizeSpan(13, true), p + 1, s_index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                //从 小数点 至 字符串长度设置为sp10
                ssb.setSpan(new AbsoluteSizeSpan(10, true), s_index + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                //设置最后面的数据部分的样式
                ssb.setSpan(new AbsoluteSizeSpan(13, true), p + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            Logger.e("setTextViewSpannabel on ERROR ", e);
        }
        return ssb;
    }
}
