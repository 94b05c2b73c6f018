/*
 * Request body that wraps a list of AddCartBean lines with a site id, shop id and cart mode. Like
 * AddCartBean it has only setters, and siteId and shopId stay 0 when unset.
 */
package com.example.cyymall.nets.request_bean;

import java.util.List;

public class AddCartReq {
    private int siteId;
    private int shopId;
    private List<AddCartBean> cartItemList;
    private String cartModel;

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setCartItemList(List<AddCartBean> cartItemList) {
        this.cartItemList = cartItemList;
    }

    public void setCartModel(String cartModel) {
        this.cartModel = cartModel;
    }
}
