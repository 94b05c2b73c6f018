/*
 * Carries shopId, siteId and an int type, each written through its own setter and not readable
 * here.
 */
package com.example.cyymall.nets.request_bean;

public class GroupReq {
    private int shopId;
    private int siteId;
    private int type;

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
