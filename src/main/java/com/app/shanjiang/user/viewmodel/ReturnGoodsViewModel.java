/*
 * Supplies the return-goods settings to the shared trade message list. These are the row layout,
 * the RETURN tab sent with read events, the "ReturnMessage" action, the response class, and the
 * loading and empty views taken from the fragment binding.
 */
package com.app.shanjiang.user.viewmodel;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.FragmentReturnGoodsBinding;
import com.app.shanjiang.user.model.ReturnOrderMessageBean;
import com.app.shanjiang.user.model.ReturnOrderMessageListBean;

/**
 * 退货消息
 */
public class ReturnGoodsViewModel extends TradeMessageListViewModel<ReturnOrderMessageBean, ReturnOrderMessageListBean> {

    public ReturnGoodsViewModel(FragmentReturnGoodsBinding binding) {
        super(R.layout.item_return_goods_message, binding.getRoot().getContext(), TradeMessageViewModel.TradeTypeTab.RETURN,
                "ReturnMessage", ReturnOrderMessageListBean.class, binding.loading, binding.emptyLayout.emptyView);
    }
}
