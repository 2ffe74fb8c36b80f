/*
 * Adds to BaseResponce's fields a LoginResponce held in data, which stays null until setData is
 * called.
 */
package com.app.shanjiang.model;

/**
 * 登录应答（账号登录、注册、第三方登录、绑定手机）：data 为登录用户
 */
public class OtherLoginResponce extends BaseResponce {

    private LoginResponce data;

    public LoginResponce getData() {
        return data;
    }

    public void setData(LoginResponce data) {
        this.data = data;
    }
}
