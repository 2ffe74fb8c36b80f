/*
 * Extends BaseResponce with one headIcon string, which stays null unless the response sets it.
 */
package com.app.shanjiang.user.model;

import com.app.shanjiang.model.BaseResponce;

/**
 * 上传头像的应答：新头像地址
 */
public class HeadModel extends BaseResponce {

    private String headIcon;

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }
}
