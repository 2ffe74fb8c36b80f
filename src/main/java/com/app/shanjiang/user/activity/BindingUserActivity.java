/*
 * Screen for binding a phone number to a user from third-party login. start passes the user into
 * the intent, getViewModel reads it back into a BindingUserViewModel, and onClick sends the
 * screen's button taps to that view model's actions.
 */
package com.app.shanjiang.user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityBindingUserBinding;
import com.app.shanjiang.main.BindingBaseActivity;
import com.app.shanjiang.model.LoginResponce;
import com.app.shanjiang.user.viewmodel.BindingUserViewModel;
import com.app.shanjiang.viewmodel.BaseViewModel;

/**
 * 第三方登录的账号还没有绑定手机号时，在这里绑定
 */
public class BindingUserActivity extends BindingBaseActivity<ActivityBindingUserBinding> {

    public static void start(Context context, LoginResponce user) {
        // The "user" key must match the one read in getViewModel.
        context.startActivity(new Intent(context, BindingUserActivity.class).putExtra("user", user));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_user;
    }

    @Override
    protected BaseViewModel getViewModel() {
        // Builds a new view model on each call from the user passed through start.
        return new BindingUserViewModel(this, getBinding(), (LoginResponce) getIntent().getSerializableExtra("user"));
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, and ids not listed below fall through to default.
        super.onClick(v);
        // Relies on the binding already holding a BindingUserViewModel.
        BindingUserViewModel viewModel = getBinding().getViewModel();
        switch (v.getId()) {
            case R.id.delete_iv:
                viewModel.clearPhone();
                break;
            case R.id.get_code_tv:
                viewModel.getCode();
                break;
            case R.id.hide_iv:
                viewModel.switchPassword();
                break;
            case R.id.binding_btn:
                viewModel.bindUser();
                break;
            default:
                break;
        }
    }

    @Override
    public String getTitleName() {
        return getString(R.string.binding_user_title);
    }
}
