/*
 * Carries an int shopId and a phone text, both write-only through setters.
 */
package com.example.cyymall.nets.request_bean;

public class MemberReq {
    private int shopId;
    private String phone;

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
