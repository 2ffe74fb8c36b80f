/*
 * Shows trade messages split into TradeTypeTab tabs, with TradeMessageViewModel owning the tabs
 * and their fragments. onCreate reads the requested tab from the intent, builds the view model and
 * registers for EventBus events, and onDestroy unregisters. When the read-message event arrives,
 * the counter of the matching tab is updated in the view model on the main thread.
 */
package com.app.shanjiang.user.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.galnovel.statistics.http.RequestParams;
import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityTradeMessageBinding;
import com.app.shanjiang.event.Event;
import com.app.shanjiang.event.EventBusUtils;
import com.app.shanjiang.listener.TitleBarListener;
import com.app.shanjiang.main.SwipeBackBaseActivity;
import com.app.shanjiang.user.viewmodel.TradeMessageViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description:交易消息Activity
 */

public class TradeMessageActivity extends SwipeBackBaseActivity implements TitleBarListener {

    private TradeMessageViewModel viewModel;
    private ActivityTradeMessageBinding binding;

    /**
     * Adds no "trade_type" extra, so onCreate passes a null tab type to the view model for
     * launches made this way.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, TradeMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_trade_message);
        TradeMessageViewModel.TradeTypeTab type = (TradeMessageViewModel.TradeTypeTab) getIntent().getSerializableExtra("trade_type");
        viewModel = new TradeMessageViewModel(binding, getSupportFragmentManager(), type);
        binding.executePendingBindings();
        binding.setTitleBar(this);
        // Registration here pairs with the unregister in onDestroy, so events stop reaching this
        // activity once it is destroyed.
        EventBusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void readMessageUpdateNumber(Event event) {
        // event code for a read trade message
        if (65539 == event.getEventCode()) {
            // The data is cast to TradeTypeTab, so this event code must carry one; a null tab, or
            // a tab matching none of the branches, changes nothing.
            TradeMessageViewModel.TradeTypeTab type = (TradeMessageViewModel.TradeTypeTab) event.getData();
            if (type == TradeMessageViewModel.TradeTypeTab.LOGISTICS) {
                viewModel.updateOrderNumer(true);
            } else if (type == TradeMessageViewModel.TradeTypeTab.RETURN) {
                viewModel.updateReturnNumer(true);
            } else if (type == TradeMessageViewModel.TradeTypeTab.COMPENSATE) {
                viewModel.updateCompensateNumber(true);
            }
        }
    }

    @Override
    public String getCurrentPageCode() {
        // Serializes a single page entry to JSON, then clears the params once the string is built.
        RequestParams params = new RequestParams();
        params.put("page", "04100000000");
        String result = params.formJsonString();
        params.clear();
        return result;
    }

    @Override
    public String getTitleName() {
        return getResources().getString(R.string.transaction_info);
    }
}
