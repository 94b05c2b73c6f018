/*
 * Gathers three PromoBean lists, two PromoSelectBean lists, OrderPromoBean and PromoEntityBean
 * lists, four double amounts and two message Strings, exposed only through getters.
 */
package com.example.cyymall.nets.retrofit.bean.cart;

import java.io.Serializable;
import java.util.List;

public class CartBean implements Serializable {
    /**
     * cartItemList, offStockList and offSellList share the PromoBean type; nothing here stops one
     * item from appearing in more than one of them.
     */
    private List<PromoBean> cartItemList;
    /**
     * promoSelectList and noPromoSelectList both hold PromoSelectBean and are told apart only by
     * the field they arrive in.
     */
    private List<PromoSelectBean> promoSelectList;
    private List<PromoSelectBean> noPromoSelectList;
    private List<PromoBean> offStockList;
    private List<PromoBean> offSellList;
    private List<OrderPromoBean> orderPromoList;
    private List<PromoEntityBean> promoEntityList;
    /**
     * Amounts are doubles; for example, 0.1 + 0.2 gives 0.30000000000000004, so compare them with
     * a tolerance or round them for display.
     */
    private double famt;
    private double promoAmt;
    private double totalPayAmt;
    private double totalSkuPayAmt;
    private String salesRebateMsg;
    private String siteFamMsg;

    public List<PromoBean> getCartItemList() {
        return cartItemList;
    }

    public List<PromoSelectBean> getPromoSelectList() {
        return promoSelectList;
    }

    public List<PromoSelectBean> getNoPromoSelectList() {
        return noPromoSelectList;
    }

    public List<PromoBean> getOffStockList() {
        return offStockList;
    }

    public List<PromoBean> getOffSellList() {
        return offSellList;
    }

    public List<OrderPromoBean> getOrderPromoList() {
        return orderPromoList;
    }

    public List<PromoEntityBean> getPromoEntityList() {
        return promoEntityList;
    }

    public double getFamt() {
        return famt;
    }

    public double getPromoAmt() {
        return promoAmt;
    }

    public double getTotalPayAmt() {
        return totalPayAmt;
    }

    public double getTotalSkuPayAmt() {
        return totalSkuPayAmt;
    }

    public String getSalesRebateMsg() {
        return salesRebateMsg;
    }

    public String getSiteFamMsg() {
        return siteFamMsg;
    }
}
