/*
 * Carries only shopId and siteId as ints, each set through its own setter.
 */
package com.example.cyymall.nets.request_bean;

public class MessageReq {
    private int shopId;
    private int siteId;

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }
}
