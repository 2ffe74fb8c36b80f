/*
 * Hosts the compensation-message tab, giving the base fragment its layout and a
 * CompensateMessageViewModel built from this fragment's binding.
 */
package com.app.shanjiang.user.fragment;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.FragmentCompensateMessageBinding;
import com.app.shanjiang.main.BindingBaseFragment;
import com.app.shanjiang.user.viewmodel.CompensateMessageViewModel;
import com.app.shanjiang.viewmodel.BaseViewModel;

/**
 * 交易消息页的赔付消息标签
 */
public class CompensateMessageFragment extends BindingBaseFragment<FragmentCompensateMessageBinding> {

    private CompensateMessageViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_compensate_message;
    }

    @Override
    public BaseViewModel getViewModel() {
        // Built on the first call and cached, so later calls return the same instance instead of
        // building another one from the binding.
        if (viewModel == null) {
            viewModel = new CompensateMessageViewModel(getBinding());
        }
        return viewModel;
    }
}
