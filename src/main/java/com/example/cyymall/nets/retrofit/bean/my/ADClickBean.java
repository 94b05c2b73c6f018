/*
 * Pairs an int ad slot id with a behavior string. An unset id reads as 0 and an unset behavior
 * reads as null, and the accessors do no checks.
 */
package com.example.cyymall.nets.retrofit.bean.my;

import java.io.Serializable;

/**
 * 点击事件
 */
public class ADClickBean implements Serializable {
    /**
     * 广告位ID
     */
    private int adId;
    /**
     * 用户行为
     */
    private String userBehavior;

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public String getUserBehavior() {
        return userBehavior;
    }

    public void setUserBehavior(String userBehavior) {
        this.userBehavior = userBehavior;
    }
}
