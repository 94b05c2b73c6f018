/*
 * Carries shopId, siteId and a groupName text; each is set separately and none has a getter.
 */
package com.example.cyymall.nets.request_bean;

public class CreateGroupReq {
    private int shopId;
    private int siteId;
    private String groupName;

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
