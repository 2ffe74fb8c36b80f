/*
 * Describes one personal-center entry as five plain fields with getters and setters. It implements
 * Serializable so instances can be written with Java serialization.
 */
package com.app.shanjiang.model;

import java.io.Serializable;

/**
 * 个人中心的一个入口：名称、图标、类型 tag（见 MeFragment.LinkTag）、wap 地址、是否有角标
 */
public class PersonalLinkBean implements Serializable {

    private String name;
    private String icon;
    /**
     * tag is an unrestricted String; nothing here limits it to known values, so the code that
     * reads it must handle a tag it does not recognise.
     */
    private String tag;
    private String url;
    private boolean have;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isHave() {
        return have;
    }

    public void setHave(boolean have) {
        this.have = have;
    }
}
