/*
 * One sale spec of a SKU: a SKU code, unit name, price flag, promotion end time, list and sale
 * prices, unit rate, two limits, an order promo flag and three promotion lists. Two booleans, sale
 * and select, are the only fields with setters.
 */
package com.example.cyymall.nets.retrofit.bean.commodity;

import java.io.Serializable;
import java.util.List;

public class SpecBean implements Serializable {
    private String skuCode;
    private String skuSaleUnitName;
    private String skuPriceFlag;
    private String promoEndAt;
    private double listPrice;
    private double salePrice;
    /**
     * unitRate and the two limits are ints that read 0 when absent, so a caller can't tell an
     * unset limit from a limit of zero.
     */
    private int unitRate;
    private int limitQty;
    private int limitStockQty;
    private boolean orderPromoFlag;
    /**
     * promoList and saleRebatePromoMsgList hold PromoTag pairs while simplePromoList holds bare
     * strings; each getter returns the list itself, which may be null.
     */
    private List<PromoTag> promoList;
    private List<String> simplePromoList;
    private List<PromoTag> saleRebatePromoMsgList;
    private boolean sale;
    private boolean select;

    public String getSkuCode() {
        return skuCode;
    }

    public String getSkuSaleUnitName() {
        return skuSaleUnitName;
    }

    public String getSkuPriceFlag() {
        return skuPriceFlag;
    }

    public String getPromoEndAt() {
        return promoEndAt;
    }

    public double getListPrice() {
        return listPrice;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public int getUnitRate() {
        return unitRate;
    }

    public int getLimitQty() {
        return limitQty;
    }

    public int getLimitStockQty() {
        return limitStockQty;
    }

    public boolean getOrderPromoFlag() {
        return orderPromoFlag;
    }

    public List<PromoTag> getPromoList() {
        return promoList;
    }

    public List<String> getSimplePromoList() {
        return simplePromoList;
    }

    public List<PromoTag> getSaleRebatePromoMsgList() {
        return saleRebatePromoMsgList;
    }

    public boolean isSale() {
        return sale;
    }

    public void setSale(boolean sale) {
        this.sale = sale;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
