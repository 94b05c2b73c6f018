/*
 * Holds one cart line's SKU data: identity and display strings, four prices, quantity limits, int
 * status fields, two flags and a nested list of the same type. skuQty and selectFlag are the only
 * fields with setters, so they are all that outside code can change. The rest keep their values,
 * or Java defaults of null, 0 or false.
 */
package com.example.cyymall.nets.retrofit.bean.cart;

import java.io.Serializable;
import java.util.List;

public class PromoBean implements Serializable {
    private String skuId;
    private String skuCode;
    private String skuName;
    private String skuPrefix;
    private String skuSpecNum;
    private String skuSaleUnit;
    private String minSaleUnit;
    private String imgUrl;
    private String itemGoodFlag;
    private String skuPriceFlag;
    private String limitType;
    private String arrivedDayMsg;
    /**
     * Prices are doubles with no rounding done here, and an absent price reads 0.0, the same as a
     * real zero.
     */
    private double listPrice;
    private double salePrice;
    private double promoPrice;
    private double exchangePrice;
    /**
     * skuQty is the one numeric field with a setter; setSkuQty accepts any int, including 0 or
     * negatives, without checking it against limitQty or minPurchase.
     */
    private int skuQty;
    private int limitQty;
    private int minPurchase;
    private int status;
    private int isPreSell;
    private boolean selectFlag;
    private boolean firstBuyFlag;
    /**
     * Children are PromoBean instances too, so the structure can nest to any depth; the list is
     * null when absent, so code walking it must check each level.
     */
    private List<PromoBean> limitSplitSubList;

    public String getSkuId() {
        return skuId;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSkuPrefix() {
        return skuPrefix;
    }

    public String getSkuSpecNum() {
        return skuSpecNum;
    }

    public String getSkuSaleUnit() {
        return skuSaleUnit;
    }

    public String getMinSaleUnit() {
        return minSaleUnit;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getItemGoodFlag() {
        return itemGoodFlag;
    }

    public String getSkuPriceFlag() {
        return skuPriceFlag;
    }

    public String getLimitType() {
        return limitType;
    }

    public String getArrivedDayMsg() {
        return arrivedDayMsg;
    }

    public double getListPrice() {
        return listPrice;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public double getPromoPrice() {
        return promoPrice;
    }

    public double getExchangePrice() {
        return exchangePrice;
    }

    public int getSkuQty() {
        return skuQty;
    }

    public void setSkuQty(int skuQty) {
        this.skuQty = skuQty;
    }

    public int getLimitQty() {
        return limitQty;
    }

    public int getMinPurchase() {
        return minPurchase;
    }

    public int getStatus() {
        return status;
    }

    public int getIsPreSell() {
        return isPreSell;
    }

    public boolean getSelectFlag() {
        return selectFlag;
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }

    public boolean isFirstBuyFlag() {
        return firstBuyFlag;
    }

    public List<PromoBean> getLimitSplitSubList() {
        return limitSplitSubList;
    }
}
