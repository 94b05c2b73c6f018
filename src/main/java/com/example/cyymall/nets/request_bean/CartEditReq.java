/*
 * Carries siteId, shopId, a cartModel text and a list of PromoBean cart items, all written through
 * setters.
 */
package com.example.cyymall.nets.request_bean;

import com.example.cyymall.nets.retrofit.bean.cart.PromoBean;

import java.util.List;

public class CartEditReq {
    private int siteId;
    private int shopId;
    private List<PromoBean> cartItemList;
    private String cartModel;

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    /**
     * The list reference is kept as given, not copied; passing null leaves the field null.
     */
    public void setCartItemList(List<PromoBean> cartItemList) {
        this.cartItemList = cartItemList;
    }

    public void setCartModel(String cartModel) {
        this.cartModel = cartModel;
    }
}
