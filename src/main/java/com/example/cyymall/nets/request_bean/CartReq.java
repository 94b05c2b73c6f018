/*
 * Carries siteId, shopId and a cartModel text; the ints default to 0 and cartModel to null until
 * set.
 */
package com.example.cyymall.nets.request_bean;

public class CartReq {
    private int siteId;
    private int shopId;
    private String cartModel;

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setCartModel(String cartModel) {
        this.cartModel = cartModel;
    }
}
