/*
 * Drives the screen that binds a phone number to a third-party account. Form values live in a
 * BindingUserModel that the layout binds to. getCode checks the phone and asks the server for a
 * code. bindUser checks every field locally, posts them with the third-party user id, and on
 * success hands the returned login data to UserHolder.lginUser, which saves it and closes the
 * activity.
 */
package com.app.shanjiang.user.viewmodel;

import android.app.Activity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityBindingUserBinding;
import com.app.shanjiang.model.BaseResponce;
import com.app.shanjiang.model.LoginResponce;
import com.app.shanjiang.model.OtherLoginResponce;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.user.common.UserHolder;
import com.app.shanjiang.user.model.BindingUserModel;
import com.app.shanjiang.util.StringUtils;
import com.app.shanjiang.util.ToastUtils;
import com.app.shanjiang.viewmodel.BaseViewModel;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * 第三方账号绑定手机号：取验证码，校验表单后提交，绑定成功即登录
 */
public class BindingUserViewModel extends BaseViewModel {

    private final ActivityBindingUserBinding binding;
    private final Activity activity;
    /**
     * Login data from the third-party sign-in; only its user id is used, to address the bind
     * request.
     */
    private final LoginResponce user;
    private final BindingUserModel userModel = new BindingUserModel();
    /**
     * False at start, so the password begins masked, and each switchPassword call flips it.
     */
    private boolean showPassword;

    public BindingUserViewModel(Activity activity, ActivityBindingUserBinding binding, LoginResponce user) {
        this.activity = activity;
        this.binding = binding;
        this.user = user;
    }

    public BindingUserModel getUserModel() {
        return userModel;
    }

    public void clearPhone() {
        userModel.getPhone().set("");
    }

    /**
     * 显示或隐藏密码
     */
    public void switchPassword() {
        showPassword = !showPassword;
        // HideReturnsTransformationMethod shows the text plainly, and PasswordTransformationMethod
        // masks it.
        binding.password.setTransformationMethod(showPassword ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
    }

    public void getCode() {
        String phone = userModel.getPhone().get();
        // An invalid number stops here with a toast, so no request is sent.
        if (!StringUtils.isPhoneNum(phone)) {
            ToastUtils.showToast(activity.getString(R.string.phone_error));
            return;
        }
        JsonRequest.get(activity, JsonRequest.HOST + "m=Users&a=sendCode&mobile=" + phone,
                new FastJsonHttpResponseHandler<BaseResponce>(activity, BaseResponce.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, BaseResponce responce) {
                        if (responce != null) {
                            // The server message is shown whether sending worked or not, and a
                            // null response shows nothing.
                            ToastUtils.showToast(responce.getMessage());
                        }
                    }
                });
    }

    /**
     * 提交绑定：手机号、验证码必填，密码 6-16 位，推荐人手机号选填
     */
    public void bindUser() {
        final String phone = userModel.getPhone().get();
        String recommendPhone = userModel.getRecommendPhone().get();
        String password = userModel.getPassword().get();
        // The checks run in order and keep only the first failure; for example, a bad phone
        // together with an empty code shows only the phone error.
        String error = null;
        if (!StringUtils.isPhoneNum(phone)) {
            error = activity.getString(R.string.phone_error);
        } else if (StringUtils.isEmpty(userModel.getVCode().get())) {
            error = activity.getString(R.string.code_error);
        } else if (password == null || password.length() < 6 || password.length() > 16) {
            error = activity.getString(R.string.password_error);
        } else if (!StringUtils.isEmpty(recommendPhone) && !StringUtils.isPhoneNum(recommendPhone)) {
            error = activity.getString(R.string.referrer_phone_error);
        }
        if (error != null) {
            ToastUtils.showToast(error);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("mobile", phone);
        params.put("code", userModel.getVCode().get());
        params.put("password", password);
        // Sent as it is, so an empty referrer goes out as an empty value.
        params.put("recommend_phone", recommendPhone);
        JsonRequest.post(activity, JsonRequest.HOST + "m=Users&a=bindPhone&user_id=" + user.getUserId(), params,
                new FastJsonHttpResponseHandler<OtherLoginResponce>(activity, OtherLoginResponce.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, OtherLoginResponce responce) {
                        if (responce == null) {
                            return;
                        }
                        if (responce.success()) {
                            // Tab 1 is the login tab, and the phone, not the third-party name, is
                            // passed as the account name.
                            UserHolder.lginUser(activity, 1, phone, responce.getData());
                        } else {
                            // On failure the user stays on the form and sees the server's message.
                            ToastUtils.showToast(responce.getMessage());
                        }
                    }
                });
    }
}
