/*
 * Summary of one order: ids, shop and site names, order time as both text and a long, status code
 * and name, a pay expire time, a trade price and a list of OrderItemBean lines. Everything is
 * read-only through getters.
 */
package com.example.cyymall.nets.retrofit.bean.order;

import java.io.Serializable;
import java.util.List;

public class OrderBean implements Serializable {
    private String id;
    private String childId;
    private int shopId;
    private String shopName;
    private String siteName;
    private String orderAt;
    private long orderAtTime;
    private String orderStatus;
    private String orderStatusName;
    /**
     * payExpireTime is an int here, while OrderDetailBean keeps the same-named value as a long.
     */
    private int payExpireTime;
    /**
     * tradePrice is a double with no rounding done here.
     */
    private double tradePrice;
    private List<OrderItemBean> orderItems;

    public String getId() {
        return id;
    }

    public String getChildId() {
        return childId;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getOrderAt() {
        return orderAt;
    }

    public long getOrderAtTime() {
        return orderAtTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public int getPayExpireTime() {
        return payExpireTime;
    }

    public double getTradePrice() {
        return tradePrice;
    }

    public List<OrderItemBean> getOrderItems() {
        return orderItems;
    }
}
