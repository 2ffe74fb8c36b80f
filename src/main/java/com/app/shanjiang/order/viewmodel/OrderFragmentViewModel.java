/*
 * Loads a paged list of the user's orders into a refreshable RecyclerView and handles the actions
 * on each order. loadOrderList sends a GET request for the current nextPage.
 * OrderListResponseHandler then replaces or extends the inherited items list, toggles the empty
 * layout and an end-of-list footer, and stops the refresh or load-more indicator. nextPage is the
 * state that the refresh methods, the load-more method and the handler all share. Cancel, confirm
 * and delete change items locally and redraw the adapter without contacting the server. A reusable
 * bottom dialog offers a phone call or an in-app support chat for an order.
 */
package com.app.shanjiang.order.viewmodel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.FragmentOrderListBinding;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.OtherPaySuccessActivity;
import com.app.shanjiang.main.UserOrderDetailActivity;
import com.app.shanjiang.model.ConsultSourceBean;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.order.OrderQueryType;
import com.app.shanjiang.order.OrderStatus;
import com.app.shanjiang.order.model.OrderListDataModel;
import com.app.shanjiang.order.model.OrderListModel;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.ui.BGASDJJRefreshViewHolder;
import com.app.shanjiang.user.common.UserInfoCache;
import com.app.shanjiang.util.JuZanAlert;
import com.app.shanjiang.util.NotificationUtils;
import com.app.shanjiang.util.PhoneBindUtils;
import com.app.shanjiang.util.SharedSetting;
import com.app.shanjiang.view.RecycleViewDivider;
import com.app.shanjiang.viewmodel.BaseRecyclerViewModel;
import com.qiyukf.unicorn.api.ProductDetail;

import java.util.List;

import org.apache.http.Header;

public class OrderFragmentViewModel extends BaseRecyclerViewModel<OrderListDataModel> {
    private FragmentOrderListBinding binding;
    private Context mContext;
    private OrderQueryType orderQueryType;
    /**
     * Starts at 1 and is then set from the server's next page. A value of 0 means no more pages
     * (or a refused refresh), and loadMoreData sends no request.
     */
    private int nextPage = 1;
    private Dialog mCallServiceDialog;
    /**
     * Takes its Context from the binding's root view and requests the first page straight away, so
     * the binding must be ready before construction.
     */
    public OrderFragmentViewModel(FragmentOrderListBinding binding, OrderQueryType orderQueryType) {
        super(R.layout.item_order_view);
        mContext = binding.getRoot().getContext();
        this.binding = binding;
        this.orderQueryType = orderQueryType;
        initPageView();
        // The loading indicator is cleared in endRefreshing once the first non-load-more response
        // arrives, a refused one too.
        binding.loading.beginLoading();
        loadOrderList(orderQueryType,false);
    }

    private void initPageView() {

        setItemDecoration(new RecycleViewDivider(mContext, 0, R.drawable.divide_line));

        setRefreshLayout();

    }

    /**
     * Installs the custom refresh header and enables the layout; initPageView calls it once.
     */
    public void setRefreshLayout() {

        BGASDJJRefreshViewHolder refreshViewHolder = new BGASDJJRefreshViewHolder(mContext, true);

        binding.orderRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        binding.orderRefreshLayout.setEnabled(true);

    }

    /**
     * Resets paging first so that the refresh it starts fetches page 1.
     */
    public void beginRefreshing() {
        nextPage = 1;
        binding.orderRefreshLayout.beginRefreshing();
    }

    public void endRefreshing() {
        binding.orderRefreshLayout.endRefreshing();
        binding.loading.loadingCompleted();
    }

    private void endLoadingMore() {
        binding.orderRefreshLayout.endLoadingMore();
    }

    /**
     * Pull-down refresh is turned off while the empty layout shows and turned back on when orders
     * arrive.
     */
    private void setEmptyLayout(boolean isEmpty) {
        binding.emptyLayout.orderEmptyLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        binding.orderRefreshLayout.setPullDownRefreshEnable(!isEmpty);
    }

    @Override
    public void onItemClick(View view, int position, View itemView, OrderListDataModel data) {
        if (data == null) return;
        if(!TextUtils.isEmpty(data.getIsProxyPay())&& data.getIsProxyPay().equals("1")){
            Intent intent = new Intent(mContext, OtherPaySuccessActivity.class);
            intent.putExtra("proxyPayUrl",data.getProxyPayUrl());
            intent.putExtra("order_no",data.getOrderNo());
            intent.putExtra("goods_name","");
            intent.putExtra("payamount",data.getOrderAmount());
            mContext.startActivity(intent);
        }else {
            Intent intent = new Intent(mContext, UserOrderDetailActivity.class);
            intent.putExtra("order_no",data.getOrderNo());
            intent.putExtra("goods_name","");
            intent.putExtra("payamount",data.getOrderAmount());
            mContext.startActivity(intent);
        }
    }



