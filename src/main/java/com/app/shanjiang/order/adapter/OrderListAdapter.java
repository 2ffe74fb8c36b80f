/*
 * Binds order rows for a RecyclerView list. The library binds each OrderListDataModel to its
 * layout first. onBindBinding then adds the order and goods click listeners and the query type,
 * styles the total price with sized spans, shows or hides the status label, and inflates one child
 * view per goods item into the row's goods container. setTime starts a countdown through MainApp;
 * when its callback runs, endTime flags the orders still waiting for payment and rebinds the whole
 * list. The listeners and the query type are read at bind time, so set them before rows are bound
 * or refresh the list afterward.
 */
package com.app.shanjiang.order.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ItemOrderGoodsViewBinding;
import com.app.shanjiang.databinding.ItemOrderViewBinding;
import com.app.shanjiang.databinding.OrderFooterBinding;
import com.app.shanjiang.listener.OnViewItemClickListener;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.order.OrderQueryType;
import com.app.shanjiang.order.OrderStatus;
import com.app.shanjiang.order.model.OrderGoodsModel;
import com.app.shanjiang.order.model.OrderListDataModel;
import com.orhanobut.logger.Logger;

import java.util.List;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.ItemViewArg;

public class OrderListAdapter extends BindingRecyclerViewAdapter<OrderListDataModel> {

    /**
     * Handed to each goods child view as goodsListener; until it is set, the bindings receive
     * null.
     */
    private OnViewItemClickListener<OrderGoodsModel> mOnGoodsViewItemClickListener;
    /**
     * Handed to each order row as its listener variable on every bind.
     */
    private OnViewItemClickListener<OrderListDataModel> mOnOrderViewItemClickListener;
    /**
     * Read on every bind: ALL_ORDER shows the colored status label, and any other value, including
     * null, hides it.
     */
    private OrderQueryType orderQueryType;

    public OrderListAdapter(@NonNull ItemViewArg<OrderListDataModel> itemViewArg) {
        super(itemViewArg);
    }

    public OnViewItemClickListener<OrderGoodsModel> getOnGoodsViewItemClickListener() {
        return mOnGoodsViewItemClickListener;
    }
    public void setOnGoodsViewItemClickListener(OnViewItemClickListener<OrderGoodsModel> mOnGoodsViewItemClickListener) {
        this.mOnGoodsViewItemClickListener = mOnGoodsViewItemClickListener;
    }
    public OnViewItemClickListener<OrderListDataModel> getOnOrderViewItemClickListener() {
        return mOnOrderViewItemClickListener;
    }
    public void setOnOrderViewItemClickListener(OnViewItemClickListener<OrderListDataModel> mOnOrderViewItemClickListener) {
        this.mOnOrderViewItemClickListener = mOnOrderViewItemClickListener;
    }
    public OrderQueryType getOrderQueryType() {
        return orderQueryType;
    }

    public void setOrderQueryType(OrderQueryType orderQueryType) {
        this.orderQueryType = orderQueryType;
    }

    /**
     * Only a non-empty string starts the countdown; Integer.parseInt throws NumberFormatException
     * for text such as "abc" or "1.5", and it is not caught here.
     */
    public void setTime(String time) {
        if(!TextUtils.isEmpty(time)){
            setTimeText(Integer.parseInt(time));
        }
    }

    private void setTimeText(int lastTime){
        // A remaining time of zero or less starts no countdown, so endTime is never reached from
        // it.
        if(lastTime > 0){
            MainApp.getAppInstance().refreshPayTime(lastTime, new MainApp.RefreshViewTimeCallBack() {
                @Override
                public void callback() {
                    endTime();
                }
            });
        }
    }

