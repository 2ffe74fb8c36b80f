/*
 * Hosts the logistics-message tab of the trade message page, giving its layout and a
 * LogisticsViewModel built from this fragment's binding.
 */
package com.app.shanjiang.user.fragment;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.FragmentLogisticsBinding;
import com.app.shanjiang.main.BindingBaseFragment;
import com.app.shanjiang.user.viewmodel.LogisticsViewModel;
import com.app.shanjiang.viewmodel.BaseViewModel;

/**
 * 交易消息页的物流消息标签
 */
public class LogisticsFragment extends BindingBaseFragment<FragmentLogisticsBinding> {

    private LogisticsViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_logistics;
    }

    @Override
    public BaseViewModel getViewModel() {
        // Built once and reused, so every call gets the same view model.
        if (viewModel == null) {
            viewModel = new LogisticsViewModel(getBinding());
        }
        return viewModel;
    }
}
