/*
 * One customer-service session row. Shop id, name and icon are plain fields, while lastMessage,
 * sessionTime and unReadCount are bindable and notify when set. A row already on screen therefore
 * updates when those setters are called, without rebinding the list.
 */
package com.app.shanjiang.user.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.app.shanjiang.BR;

/**
 * 客服会话：店铺、最后一条消息、时间和未读数
 */
public class SessionListResponce extends BaseObservable {

    private String shopId;
    private String shopName;
    private String shopIcon;
    private String lastMessage;
    private String sessionTime;
    /**
     * Starts at 0 when the response leaves it out.
     */
    private int unReadCount;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopIcon() {
        return shopIcon;
    }

    public void setShopIcon(String shopIcon) {
        this.shopIcon = shopIcon;
    }

    @Bindable
    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
        // Each setter notifies only its own BR id, so only bindings on that property are evaluated
        // again.
        notifyPropertyChanged(BR.lastMessage);
    }

    @Bindable
    public String getSessionTime() {
        return sessionTime;
    }

    public void setSessionTime(String sessionTime) {
        this.sessionTime = sessionTime;
        notifyPropertyChanged(BR.sessionTime);
    }

    @Bindable
    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        // Set values are shown as given, with no clamping or capping here.
        this.unReadCount = unReadCount;
        notifyPropertyChanged(BR.unReadCount);
    }
}
