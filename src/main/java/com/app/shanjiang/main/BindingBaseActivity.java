/*
 * Base for data-binding screens: onCreate inflates the layout from getLayoutId and binds the
 * subclass's view model. It binds this activity as both click listener and title bar, flushes the
 * bindings, and only then calls initView. getBinding is null until onCreate has run.
 */
package com.app.shanjiang.main;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;
import com.app.shanjiang.listener.TitleBarListener;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.viewmodel.BaseViewModel;
import com.galnovel.statistics.activity.AnalysisActivity;

/**
 * 数据绑定页面的基类：布局由 getLayoutId 给出，绑定 viewModel、listener（本页面）和 titleBar（本页面），
 * 绑定执行完后才调用 initView，此时列表的适配器已经建好。
 */
public abstract class BindingBaseActivity<B extends ViewDataBinding> extends AnalysisActivity
        implements TitleBarListener, ViewOnClickListener {

    private B binding;

    protected abstract int getLayoutId();

    protected abstract BaseViewModel getViewModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView both inflates and installs the layout, so getLayoutId must name a layout
        // built for data binding.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // 布局没有的变量 setVariable 返回 false，不影响其它变量
        binding.setVariable(BR.viewModel, getViewModel());
        binding.setVariable(BR.listener, this);
        binding.setVariable(BR.titleBar, this);
        // Flushing here makes the views show bound values before initView reads or changes them.
        binding.executePendingBindings();
        initView(savedInstanceState);
    }

    protected void initView(Bundle savedInstanceState) {
    }

    public B getBinding() {
        return binding;
    }

    @Override
    public String getTitleName() {
        return "";
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; subclasses override onClick to handle their other ids.
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }
}
