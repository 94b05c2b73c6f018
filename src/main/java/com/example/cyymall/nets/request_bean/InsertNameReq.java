/*
 * Carries shopId, siteId, a groupName and a String id, all written through setters.
 */
package com.example.cyymall.nets.request_bean;

public class InsertNameReq {
    private int shopId;
    private int siteId;
    private String groupName;
    /**
     * A String, unlike the int shopId and siteId, so it stays null if unset.
     */
    private String id;

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(String id) {
        this.id = id;
    }
}
