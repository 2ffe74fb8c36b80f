/*
 * Picks one of three cart lists from the app singleton, based on the "bargain" and "collocation"
 * boolean extras. "bargain" is checked first, so it wins when both extras are set, and the general
 * order list is used when neither is. Each item becomes a padded text row. The piece count, summed
 * from item quantities, sets the total label and decides whether the pay button is enabled. Paying
 * is handed to PayService, and only the outcome is shown as a toast.
 */
package com.app.shanjiang.main;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.shanjiang.R;
import com.app.shanjiang.data.OrderItem;
import com.app.shanjiang.pay.PayService;
import com.app.shanjiang.tool.Util;
import com.galnovel.statistics.activity.AnalysisActivity;

import java.util.List;

/**
 * 购物车与下单（最简形式）：列出 MainApp 的购物车（bargain 时为砍价购的商品，collocation 时为搭配购的两件）和件数，
 * 结算交给支付
 */
public class OrderNewActivity extends AnalysisActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_new);
        MainApp app = MainApp.getAppInstance();
        final List<OrderItem> goods = getIntent().getBooleanExtra("bargain", false) ? app.getBargainGoodsCartList()
                : getIntent().getBooleanExtra("collocation", false) ? app.getCollocationGoodsCartList() : app.getOrderList();
        LinearLayout goodsLayout = (LinearLayout) findViewById(R.id.order_goods_layout);
        int count = 0;
        for (OrderItem item : goods) {
            TextView row = new TextView(this);
            int padding = Util.dip2px(this, 12);
            row.setPadding(padding, padding, padding, 0);
            // Falls back to gsId when gsDesc is null; for example gsDesc "Tee" with num 2 shows
            // "Tee  ×2".
            row.setText((item.gsDesc == null ? item.gsId : item.gsDesc) + "  ×" + item.num);
            goodsLayout.addView(row);
            // Sums quantities rather than rows: two items with num 2 and 3 give a total of 5.
            count += item.num;
        }
        ((TextView) findViewById(R.id.order_total)).setText(getString(R.string.order_total, count));
        // An empty list leaves count at 0, so the pay button starts disabled.
        findViewById(R.id.order_pay).setEnabled(count > 0);
        findViewById(R.id.order_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayService.pay(OrderNewActivity.this, null, null, null, new PayService.PayCallback() {
                    @Override
                    public void onPayResult(boolean paid) {
                        // A false result shows the "unfinished" message, not a separate failure
                        // message.
                        Toast.makeText(OrderNewActivity.this, paid ? R.string.pay_success : R.string.pay_unfinished, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
