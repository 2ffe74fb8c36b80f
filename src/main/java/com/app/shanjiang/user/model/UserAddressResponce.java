/*
 * Address response that fills either the list or the saved address; whichever field the endpoint
 * does not fill stays null.
 */
package com.app.shanjiang.user.model;

import com.app.shanjiang.model.BaseResponce;

import java.util.List;

/**
 * 收货地址的应答：列表为 list，保存后的地址为 data
 */
public class UserAddressResponce extends BaseResponce {

    private List<UserAddressDetailBean> list;
    private UserAddressDetailBean data;

    public List<UserAddressDetailBean> getList() {
        return list;
    }

    public void setList(List<UserAddressDetailBean> list) {
        this.list = list;
    }

    public UserAddressDetailBean getData() {
        return data;
    }

    public void setData(UserAddressDetailBean data) {
        this.data = data;
    }
}
