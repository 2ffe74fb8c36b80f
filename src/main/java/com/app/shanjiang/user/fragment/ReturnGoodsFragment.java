/*
 * Hosts the return-goods message tab, pairing its layout with a ReturnGoodsViewModel created from
 * the fragment's own binding.
 */
package com.app.shanjiang.user.fragment;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.FragmentReturnGoodsBinding;
import com.app.shanjiang.main.BindingBaseFragment;
import com.app.shanjiang.user.viewmodel.ReturnGoodsViewModel;
import com.app.shanjiang.viewmodel.BaseViewModel;

/**
 * 交易消息页的退货消息标签
 */
public class ReturnGoodsFragment extends BindingBaseFragment<FragmentReturnGoodsBinding> {

    private ReturnGoodsViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_return_goods;
    }

    @Override
    public BaseViewModel getViewModel() {
        // Created on the first request and kept, so later calls share this one instance.
        if (viewModel == null) {
            viewModel = new ReturnGoodsViewModel(getBinding());
        }
        return viewModel;
    }
}
