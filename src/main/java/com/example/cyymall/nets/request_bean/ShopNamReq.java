/*
 * Pairs a shopName text with an int id, each set by its own setter.
 */
package com.example.cyymall.nets.request_bean;

public class ShopNamReq {
    private String shopName;
    private int id;

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setId(int id) {
        this.id = id;
    }
}
