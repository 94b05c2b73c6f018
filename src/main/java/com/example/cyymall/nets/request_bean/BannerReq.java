/*
 * Carries a siteId and an advertisePosition text, each set through its setter and never read back
 * by this class.
 */
package com.example.cyymall.nets.request_bean;

public class BannerReq {
    private int siteId;
    private String advertisePosition;

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setAdvertisePosition(String advertisePosition) {
        this.advertisePosition = advertisePosition;
    }
}
