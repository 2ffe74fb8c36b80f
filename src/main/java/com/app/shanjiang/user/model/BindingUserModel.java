/*
 * Keeps the phone-binding form values in final ObservableField objects that the layout and
 * BindingUserViewModel share.
 */
package com.app.shanjiang.user.model;

import android.databinding.ObservableField;

/**
 * 绑定手机号表单：手机号、验证码、密码、推荐人手机号（与输入框双向绑定）
 */
public class BindingUserModel {

    /**
     * Starts as an empty string rather than null, so reading before any typing gives "" and the
     * final field keeps every binding on the same object.
     */
    private final ObservableField<String> phone = new ObservableField<>("");
    private final ObservableField<String> vCode = new ObservableField<>("");
    private final ObservableField<String> password = new ObservableField<>("");
    private final ObservableField<String> recommendPhone = new ObservableField<>("");

    public ObservableField<String> getPhone() {
        return phone;
    }

    public ObservableField<String> getVCode() {
        return vCode;
    }

    public ObservableField<String> getPassword() {
        return password;
    }

    public ObservableField<String> getRecommendPhone() {
        return recommendPhone;
    }
}
