/*
 * Carries categoryId, the paging fields pageNum and pageSize, and shopId and siteId as ints
 * written only through setters.
 */
package com.example.cyymall.nets.request_bean;

public class CategoryCommodityReq {
    /**
     * Every field is a primitive int, so an unset one reads as 0 rather than absent.
     */
    private int categoryId;
    private int pageNum;
    private int pageSize;
    private int shopId;
    private int siteId;

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }
}
