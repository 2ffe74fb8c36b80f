/*
 * Holds the personal-center reply: CenterResponce extends BaseResponce and adds one data field of
 * the nested CenterData type. CenterData carries the head icon, an entry URL, several counts, the
 * member type and a list of UserLogisticsBean entries. Every member is a plain getter or setter
 * with no checks or conversion, so each value stays exactly as it was set.
 */
package com.app.shanjiang.model;

import com.app.shanjiang.user.model.UserLogisticsBean;

import java.util.List;

/**
 * 个人中心：头像、活动入口、各项计数、会员类型、最近的物流
 */
public class CenterResponce extends BaseResponce {

    /**
     * Stays null until setData is called, so readers of getData must handle null before reaching
     * any CenterData field.
     */
    private CenterData data;

    public CenterData getData() {
        return data;
    }

    public void setData(CenterData data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without a CenterResponce instance and then
     * attached through setData.
     */
    public static class CenterData {
        private String headIcon;
        private String entryUrl;
        /**
         * nopayCount and waitSendCount are Strings while waitgoodsCount, reGoodsCount, likeCount,
         * brandCount and historyCount are ints, so code that shows, compares or adds these counts
         * must treat the two groups differently, for example by parsing the two strings before any
         * arithmetic.
         */
        private String nopayCount;
        private String waitSendCount;
        private int waitgoodsCount;
        private int reGoodsCount;
        private int likeCount;
        private int brandCount;
        private int historyCount;
        private int memberType;
        /**
         * setLogistics stores the given list and getLogistics returns that same reference, so a
         * change made through either side shows in the other.
         */
        private List<UserLogisticsBean> logistics;

        public String getHeadIcon() {
            return headIcon;
        }

        public void setHeadIcon(String headIcon) {
            this.headIcon = headIcon;
        }

        public String getEntryUrl() {
            return entryUrl;
        }

        public void setEntryUrl(String entryUrl) {
            this.entryUrl = entryUrl;
        }

        public String getNopayCount() {
            return nopayCount;
        }

        public void setNopayCount(String nopayCount) {
            this.nopayCount = nopayCount;
        }

        public String getWaitSendCount() {
            return waitSendCount;
        }

        public void setWaitSendCount(String waitSendCount) {
            this.waitSendCount = waitSendCount;
        }

        public int getWaitgoodsCount() {
            return waitgoodsCount;
        }

        public void setWaitgoodsCount(int waitgoodsCount) {
            this.waitgoodsCount = waitgoodsCount;
        }

        public int getReGoodsCount() {
            return reGoodsCount;
        }

        public void setReGoodsCount(int reGoodsCount) {
            this.reGoodsCount = reGoodsCount;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getBrandCount() {
            return brandCount;
        }

        public void setBrandCount(int brandCount) {
            this.brandCount = brandCount;
        }

        public int getHistoryCount() {
            return historyCount;
        }

        public void setHistoryCount(int historyCount) {
            this.historyCount = historyCount;
        }

        /**
         * 会员类型，取值见 MemberTypeEnum
         */
        public int getMemberType() {
            return memberType;
        }

        public void setMemberType(int memberType) {
            this.memberType = memberType;
        }

        public List<UserLogisticsBean> getLogistics() {
            return logistics;
        }

        public void setLogistics(List<UserLogisticsBean> logistics) {
            this.logistics = logistics;
        }
    }
}