    /**
     * Fetches page 1 as a plain refresh, so the handler clears the current rows before adding new
     * ones.
     */
    public void refreshingOrderData() {
        this.nextPage = 1;
        loadOrderList(this.orderQueryType, false);
    }
    /**
     * Returns whether a request was sent. Once the server reports next page 0, this returns false
     * and sends nothing.
     */
    public boolean loadMoreData() {
        boolean canLoadMore;
        if (nextPage > 0) {
            loadOrderList(this.orderQueryType, true);
            canLoadMore = true;
        } else {
            canLoadMore = false;
        }
        return canLoadMore;
    }

    /**
     * Builds the query from APIManager.HTTPS. For example, nextPage 3 gives
     * ...m=Safe&a=orderList&type=<type value>&nowpage=3. Each request gets its own handler, which
     * remembers whether it was a load-more.
     */
    private void loadOrderList(OrderQueryType type,boolean loadingMore) {

        StringBuffer sb = new StringBuffer();
        sb.append(APIManager.HTTPS).append("m=Safe").append("&a=orderList");
        sb.append("&type=").append(type.getValue());
        sb.append("&nowpage=").append(nextPage);
        JsonRequest.get(MainApp.getAppInstance(), sb.toString(),new OrderListResponseHandler(mContext, OrderListModel.class,loadingMore));

    }

    private class OrderListResponseHandler extends FastJsonHttpResponseHandler {

        /**
         * Fixed at creation, so a reply is handled in the mode of the request that caused it, even
         * if other requests were sent later.
         */
        private boolean loadingMore;

        public OrderListResponseHandler(Context context, Class<OrderListModel> clazz,boolean loadingMore) {
            super(context, clazz);
            this.loadingMore = loadingMore;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, Object response) {
            // The cast relies on the OrderListModel class passed to the parent constructor.
            handleOrders(statusCode, headers, (OrderListModel) response);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // A failed load-more only ends its spinner and keeps the page. Any other failure
            // resets the page to 1 and starts the refresh animation.
            if (loadingMore) {
                endLoadingMore();
            } else {
                OrderFragmentViewModel.this.beginRefreshing();
            }

        }

        @Override
        public void onFailureClick() {

        }

        public void handleOrders(int statusCode, Header[] headers, OrderListModel response) {
            // A null or unsuccessful response changes no items; it only ends the indicators.
            if (response != null && response.success()) {
                // Appends after the existing rows. A next page of 0 adds the footer row as the end
                // marker, and loadMoreData stops there.
                if(loadingMore){
                    endLoadingMore();
                    nextPage = response.getNextPage();
                    items.addAll(response.getOrders());
                    if (nextPage == 0) {
                        addFooter(R.layout.order_footer,new OrderListDataModel());
                    }
                }else {
                    // Old rows and any end footer are removed before the new page is added, so
                    // repeated refreshes never stack footers.
                    items.clear();
                    removeFooters();
                    List<OrderListDataModel> orders = response.getOrders();
                    if (orders == null || orders.isEmpty()) {
                        setEmptyLayout(true);
                    } else {
                        setEmptyLayout(false);
                        // For example, a reply with nextPage 2 makes the next load-more request
                        // nowpage=2.
                        nextPage = response.getNextPage();
                        items.addAll(response.getOrders());
                        if (nextPage == 0) {
                            addFooter(R.layout.order_footer,new OrderListDataModel());
                        }
                    }
                    endRefreshing();
                }
            } else if (loadingMore) {
                endLoadingMore();
            } else {
                // The rows of the earlier pages stay, and the page to follow them is unknown, so
                // load-more waits for the next good refresh.
                nextPage = 0;
                endRefreshing();
            }
        }
    }



    /**
     * On the wait-to-pay tab a cancelled order leaves the list. On other tabs the row stays, and
     * its state code and status label switch to USER_CANCEL.
     */
    public void cancelOrder(OrderListDataModel model) {
        if (orderQueryType == OrderQueryType.WAITPAY) {
            items.remove(model);
            if (items.size() == 0) {
                setEmptyLayout(true);
            }
        } else {
            model.setOrderState(OrderStatus.USER_CANCEL.getStatusCode());
            model.getStateText().setText(OrderStatus.USER_CANCEL.getOrderName());
        }
        binding.orderRecyler.getAdapter().notifyDataSetChanged();
    }

    /**
     * On the all-orders tab the row is marked COMPLETE in place. On the wait-to-receive tab it is
     * removed. Other tabs only redraw.
     */
    public void confirmationReceiptOrder(OrderListDataModel model) {

        if(orderQueryType == OrderQueryType.ALL_ORDER) {
            model.setOrderState(OrderStatus.COMPLETE.getStatusCode());
            model.getStateText().setText(OrderStatus.COMPLETE.getOrderName());
        }else if(orderQueryType == OrderQueryType.WAITRECEIVE){
            deleteOrder(model);
        }

        binding.orderRecyler.getAdapter().notifyDataSetChanged();
    }

