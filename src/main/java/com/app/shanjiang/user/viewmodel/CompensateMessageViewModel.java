/*
 * Sets up the shared trade-message list for compensation: row layout, the COMPENSATE tab, the
 * "CompensateMessage" key, the response class, and the loading and empty views.
 */
package com.app.shanjiang.user.viewmodel;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.FragmentCompensateMessageBinding;
import com.app.shanjiang.user.model.CompensateMessageBean;
import com.app.shanjiang.user.model.CompensateMessageListBean;

/**
 * 赔付消息
 */
public class CompensateMessageViewModel extends TradeMessageListViewModel<CompensateMessageBean, CompensateMessageListBean> {

    public CompensateMessageViewModel(FragmentCompensateMessageBinding binding) {
        // The context comes from the binding root, so the binding must already be inflated.
        super(R.layout.item_compensate_message, binding.getRoot().getContext(), TradeMessageViewModel.TradeTypeTab.COMPENSATE,
                "CompensateMessage", CompensateMessageListBean.class, binding.loading, binding.emptyLayout.emptyView);
    }
}
