/*
 * Holds skuName, skuCode, skuSaleUnit and skuQty for one item, with getters for every field except
 * skuCode.
 */
package com.example.cyymall.nets.request_bean;

import java.io.Serializable;

public class ReserveCommodityDetail implements Serializable {
    private String skuName;
    /**
     * skuCode has a setter but no getter, so it cannot be read back through this class.
     */
    private String skuCode;
    private String skuSaleUnit;
    private int skuQty;

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getSkuSaleUnit() {
        return skuSaleUnit;
    }

    public void setSkuSaleUnit(String skuSaleUnit) {
        this.skuSaleUnit = skuSaleUnit;
    }

    public int getSkuQty() {
        return skuQty;
    }

    public void setSkuQty(int skuQty) {
        this.skuQty = skuQty;
    }
}
