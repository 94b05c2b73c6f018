/*
 * Carries shopId, popId and siteId as ints set one at a time; none can be read back through this
 * class.
 */
package com.example.cyymall.nets.request_bean;

public class ClosePopReq {
    private int shopId;
    private int popId;
    private int siteId;

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setPopId(int popId) {
        this.popId = popId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }
}
