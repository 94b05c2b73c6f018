/*
 * Holds one reserved SKU line with order ids, image URL, name, unit, prices and several quantity
 * counts. Only bdcNum, ydcNum and selectFlag have setters, so those three are the fields callers
 * can change on an existing instance. It implements Serializable and every field has a
 * serializable type, so instances can go through Java serialization, for example as Intent extras.
 */
package com.example.cyymall.nets.request_bean;

import java.io.Serializable;

public class AllReserveCommodity implements Serializable {
    private String id;
    private String orderId;
    private String orderAt;
    private String imgUrl;
    private String skuCode;
    private String skuName;
    private String skuSaleUnit;
    private String skuPriceFlag;
    private double listPrice;
    private double salePrice;
    private double promoPrice;
    private double skuPayAmt;
    /**
     * Int counts that are never set stay 0, so zero and absent cannot be told apart.
     */
    private int skuQty;
    private int skuTakeQty;
    private int canTakeQty;
    private int timeOverQty;
    /**
     * Boxed, unlike the other counts, so it can be null and getNowCanTakeQty can return null;
     * unboxing that into an int throws NullPointerException.
     */
    private Integer nowCanTakeQty;
    private int futureCanTakeQty;
    private int bdcNum;
    private int ydcNum;
    /**
     * selectFlag starts false, and setSelectFlag is the only shown way to change it.
     */
    private boolean selectFlag;

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderAt() {
        return orderAt;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSkuSaleUnit() {
        return skuSaleUnit;
    }

    public String getSkuPriceFlag() {
        return skuPriceFlag;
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

    public double getSkuPayAmt() {
        return skuPayAmt;
    }

    public int getSkuQty() {
        return skuQty;
    }

    public int getSkuTakeQty() {
        return skuTakeQty;
    }

    public int getCanTakeQty() {
        return canTakeQty;
    }

    public int getTimeOverQty() {
        return timeOverQty;
    }

    public Integer getNowCanTakeQty() {
        return nowCanTakeQty;
    }

    public int getFutureCanTakeQty() {
        return futureCanTakeQty;
    }

    public int getBdcNum() {
        return bdcNum;
    }

    public void setBdcNum(int bdcNum) {
        this.bdcNum = bdcNum;
    }

    public int getYdcNum() {
        return ydcNum;
    }

    public void setYdcNum(int ydcNum) {
        this.ydcNum = ydcNum;
    }

    public boolean isSelectFlag() {
        return selectFlag;
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }
}
