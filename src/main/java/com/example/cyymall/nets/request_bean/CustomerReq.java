/*
 * Carries siteId, shopId, behavior and channel texts and a memberId, all written through setters
 * only.
 */
package com.example.cyymall.nets.request_bean;

public class CustomerReq {
    private int siteId;
    private int shopId;
    private String behavior;
    private String channel;
    /**
     * memberId is a long, so ids beyond the int range fit; an unset value reads as 0.
     */
    private long memberId;

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setBehavior(String behavior) {
        this.behavior = behavior;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }
}
