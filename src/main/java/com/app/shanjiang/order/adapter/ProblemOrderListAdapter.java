/*
 * Binds rows for a problem-order RecyclerView list. After the library binds each
 * OrderListDataModel, onBindBinding styles the total price with sized spans and always shows the
 * status text with its color from the model. It then inflates one child view per goods item,
 * setting a selection icon from the goods model's isChoose flag and linking each goods model back
 * to its order. setTime starts a countdown through MainApp, and when its callback runs, endTime
 * marks the orders still waiting for payment and rebinds the list. There is no order-level
 * listener and no query type, and the status label is shown on every row.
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
import com.app.shanjiang.databinding.ItemProblemOrderBinding;
import com.app.shanjiang.databinding.ItemProblemOrderGoodsViewBinding;
import com.app.shanjiang.databinding.OrderFooterBinding;
import com.app.shanjiang.listener.OnViewItemClickListener;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.order.OrderStatus;
import com.app.shanjiang.order.model.OrderGoodsModel;
import com.app.shanjiang.order.model.OrderListDataModel;
import com.orhanobut.logger.Logger;

import java.util.List;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.ItemViewArg;

public class ProblemOrderListAdapter extends BindingRecyclerViewAdapter<OrderListDataModel> {

    /**
     * Passed to every goods child view as goodsListener at bind time, so set it before binding or
     * refresh afterward.
     */
    private OnViewItemClickListener<OrderGoodsModel> mOnGoodsViewItemClickListener;

    public ProblemOrderListAdapter(@NonNull ItemViewArg<OrderListDataModel> itemViewArg) {
        super(itemViewArg);
    }

    public OnViewItemClickListener<OrderGoodsModel> getOnGoodsViewItemClickListener() {
        return mOnGoodsViewItemClickListener;
    }
    public void setOnGoodsViewItemClickListener(OnViewItemClickListener<OrderGoodsModel> mOnGoodsViewItemClickListener) {
        this.mOnGoodsViewItemClickListener = mOnGoodsViewItemClickListener;
    }

    /**
     * An empty or null string starts nothing; non-numeric text makes Integer.parseInt throw
     * NumberFormatException out of this method.
     */
    public void setTime(String time) {
        if(!TextUtils.isEmpty(time)){
            setTimeText(Integer.parseInt(time));
        }
    }

    private void setTimeText(int lastTime){
        // Only a positive remaining time reaches MainApp.refreshPayTime, whose callback later runs
        // endTime.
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
     * Each order whose state code equals the WAIT_PAY code gets timeEnd set; orders with an empty
     * or different state are skipped.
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
        // A single full refresh rebinds every row after all flags are updated.
        notifyDataSetChanged();
    }

    @Override
    public ViewDataBinding onCreateBinding(LayoutInflater inflater, @LayoutRes int layoutId, ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView attaches the returned root view itself.
        return DataBindingUtil.inflate(inflater, layoutId, viewGroup, false);
    }

    @Override
    public void onBindBinding(ViewDataBinding binding, int bindingVariable, @LayoutRes int layoutId, int itemPosition, OrderListDataModel item) {
        // The library binds item first, so the manual view setup below works on an already bound
        // row.
        super.onBindBinding(binding, bindingVariable, layoutId, itemPosition, item);
        // Only problem-order rows get the extra setup; any other binding keeps just what the
        // library bound.
        if(binding instanceof ItemProblemOrderBinding){
            Context context = binding.getRoot().getContext();
            //设置商品总价
            String goodsPriceTotal = String.format(context.getString(R.string.money), item.getOrderAmount());
            // The formatted total is restyled by setTextViewSpannabel, which logs and leaves the
            // view unchanged if styling throws.
            setTextViewSpannabel(context, ((ItemProblemOrderBinding)binding).goodsPriceTv, goodsPriceTotal);
            ((ItemProblemOrderBinding)binding).orderState.setVisibility(View.VISIBLE);
            //设置订单状态
            ((ItemProblemOrderBinding)binding).orderState.setText(item.getStateText().getText());
            // A color string that parseColor cannot read throws IllegalArgumentException, which is
            // logged, and the label keeps its previous color.
            try{
                ((ItemProblemOrderBinding)binding).orderState.setTextColor(Color.parseColor(item.getStateText().getColor()));
            }catch (Exception e){
                Logger.e(e.getMessage() + "parseColor error ");
                e.printStackTrace();
            }

            List<OrderGoodsModel> goods = item.getGoods();
            // For a non-empty list, the container is cleared before inflating so a reused row does
            // not also show the previous order's goods views.
            if (goods != null && !goods.isEmpty()) {
                ItemProblemOrderBinding orderBinding = (ItemProblemOrderBinding) binding;
                orderBinding.goodsItemsLayout.removeAllViews();
                int goodsItemSize = goods.size();
                for (OrderGoodsModel goodsItemModel : goods) {
                    // attachToRoot is true, so each goods view is appended to goodsItemsLayout in
                    // list order.
                    ItemProblemOrderGoodsViewBinding viewBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                            R.layout.item_problem_order_goods_view,
                            orderBinding.goodsItemsLayout,
                            true);
                    // Links each goods model to its owning order before the model is set on the
                    // binding.
                    goodsItemModel.setOrderList(item);
                    // The separator is hidden only when the order has exactly one goods item; with
                    // two or more, every goods view shows it.
                    viewBinding.gsLine.setVisibility(View.VISIBLE);
                    if(goodsItemSize == 1){
                        viewBinding.gsLine.setVisibility(View.GONE);
                    }
                    viewBinding.setModel(goodsItemModel);
                    viewBinding.setVariable(BR.goodsListener,getOnGoodsViewItemClickListener());
                    // The selection icon is set by hand from isChoose at bind time, so a changed
                    // flag appears only after the row is bound again.
                    if(goodsItemModel.isChoose()){
                        viewBinding.ivItemSelect.setImageResource(R.drawable.comment_selecte);
                    }else{
                        viewBinding.ivItemSelect.setImageResource(R.drawable.comment_noselecte);
                    }
                }
            }
        }

    }

    /**
     * 设置价格字符串
     */
    private void setTextViewSpannabel(final Context context, TextView textView, String text) {
        // For a text such as "¥8": p is 0, ¥ gets 8sp, the title color covers "¥8", and with no
        // dot the "8" after ¥ gets 13sp.
        try {
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            // With no ¥, p is -1 and the first setSpan throws; the catch logs it and setText is
            // skipped.
            int p = text.indexOf("\u00a5");
            //设置最前面的货币¥符号的样式
            ssb.setSpan(new AbsoluteSizeSpan(8, true), p, p + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.title_color)), p, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            //判断小数点后面有数据的情况下，将小数点分隔开
            if (text.contains(".")) {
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
        // if the view has none.
        ViewDataBinding binding = DataBindingUtil.getBinding(holder.itemView);
        if(binding instanceof OrderFooterBinding){

        }
        // The library's implementation performs the actual bind for this position.
        super.onBindViewHolder(holder, position, payloads);
    }
}