    /**
     * Runs from the countdown callback: each order whose state code equals the WAIT_PAY code gets
     * timeEnd set, and orders with an empty or other state are left untouched.
     */
    private void endTime() {
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            OrderListDataModel item = getAdapterItem(i);
            String state = item.getOrderState();
            if (!TextUtils.isEmpty(state) && state.equals(OrderStatus.WAIT_PAY.getStatusCode())) {
                //去支付
                item.setTimeEnd(true);
            }
        }
        // One full refresh after the loop rebinds all rows so their views pick up the changed
        // timeEnd flags.
        notifyDataSetChanged();
    }

    @Override
    public ViewDataBinding onCreateBinding(LayoutInflater inflater, @LayoutRes int layoutId, ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView adds the returned root view to its parent
        // itself.
        return DataBindingUtil.inflate(inflater, layoutId, viewGroup, false);
    }

    @Override
    public void onBindBinding(ViewDataBinding binding, int bindingVariable, @LayoutRes int layoutId, int itemPosition, OrderListDataModel item) {
        // The library binds item to the layout's variable first; the extra variables and manual
        // view setup below come after it.
        super.onBindBinding(binding, bindingVariable, layoutId, itemPosition, item);
        // Only order rows get the extra setup; any other binding keeps just what the library
        // bound.
        if(binding instanceof ItemOrderViewBinding){
            binding.setVariable(BR.listener,getOnOrderViewItemClickListener());
            binding.setVariable(BR.queryType, getOrderQueryType());
            Context context = binding.getRoot().getContext();
            //设置商品总价
            String goodsPriceTotal = String.format(context.getString(R.string.money), item.getOrderAmount());
            // The total is formatted with the money string resource and then restyled by
            // setTextViewSpannabel.
            setTextViewSpannabel(context, ((ItemOrderViewBinding)binding).goodsPriceTv, goodsPriceTotal);
            if(getOrderQueryType() == OrderQueryType.ALL_ORDER){
                ((ItemOrderViewBinding)binding).orderState.setVisibility(View.VISIBLE);
                //设置订单状态
                ((ItemOrderViewBinding)binding).orderState.setText(item.getStateText().getText());
                // parseColor throws IllegalArgumentException for a color string it cannot read;
                // the exception is caught and logged, and the label keeps the color it already
                // had.
                try{
                    ((ItemOrderViewBinding)binding).orderState.setTextColor(Color.parseColor(item.getStateText().getColor()));
                }catch (Exception e){
                    Logger.e(e.getMessage() + "parseColor error ");
                    e.printStackTrace();
                }
            }else{
                //隐藏状态
                ((ItemOrderViewBinding)binding).orderState.setVisibility(View.GONE);
            }
            List<OrderGoodsModel> goods = item.getGoods();
            ItemOrderViewBinding orderBinding = (ItemOrderViewBinding) binding;
            // Row bindings are reused for other orders, so earlier goods views must be removed
            // first, also for an order without goods. Otherwise they pile up on every bind.
            orderBinding.goodsItemsLayout.removeAllViews();
            // With a null or empty goods list, the container stays empty after the clear above.
            if (goods != null && !goods.isEmpty()) {
                int goodsItemSize = goods.size();
                for (OrderGoodsModel goodsItemModel : goods) {
                    // attachToRoot is true, so each inflated goods view is appended to
                    // goodsItemsLayout in list order.
                    ItemOrderGoodsViewBinding viewBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                            R.layout.item_order_goods_view,
                            orderBinding.goodsItemsLayout,
                            true);
                    // The separator line is shown by default and hidden only when the order has
                    // exactly one goods item; with two or more, every goods view, including the
                    // last, shows it.
                    viewBinding.gsLine.setVisibility(View.VISIBLE);
                    if(goodsItemSize == 1){
                        viewBinding.gsLine.setVisibility(View.GONE);
                    }
                    // Each goods view receives the owning order's state code and the shared goods
                    // listener alongside its own model.
                    viewBinding.setVariable(BR.orderState,item.getOrderState());
                    viewBinding.setVariable(BR.goodsListener,getOnGoodsViewItemClickListener());
                    viewBinding.setModel(goodsItemModel);
                }
            }
        }

    }

    /**
     * 设置价格字符串
     */
    private void setTextViewSpannabel(final Context context, TextView textView, String text) {
        // For a text such as "¥12.50": p is 0, so ¥ gets 8sp and the whole range from ¥ to the end
        // gets the title color; s_index is 3, "12" at 1..3 gets 13sp and "50" at 4..6 gets 10sp,
        // while the dot itself gets no size span.
        try {
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            // Without a ¥, p is -1 and the first setSpan throws; the catch logs it and setText is
            // never reached, so the view keeps its earlier text.
            int p = text.indexOf("\u00a5");
            //设置最前面的货币¥符号的样式
            ssb.setSpan(new AbsoluteSizeSpan(8, true), p, p + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // SPAN_EXCLUSIVE_INCLUSIVE lets the color also cover text inserted at the end of the
            // span.
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.title_color)), p, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            //判断小数点后面有数据的情况下，将小数点分隔开
            if (text.contains(".")) {
                // indexOf returns the first dot, so only that dot splits the larger and the
                // smaller digits.
                int s_index = text.indexOf(".");
                //从¥开始，不包含符号，截取到小数点的地方设置为sp13
                ssb.setSpan(new AbsoluteSizeSpan(13, true), p + 1, s_index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                //从 小数点 至 字符串长度设置为sp10
                ssb.setSpan(new AbsoluteSizeSpan(10, true), s_index + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                //设置最后面的数据部分的样式
                ssb.setSpan(new AbsoluteSizeSpan(13, true), p + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(ssb);
        } catch (Exception e) {
            Logger.e("setTextViewSpannabel on ERROR ", e);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // getBinding returns the binding that onCreateBinding attached to this row's view, or null
        // for a view without one.
        ViewDataBinding binding = DataBindingUtil.getBinding(holder.itemView);
        if(binding instanceof OrderFooterBinding){

        }
        // The library's implementation performs the actual bind for this position.
        super.onBindViewHolder(holder, position, payloads);
    }
}
