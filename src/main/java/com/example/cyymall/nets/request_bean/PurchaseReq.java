/*
 * Carries siteId, shopId and the paging fields pageNum and pageSize, all ints written through
 * setters.
 */
package com.example.cyymall.nets.request_bean;

public class PurchaseReq {
    private int siteId;
    private int shopId;
    /**
     * pageNum and pageSize read as 0 when they are not set.
     */
    private int pageNum;
    private int pageSize;

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
