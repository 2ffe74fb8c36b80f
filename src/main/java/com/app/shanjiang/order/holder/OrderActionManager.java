/*
 * Runs the order-list actions for one fragment. Server actions go through actionOrder (after a
 * confirm dialog) or proxyPayState into request, which calls callback.refreshData only when the
 * reply reports success. Payment, sharing, buy-again and show-order start other screens or
 * services from the fragment. actionOrder reads the shared dialogMessage, so setDialogMessage must
 * be called first. The fragment must be attached, because getActivity supplies the Context for
 * dialogs, requests and intents.
 */
package com.app.shanjiang.order.holder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.data.OrderItem;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.OrderNewActivity;
import com.app.shanjiang.main.ReleaseSingleActivity;
import com.app.shanjiang.model.BaseResponce;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.order.model.OrderGoodsModel;
import com.app.shanjiang.order.model.OrderListDataModel;
import com.app.shanjiang.pay.PayService;
import com.app.shanjiang.ui.CustomDialog;
import com.app.shanjiang.util.ToastUtils;

import org.apache.http.Header;

/**
 * 订单列表上的操作：取消、删除、确认收货（先确认）、再次购买、支付、代付、晒单。
 * 服务器确认后由 OrderActionCallback.refreshData 更新列表。
 */
public class OrderActionManager {

    private final Fragment fragment;
    private final OrderActionCallback callback;
    /**
     * Null until first set, and not cleared after use, so a later actionOrder without a new
     * setDialogMessage shows the old text again.
     */
    private String dialogMessage;

    public OrderActionManager(Fragment fragment, OrderActionCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    /**
     * 下一次 actionOrder 确认框里的文字
     */
    public void setDialogMessage(String dialogMessage) {
        this.dialogMessage = dialogMessage;
    }

    /**
     * 取消、删除或确认收货：确认框点确定后请求服务器
     */
    public void actionOrder(final OrderButton orderButton, final OrderListDataModel order) {
        // A new dialog is built on each call; the request is sent only from the sure button, and
        // the cancel button just closes the dialog.
        final Dialog dialog = new CustomDialog(fragment.getActivity(), R.style.dialog);
        dialog.setContentView(R.layout.custom_dialog);
        ((TextView) dialog.findViewById(R.id.txt_content)).setText(dialogMessage);
        dialog.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // CANCEL maps to "cancel" and DELETE to "delete"; every other button,
                // CONFIRMATION_RECEIPT included, sends "confirm".
                String action = orderButton == OrderButton.CANCEL ? "cancel"
                        : orderButton == OrderButton.DELETE ? "delete" : "confirm";
                request(action, orderButton, order);
            }
        });
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 查询代付结果：好友已付款时回调 orderButton，否则提示服务器的消息
     */
    public void proxyPayState(OrderListDataModel order, OrderButton orderButton) {
        request("proxyPayState", orderButton, order);
    }

    private void request(String action, final OrderButton orderButton, final OrderListDataModel order) {
        Context context = fragment.getActivity();
        // For example, action "cancel" and order number 123 give HTTPS +
        // "m=Safe&a=cancel&order_no=123".
        String url = APIManager.HTTPS + "m=Safe&a=" + action + "&order_no=" + order.getOrderNo();
        JsonRequest.get(context, url, new FastJsonHttpResponseHandler<BaseResponce>(context, BaseResponce.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, BaseResponce response) {
                // On success the same button and order go back through the callback; a failed
                // reply shows its message as a toast, and a null reply does nothing.
                if (response != null && response.success()) {
                    callback.refreshData(orderButton, order);
                } else if (response != null) {
                    ToastUtils.showToast(response.getMessage());
                }
            }
        });
    }

    public void goPayment(OrderListDataModel order) {
        // Only shows a paid or unfinished toast; refreshData is not called, so the row is not
        // updated from here.
        PayService.pay(fragment.getActivity(), order.getOrderNo(), order.getOrderAmount(), order.getPaymentId(), new PayService.PayCallback() {
            @Override
            public void onPayResult(boolean paid) {
                ToastUtils.showToast(fragment.getString(paid ? R.string.pay_success : R.string.pay_unfinished));
            }
        });
    }

    /**
     * 把代付链接分享给好友
     */
    public void shareProxyPay(OrderListDataModel order) {
        // Sends the order's proxy-pay URL as plain text through a system chooser titled with
        // share_proxy_pay.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, order.getProxyPayUrl());
        fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.share_proxy_pay)));
    }

    /**
     * 有库存的商品按原规格、件数放回购物车（已在购物车中的加上件数），然后打开购物车
     */
    public void buyAgain(OrderListDataModel order) {
        MainApp app = MainApp.getAppInstance();
        for (OrderGoodsModel goods : order.getGoods()) {
            // Goods with stocknum 0 or less are skipped, and the cart still opens even if every
            // item was skipped. specId and num are parsed from strings, so a non-numeric value
            // throws NumberFormatException and ends the loop.
            if (goods.getStocknum() > 0) {
                int specId = Integer.parseInt(goods.getSpecId());
                int num = Integer.parseInt(goods.getNum());
                OrderItem inCart = app.getOrderItemByIdAndSpId(goods.getGoodsId(), specId);
                // An item matching on goods id and spec id merges counts (for example, 2 already
                // in the cart plus 3 from the order leaves 5) and is saved through
                // updateCartGsItem; otherwise a new item is built and added with addOrderList.
                if (inCart != null) {
                    inCart.num += num;
                    app.updateCartGsItem(inCart);
                } else {
                    OrderItem item = new OrderItem();
                    item.gsId = goods.getGoodsId();
                    item.specId = specId;
                    item.num = num;
                    item.gsImgSmallUrl = goods.getImgUrl();
                    item.gsDesc = goods.getGoodsName();
                    app.addOrderList(item, true);
                }
            }
        }
        Intent intent = new Intent(fragment.getActivity(), OrderNewActivity.class);
        intent.putExtra("fromPage", "再次购买");
        fragment.startActivity(intent);
    }

    /**
     * 晒单：打开发布晒单页，结果回到 fragment 的 onActivityResult(requestCode)
     */
    public void orderBask(OrderGoodsModel goods, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), ReleaseSingleActivity.class);
        // spec_id is passed as the raw string here, whereas buyAgain parses it to an int.
        intent.putExtra("order_no", goods.getOrderNo());
        intent.putExtra("goods_id", goods.getGoodsId());
        intent.putExtra("spec_id", goods.getSpecId());
        fragment.startActivityForResult(intent, requestCode);
    }
}
