/*
 * Edits or adds one user address. onCreate binds a UserAddressDetailViewModel built from the
 * launching intent and turns the title's action text into a save button. Clicks on the region,
 * delivery-time and save views go to the view model. When the save callback fires, the intent it
 * supplies is returned as RESULT_OK and the screen closes.
 */
package com.app.shanjiang.user.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.galnovel.statistics.http.RequestParams;
import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityUserAddressDetailBinding;
import com.app.shanjiang.listener.TitleBarListener;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.main.SwipeBackBaseActivity;
import com.app.shanjiang.user.viewmodel.UserAddressDetailViewModel;

/**
 * @Description: 用户地址详细
 */

public class UserAddressDetailActivity extends SwipeBackBaseActivity implements TitleBarListener, ViewOnClickListener {

    private ActivityUserAddressDetailBinding binding;

    /**
     * Starts without extras, so "add_address" defaults to false and getTitleName falls back to
     * user_address_title.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, UserAddressDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_address_detail);
        binding.setViewModel(new UserAddressDetailViewModel(binding, getIntent()));
        binding.executePendingBindings();
        binding.setTitleBar(this);
        binding.setListener(this);
        // Shows the title's action text as the save button; its clicks arrive at onClick as
        // R.id.text_action.
        binding.titleLayout.textAction.setVisibility(View.VISIBLE);
        binding.titleLayout.textAction.setTextSize(14);
        binding.titleLayout.textAction.setText(getResources().getString(R.string.imgs_save));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.region_choose_tv:
                binding.getViewModel().openChooseAreaDialog();
                break;
            case R.id.delivery_time_view_tv:
                binding.getViewModel().showBestTimeDialog();
                break;
            case R.id.text_action:
                // Closing is left to the callback, so the screen stays open until the view model
                // calls back with the result intent.
                binding.getViewModel().saveAddressDetail(new UserAddressDetailViewModel.SaveAddressDetailCallback() {
                    @Override
                    public void callback(Intent intent) {
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
                break;
        }
    }

    @Override
    public String getTitleName() {
        boolean add = getIntent().getBooleanExtra("add_address", false);
        return add ? getResources().getString(R.string.add_user_address_title) :
                getResources().getString(R.string.user_address_title);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the view model's progress dialog whenever the activity is paused, so it is not
        // left up over a paused screen.
        binding.getViewModel().progressDialogDismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the view model release what it holds; it is reached through the binding, which
        // onCreate set.
        binding.getViewModel().onDestroy();
    }

    @Override
    public String getCurrentPageCode() {
        RequestParams params = new RequestParams();
        params.put("page", "06100000000");
        String result = params.formJsonString();
        params.clear();
        return result;
    }
}
