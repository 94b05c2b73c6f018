/*
 * Carries a site and a shop, each as an id plus a name, with a nickName and a proposeId, all
 * write-only.
 */
package com.example.cyymall.nets.request_bean;

public class LikeReq {
    /**
     * Names and ids are set independently; nothing here keeps siteName in step with siteId or
     * shopName with shopId.
     */
    private String siteName;
    private int siteId;
    private int shopId;
    private String shopName;
    private String nickName;
    private int proposeId;

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProposeId(int proposeId) {
        this.proposeId = proposeId;
    }
}
