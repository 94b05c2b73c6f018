/*
 * One item of a refund record: SKU name, sale unit, image URL, an int quantity and a double sale
 * price. Quantity and price are primitives, so they read 0 and 0.0 when unfilled.
 */
package com.example.cyymall.nets.retrofit.bean.refund;

import java.io.Serializable;

public class RefundOrderItemBean implements Serializable {
    private String skuName;
    private String skuSaleUnit;
    private String imgUrl;
    private int skuQty;
    private double salePrice;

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

    public double getSalePrice() {
        return salePrice;
    }
}
