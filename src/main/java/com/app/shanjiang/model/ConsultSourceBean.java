/*
 * Carries the source of a customer-service consultation as four plain fields (shopId, groupId,
 * staffId, vipLevel), each read and written through a getter and setter with no validation.
 */
package com.app.shanjiang.model;

/**
 * 咨询客服时带上的来源：店铺、客服组、客服、会员等级
 */
public class ConsultSourceBean {

    private String shopId;
    /**
     * groupId and staffId are primitive longs, so each reads 0 until its setter runs.
     */
    private long groupId;
    private long staffId;
    private int vipLevel;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getStaffId() {
        return staffId;
    }

    public void setStaffId(long staffId) {
        this.staffId = staffId;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}