    /**
     * Removes the row locally; the empty layout shows once the last row is gone.
     */
    public void deleteOrder(OrderListDataModel model) {
        items.remove(model);
        if (items.size() == 0) {
            setEmptyLayout(true);
        }
        binding.orderRecyler.getAdapter().notifyDataSetChanged();
    }

    /**
     * The first-time flag is cleared whether or not the alert showed, so this check passes only
     * while the flag is still set.
     */
    public void showPushDialog(FragmentManager fm) {
        if (SharedSetting.isFirstQiuyuIM(mContext)) {
            if (!NotificationUtils.isNotificationEnabled(mContext)) {
                JuZanAlert alert = JuZanAlert.newInstance(2.0F);
                alert.setHintContent(mContext.getString(R.string.notice_push_hint));
                alert.setHintMessage(mContext.getString(R.string.notice_hint_message));
                alert.setButtonName(mContext.getString(R.string.off_hand));
                alert.show(fm, "pushDialog");
            }
            SharedSetting.setFirstQiuyuIM(mContext, false);
        }
    }

    /**
     * The dialog is built on the first call and then reused. The click listeners are set again on
     * every call so they use the current order and isService. The phone button dials only when
     * isService is "1"; otherwise it just closes the dialog.
     */
    public void showChooseIMDialog(String isService,OrderListDataModel data) {

        if (mCallServiceDialog == null) {

            mCallServiceDialog = new Dialog(mContext, R.style.dialog_choose_attr);

            View view = LayoutInflater.from(mContext).inflate(R.layout.item_goodsdetail_services, null);

            mCallServiceDialog.setContentView(view);

            mCallServiceDialog.setCanceledOnTouchOutside(true);

            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

            // The content spans the full screen width and sits at the bottom of the window.
            layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;

            view.setLayoutParams(layoutParams);

            Window window = mCallServiceDialog.getWindow();

            window.setGravity(Gravity.BOTTOM);

            window.setWindowAnimations(R.style.anim_pop_bottombar);

        }

        TextView phoneBtn = (TextView) mCallServiceDialog.findViewById(R.id.call_phone_tv);

        TextView qiyuBtn = (TextView) mCallServiceDialog.findViewById(R.id.call_service_tv);

        phoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallServiceDialog.dismiss();
                if("1".equals(isService))
                {
                    callPhone(data.getAfterSalePhone());
                }
            }
        });

        qiyuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallServiceDialog.dismiss();
                toChatActivity(data);
            }
        });

        mCallServiceDialog.show();
    }

    /**
     * Passes the order's support group and staff IDs and the cached VIP level, with the order
     * number and a card built from the order, to MainApp.consultService.
     */
    public void toChatActivity(OrderListDataModel data) {

        ConsultSourceBean serviceBean = new ConsultSourceBean();
        serviceBean.setGroupId(data.getRGroupId());
        serviceBean.setStaffId(data.getRStaffId());
        serviceBean.setVipLevel(UserInfoCache.getInstance().getVipLevel(mContext));
        String orderDetail = mContext.getString(R.string.order_detail);

        MainApp.consultService(mContext,data.getOrderNo(),orderDetail,getProductDetail(data), serviceBean);

    }

    private ProductDetail getProductDetail(OrderListDataModel data) {
        ProductDetail.Builder builder = new ProductDetail.Builder();
        ProductDetail detail = builder.create();
        builder.setTitle(data.getOrderNo());
        StringBuffer sb = new StringBuffer();
        sb.append(" 下单时间：");
        sb.append(Util.getFullDataTime(data.getOrderTime()));
        builder.setDesc(sb.toString());
        builder.setPicture(data.getGoods().get(0).getImgUrl());
        builder.setNote(data.getOrderAmount());
        builder.setShow(1);
        builder.setAlwaysSend(true);
        return detail;
    }

    /**
     * With no stored user phone, the number is dialled directly. Otherwise, an extension number
     * first triggers a bind request with its extension code, and the number is then dialled.
     */
    private void callPhone(String phone) {
        String userPhone = SharedSetting.getUserPhone(mContext, "");
        if (Util.isEmpty(userPhone)) {
            Util.callPhone(mContext, phone);
        } else {
            if (PhoneBindUtils.isExtPhone(phone)) {
                String extCode = PhoneBindUtils.getExtPhoneCode(phone);
                PhoneBindUtils.requestBindPhone(mContext, userPhone, extCode, phone);
            }
            Util.callPhone(mContext, phone);
        }
    }
}
