/*
 * Login tab: the login button validates the phone and password and posts them to the Users login
 * endpoint. The QQ, Weibo and WeChat buttons instead pass the matching ShareSDK platform to the
 * host activity's authorize. The password path ends in loginResponse, which is static and
 * package-visible so it needs no state from this fragment.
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

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * 登录标签：手机号 + 密码登录，或 QQ、微博、微信登录
 */
public class LoginFragment extends Fragment implements View.OnClickListener {

    private EditText phoneEt;
    private EditText passwordEt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        phoneEt = (EditText) view.findViewById(R.id.login_phone_et);
        passwordEt = (EditText) view.findViewById(R.id.login_password_et);
        view.findViewById(R.id.login_btn).setOnClickListener(this);
        view.findViewById(R.id.login_qq_btn).setOnClickListener(this);
        view.findViewById(R.id.login_weibo_btn).setOnClickListener(this);
        view.findViewById(R.id.login_wechat_btn).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Assumes the fragment is hosted by LoginActivity; any other host fails this cast.
        LoginActivity activity = (LoginActivity) getActivity();
        switch (v.getId()) {
            case R.id.login_btn:
                login(activity);
                break;
            case R.id.login_qq_btn:
                activity.authorize(ShareSDK.getPlatform("QQ"));
                break;
            case R.id.login_weibo_btn:
                activity.authorize(ShareSDK.getPlatform("SinaWeibo"));
                break;
            case R.id.login_wechat_btn:
                activity.authorize(ShareSDK.getPlatform(Wechat.NAME));
                break;
            default:
                break;
        }
    }

    private void login(final LoginActivity activity) {
        // Only the phone is trimmed; the password is sent exactly as typed, spaces included.
        final String phone = phoneEt.getText().toString().trim();
        String password = passwordEt.getText().toString();
        // Validation stops at the first failure and shows one toast, so a bad phone number is
        // reported before an empty password.
        if (!StringUtils.isPhoneNum(phone)) {
            ToastUtils.showToast(getString(R.string.phone_error));
            return;
        }
        if (StringUtils.isEmpty(password)) {
            ToastUtils.showToast(getString(R.string.hint_password));
            return;
        }
        RequestParams params = new RequestParams();
        params.put("user_name", phone);
        params.put("password", password);
        // The success callback captures the trimmed phone, so the login is recorded with the value
        // that was validated even if the field changes during the request.
        JsonRequest.post(activity, JsonRequest.HOST + "m=Users&a=login", params,
                new FastJsonHttpResponseHandler<OtherLoginResponce>(activity, OtherLoginResponce.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, OtherLoginResponce responce) {
                        loginResponse(activity, phone, responce);
                    }
                });
    }

    /**
     * 登录或注册的应答：成功即登录，失败提示服务器的说明
     */
    static void loginResponse(LoginActivity activity, String phone, OtherLoginResponce responce) {
        // A null reply is ignored without any toast.
        if (responce == null) {
            return;
        }
        // On success the typed phone goes to loginSuccData together with the user id and data from
        // the reply; on failure the server's message is shown as it is.
        if (responce.success()) {
            activity.loginSuccData(responce.getData().getUserId(), phone, false, responce.getData());
        } else {
            ToastUtils.showToast(responce.getMessage());
        }
    }
}
