/*
 * One item line of an order summary: SKU code, name, unit, image, quantity and two prices, all
 * read-only through getters.
 */
package com.example.cyymall.nets.retrofit.bean.order;

import java.io.Serializable;

public class OrderItemBean implements Serializable {
    private String skuCode;
    private String skuName;
    private String skuSaleUnit;
    private String imgUrl;
    /**
     * skuQty reads 0 when absent, and the prices are doubles with no rounding done here.
     */
    private int skuQty;
    private double listPrice;
    private double salePrice;

    public String getSkuCode() {
        return skuCode;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSkuSaleUnit() {
        return skuSaleUnit;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getSkuQty() {
        return skuQty;
    }

    public double getListPrice() {
        return listPrice;
    }

    public double getSalePrice() {
        return salePrice;
    }
}
