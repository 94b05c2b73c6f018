/*
 * Groups siteId, shopId and a list of OrderDetailItemBean entries, all written through setters.
 */
package com.example.cyymall.nets.request_bean;

import com.example.cyymall.nets.retrofit.bean.order.OrderDetailItemBean;

import java.util.List;

public class BuyAgainBeanPoint {
    private int siteId;
    private int shopId;
    private List<OrderDetailItemBean> details;

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    /**
     * Keeps the caller's list reference, not a copy, so later edits to that list show up here.
     */
    public void setDetails(List<OrderDetailItemBean> details) {
        this.details = details;
    }
}
