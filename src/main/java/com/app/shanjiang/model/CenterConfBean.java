/*
 * Personal-center config reply carrying a list of link entries in addition to result and message.
 */
package com.app.shanjiang.model;

import java.util.List;

/**
 * 个人中心的入口配置
 */
public class CenterConfBean extends BaseResponce {

    private List<PersonalLinkBean> links;

    public List<PersonalLinkBean> getLinks() {
        return links;
    }

    public void setLinks(List<PersonalLinkBean> links) {
        this.links = links;
    }
}
