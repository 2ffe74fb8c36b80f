/*
 * One message-center entry as parsed from the server. Only the unread number is observable, so
 * setNumber refreshes a bound badge while type, icon and name stay as parsed.
 */
package com.app.shanjiang.user.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.app.shanjiang.BR;

/**
 * 消息中心的一种消息：类型（交易消息页的标签名 LOGISTICS、RETURN、COMPENSATE）、图标、名称和未读数
 */
public class MessageTypeResponce extends BaseObservable {

    private String type;
    private String icon;
    private String name;
    private int number;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Bindable
    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
        // Without this call bound views keep the old count, and MessageCenterViewModel.readMessage
        // relies on it when it lowers the number.
        notifyPropertyChanged(BR.number);
    }
}
