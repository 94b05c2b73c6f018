/*
 * Carries shopId and siteId as ints and skuId as a String, written only through setters.
 */
package com.example.cyymall.nets.request_bean;

public class CommodityDetailReq {
    private int shopId;
    private int siteId;
    private String skuId;

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
