/*
 * Read-only line with an order id and order time, an image, SKU name and sale unit, an int
 * quantity, a list price, a pspSubAmt and an arrival message. Unfilled strings are null and
 * unfilled numbers read 0.
 */
package com.example.cyymall.nets.retrofit.bean.reserve;

import java.io.Serializable;

public class ReserveCommodity implements Serializable {
    private String orderId;
    private String orderAt;
    private String imgUrl;
    private String skuName;
    private String skuSaleUnit;
    private int skuQty;
    /**
     * listPrice is a string while pspSubAmt is a double, so they need different formatting and
     * null handling.
     */
    private String listPrice;
    private double pspSubAmt;
    private String arrivedDayMsg;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderAt() {
        return orderAt;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSkuSaleUnit() {
        return skuSaleUnit;
    }

    public int getSkuQty() {
        return skuQty;
    }

    public String getListPrice() {
        return listPrice;
    }

    public double getPspSubAmt() {
        return pspSubAmt;
    }

    public String getArrivedDayMsg() {
        return arrivedDayMsg;
    }
}
