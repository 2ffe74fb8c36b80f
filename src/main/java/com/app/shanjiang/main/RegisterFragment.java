/*
 * Collects a phone number and password, checks both locally, and posts them to the register
 * endpoint. On a parsed response it passes the phone and response to LoginFragment.loginResponse,
 * the same handling used after login. The host must be a LoginActivity, because it is cast to one
 * on every click.
 */
package com.app.shanjiang.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.app.shanjiang.R;
import com.app.shanjiang.model.OtherLoginResponce;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.util.StringUtils;
import com.app.shanjiang.util.ToastUtils;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * 注册标签：手机号 + 密码，注册成功即登录
 */
public class RegisterFragment extends Fragment implements View.OnClickListener {

    private EditText phoneEt;
    private EditText passwordEt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        phoneEt = (EditText) view.findViewById(R.id.register_phone_et);
        passwordEt = (EditText) view.findViewById(R.id.register_password_et);
        view.findViewById(R.id.register_btn).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        final LoginActivity activity = (LoginActivity) getActivity();
        // The phone is trimmed, but the password is sent exactly as typed, spaces included.
        final String phone = phoneEt.getText().toString().trim();
        String password = passwordEt.getText().toString();
        // Each failed check shows a toast and returns before any request is built.
        if (!StringUtils.isPhoneNum(phone)) {
            ToastUtils.showToast(getString(R.string.phone_error));
            return;
        }
        // Accepts 6 to 16 characters inclusive: 5 or 17 characters are rejected.
        if (password.length() < 6 || password.length() > 16) {
            ToastUtils.showToast(getString(R.string.password_error));
            return;
        }
        RequestParams params = new RequestParams();
        params.put("user_name", phone);
        params.put("password", password);
        // Only onSuccess is overridden here, so error responses are left to
        // FastJsonHttpResponseHandler.
        JsonRequest.post(activity, JsonRequest.HOST + "m=Users&a=register", params,
                new FastJsonHttpResponseHandler<OtherLoginResponce>(activity, OtherLoginResponce.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, OtherLoginResponce responce) {
                        // Uses the trimmed phone captured at click time, not the current field
                        // text.
                        LoginFragment.loginResponse(activity, phone, responce);
                    }
                });
    }
}
