/*
 * Message center screen that keeps a single MessageCenterViewModel, adds a session list fragment
 * to the content area, and listens on the event bus for trade-message reads to update unread
 * counts. Registration happens in initView and is undone in onDestroy.
 */
package com.app.shanjiang.user.activity;

import android.os.Bundle;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityMessageCenterBinding;
import com.app.shanjiang.event.Event;
import com.app.shanjiang.event.EventBusUtils;
import com.app.shanjiang.main.BindingBaseActivity;
import com.app.shanjiang.user.fragment.SessionListFragment;
import com.app.shanjiang.user.viewmodel.MessageCenterViewModel;
import com.app.shanjiang.user.viewmodel.TradeMessageViewModel;
import com.app.shanjiang.viewmodel.BaseViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息中心：上方是消息类型及未读数，下方是客服会话列表
 */
public class MessageCenterActivity extends BindingBaseActivity<ActivityMessageCenterBinding> {

    private MessageCenterViewModel viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected BaseViewModel getViewModel() {
        // Created lazily and cached, so repeated calls return the same instance that the event
        // handler later updates.
        if (viewModel == null) {
            viewModel = new MessageCenterViewModel(this);
        }
        return viewModel;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 布局没有把 titleBar 传给标题栏
        getBinding().titleBarLayoutIc.setTitleBar(this);
        // Added only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, new SessionListFragment()).commit();
        }
        EventBusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * 交易消息已读：对应类型的未读数减一
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void readMessageUpdateNumber(Event event) {
        // Other event codes are ignored; for this code the data must be a TradeTypeTab, or the
        // cast fails.
        if (65539 == event.getEventCode()) {
            viewModel.readMessage((TradeMessageViewModel.TradeTypeTab) event.getData());
        }
    }

    @Override
    public String getTitleName() {
        return getString(R.string.message_center);
    }
}
