/*
 * Screen for binding a referrer: ReferrerViewModel and the layout handle the input, and the
 * confirm button asks the view model to check the entered phone.
 */
package com.app.shanjiang.user.activity;

import android.content.Intent;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityReferrerBinding;
import com.app.shanjiang.main.BindingBaseActivity;
import com.app.shanjiang.main.MeFragment;
import com.app.shanjiang.user.viewmodel.ReferrerViewModel;
import com.app.shanjiang.viewmodel.BaseViewModel;

/**
 * @Description: 介绍人Activity
 */

public class ReferrerActivity extends BindingBaseActivity<ActivityReferrerBinding> {
    /**
     * Launches through the fragment, so the fragment's onActivityResult receives the result under
     * requestCode, not the host activity's.
     */
    public  static void startForResult(MeFragment meFragment, int requestCode) {
        Intent intent = new Intent(meFragment.getContext(),ReferrerActivity.class);
        meFragment.startActivityForResult(intent,requestCode);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_referrer;
    }

    @Override
    protected BaseViewModel getViewModel() {
        return new ReferrerViewModel(getBinding());
    }

    @Override
    public void onClick(View v) {
        // The base class handles its shared clicks first; only the confirm button is handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.confir_add_tv://确认绑定介绍人
                getBinding().getViewModel().checkReferrerPhone();
                break;
            default:
                break;
        }
    }

    @Override
    public String getTitleName() {
        return getString(R.string.sdjj_referrer);
    }
}
