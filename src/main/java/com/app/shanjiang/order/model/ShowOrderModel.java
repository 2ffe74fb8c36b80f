/*
 * One page of the show-order feed as a response object, adding a total count, a next-page marker
 * and three lists on top of the base response fields. The impression and category lists share one
 * tag type, while the posts use a separate type.
 */
package com.app.shanjiang.order.model;

import com.app.shanjiang.model.BaseResponce;

import java.util.List;

/**
 * 晒单列表的一页：总数、下一页（空为最后一页）、印象或分类标签
 */
public class ShowOrderModel extends BaseResponce {

    /**
     * Count of all posts across every page, not just the ones in baskList.
     */
    private int totals;
    /**
     * Unlike the order list, this marker is a string, so the last page is signalled by an empty
     * value rather than by zero.
     */
    private String nextPage;
    private List<CatTypeModel> impressList;
    private List<CatTypeModel> catTypeList;
    private List<BaskModel> baskList;

    public int getTotals() {
        return totals;
    }

    public void setTotals(int totals) {
        this.totals = totals;
    }

    public String getNextPage() {
        return nextPage;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public List<CatTypeModel> getImpressList() {
        return impressList;
    }

    public void setImpressList(List<CatTypeModel> impressList) {
        this.impressList = impressList;
    }

    public List<CatTypeModel> getCatTypeList() {
        return catTypeList;
    }

    public void setCatTypeList(List<CatTypeModel> catTypeList) {
        this.catTypeList = catTypeList;
    }

    public List<BaskModel> getBaskList() {
        return baskList;
    }

    public void setBaskList(List<BaskModel> baskList) {
        this.baskList = baskList;
    }
}
