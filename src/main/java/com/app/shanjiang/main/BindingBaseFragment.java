/*
 * Fragment counterpart of the binding base: onAttach keeps the context, and onCreateView inflates
 * the layout without attaching it. onCreateView then binds the view model and this fragment as
 * listener, flushes the bindings, runs initView and returns the binding's root. No title bar
 * variable is bound here, unlike the activity base.
 */
package com.app.shanjiang.main;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.shanjiang.BR;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.viewmodel.BaseViewModel;
import com.galnovel.statistics.fragment.AnalysisFragment;

/**
 * 数据绑定 Fragment 的基类：绑定 viewModel 和 listener（本 Fragment），绑定执行完后才调用 initView。
 */
public abstract class BindingBaseFragment<B extends ViewDataBinding> extends AnalysisFragment implements ViewOnClickListener {

    protected Context mContext;
    private B binding;

    public abstract int getLayoutId();

    public abstract BaseViewModel getViewModel();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set in onAttach, so it is available in initView and later but null before the fragment
        // is attached.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        binding.setVariable(BR.viewModel, getViewModel());
        binding.setVariable(BR.listener, this);
        binding.executePendingBindings();
        initView(savedInstanceState);
        return binding.getRoot();
    }

    protected void initView(Bundle savedInstanceState) {
    }

    public B getBinding() {
        return binding;
    }

    @Override
    public void onClick(View v) {
    }
}
