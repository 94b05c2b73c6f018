/*
 * Collects a SKU id, a count, shop and site ids and a behavior string through setters only; it has
 * no getters and, unlike its neighbours, doesn't implement Serializable.
 */
package com.example.cyymall.nets.retrofit.bean.commodity;

public class UserBehaviorBean {
    private String skuId;
    private int num;
    private int shopId;
    private int siteId;
    private String userBehavior;

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setUserBehavior(String userBehavior) {
        this.userBehavior = userBehavior;
    }
}
