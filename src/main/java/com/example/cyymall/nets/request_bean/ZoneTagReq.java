/*
 * Carries shopId, siteId and categoryId as ints that default to 0 until their setters run.
 */
package com.example.cyymall.nets.request_bean;

public class ZoneTagReq {
    private int shopId;
    private int siteId;
    private int categoryId;

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
