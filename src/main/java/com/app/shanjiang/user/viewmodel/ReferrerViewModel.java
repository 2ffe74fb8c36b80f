/*
 * Checks the referrer phone number typed into the bound layout and asks the server to bind it. A
 * malformed number stops at a toast, and no request is sent. Every non-null reply has its server
 * message toasted. A successful reply sets RESULT_OK on the hosting activity and closes it, so the
 * caller learns of the bind through its activity result.
 */
package com.app.shanjiang.user.viewmodel;

import android.app.Activity;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityReferrerBinding;
import com.app.shanjiang.model.BaseResponce;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.util.StringUtils;
import com.app.shanjiang.util.ToastUtils;
import com.app.shanjiang.viewmodel.BaseViewModel;

import org.apache.http.Header;

/**
 * 绑定推荐人：输入推荐人手机号，确认后提交，成功时页面以 RESULT_OK 关闭
 */
public class ReferrerViewModel extends BaseViewModel {

    private final ActivityReferrerBinding binding;

    public ReferrerViewModel(ActivityReferrerBinding binding) {
        this.binding = binding;
    }

    public void checkReferrerPhone() {
        // The root context is cast to Activity because setResult and finish are needed later, so
        // the binding must be inflated directly in an Activity.
        final Activity activity = (Activity) binding.getRoot().getContext();
        // The text is trimmed so that spaces around the number do not fail the phone check or end
        // up in the query string.
        String phone = binding.referrerPhoneEt.getText().toString().trim();
        if (!StringUtils.isPhoneNum(phone)) {
            ToastUtils.showToast(activity.getString(R.string.referrer_phone_error));
            return;
        }
        JsonRequest.get(activity, JsonRequest.HOST + "m=Users&a=bindReferrer&mobile=" + phone,
                new FastJsonHttpResponseHandler<BaseResponce>(activity, BaseResponce.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, BaseResponce responce) {
                        if (responce == null) {
                            return;
                        }
                        ToastUtils.showToast(responce.getMessage());
                        // On failure the page stays open, so the user can correct the number after
                        // reading the toasted message.
                        if (responce.success()) {
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        }
                    }
                });
    }
}
