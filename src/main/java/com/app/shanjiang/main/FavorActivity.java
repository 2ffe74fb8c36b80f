/*
 * Favorites screen: onCreate binds the layout with this activity as title bar. It then hands the
 * binding, the fragment manager and the favor_type extra to FavorViewModel, which drives the tabs.
 * Clicks either finish the screen or call the view model's delete action.
 */
package com.app.shanjiang.main;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityFavorBinding;
import com.app.shanjiang.goods.viewmodel.FavorViewModel;
import com.app.shanjiang.listener.TitleBarListener;

/**
 * 我的收藏：extra favor_type（FavorViewModel.FavorTypeEnume）选中打开的标签页
 */
public class FavorActivity extends SwipeBackBaseActivity implements TitleBarListener {

    private ActivityFavorBinding binding;
    private FavorViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_favor);
        binding.setTitleBar(this);
        binding.executePendingBindings();
        // Built after executePendingBindings so the view model works on an already bound layout; a
        // missing favor_type extra is passed on as null.
        viewModel = new FavorViewModel(binding, getSupportFragmentManager(),
                (FavorViewModel.FavorTypeEnume) getIntent().getSerializableExtra("favor_type"));
    }

    public ActivityFavorBinding getBinding() {
        return binding;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_action:
                viewModel.deleteAction();
                break;
        }
    }

    @Override
    public String getTitleName() {
        return getString(R.string.favor_title);
    }
}
