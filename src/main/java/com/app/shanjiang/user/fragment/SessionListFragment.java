/*
 * Hosts the customer-service session list in the message center; unlike the trade tabs, its view
 * model is built from the inherited mContext, not the binding.
 */
package com.app.shanjiang.user.fragment;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.FragmentSessionListBinding;
import com.app.shanjiang.main.BindingBaseFragment;
import com.app.shanjiang.user.viewmodel.SessionListViewModel;
import com.app.shanjiang.viewmodel.BaseViewModel;

/**
 * 消息中心下方的客服会话列表
 */
public class SessionListFragment extends BindingBaseFragment<FragmentSessionListBinding> {

    private SessionListViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_session_list;
    }

    @Override
    public BaseViewModel getViewModel() {
        // Cached after the first creation so every caller shares one SessionListViewModel.
        if (viewModel == null) {
            viewModel = new SessionListViewModel(mContext);
        }
        return viewModel;
    }
}
