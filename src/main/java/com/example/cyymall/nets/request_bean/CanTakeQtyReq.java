/*
 * Carries shopId, siteId, skuCode and skuSaleUnit as write-only fields.
 */
package com.example.cyymall.nets.request_bean;

public class CanTakeQtyReq {
    private int shopId;
    /**
     * siteId is a String here, unlike the int shopId, so any text or null can be set.
     */
    private String siteId;
    private String skuCode;
    private String skuSaleUnit;

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSkuSaleUnit(String skuSaleUnit) {
        this.skuSaleUnit = skuSaleUnit;
    }
}
