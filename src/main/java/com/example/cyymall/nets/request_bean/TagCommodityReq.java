/*
 * Carries orders and columns lists, categoryId, shopId, siteId, a zoneKey text and the paging
 * fields, all write-only through setters.
 */
package com.example.cyymall.nets.request_bean;

import java.util.List;

public class TagCommodityReq {
    /**
     * The two lists are stored by reference, and this class never checks them against each other.
     */
    private List<String> orders;
    private List<String> columns;
    private int categoryId;
    private int shopId;
    private int siteId;
    private int pageNum;
    /**
     * The only plain String field; it stays null unless set.
     */
    private String zoneKey;
    private int pageSize;

    public void setOrders(List<String> orders) {
        this.orders = orders;
    }

    public void setColumns(List<String> columns) {
        this.columns = columns;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setZoneKey(String zoneKey) {
        this.zoneKey = zoneKey;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
