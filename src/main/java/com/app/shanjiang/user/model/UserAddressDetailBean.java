/*
 * Address record used by both the address responses and the edit page. Fields the user types are
 * bindable and notify when set, which keeps two-way binding in step. Province, city, district and
 * addressId are plain, so changing them refreshes no view. Serializable lets a whole address
 * travel in an Intent extra or a Bundle.
 */
package com.app.shanjiang.user.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.app.shanjiang.BR;

import java.io.Serializable;

/**
 * 收货地址：与地址编辑页的输入框双向绑定；addressId 为空是新地址
 */
public class UserAddressDetailBean extends BaseObservable implements Serializable {

    private String addressId;
    private String consignee;
    private String mobile;
    private String province;
    private String city;
    private String district;
    private String fullAreaName;
    private String address;
    private String bestTime;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    @Bindable
    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
        // Notifying with the matching BR id is what pushes a model change back into the bound
        // input; a setter without it would leave the field showing the old text.
        notifyPropertyChanged(BR.consignee);
    }

    @Bindable
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
        notifyPropertyChanged(BR.mobile);
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        // Does not touch fullAreaName, so the shown area text changes only when setFullAreaName is
        // also called.
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * 省 市 区，以空格分开
     */
    @Bindable
    public String getFullAreaName() {
        return fullAreaName;
    }

    public void setFullAreaName(String fullAreaName) {
        this.fullAreaName = fullAreaName;
        notifyPropertyChanged(BR.fullAreaName);
    }

    @Bindable
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
        notifyPropertyChanged(BR.address);
    }

    @Bindable
    public String getBestTime() {
        return bestTime;
    }

    public void setBestTime(String bestTime) {
        this.bestTime = bestTime;
        notifyPropertyChanged(BR.bestTime);
    }
}
