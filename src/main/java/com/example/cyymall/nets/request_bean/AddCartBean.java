/*
 * Holds one cart line to send: SKU code, quantity, sale unit, list and sale prices, a selection
 * flag and two more string fields. It has only setters, so its values leave the object only
 * through direct field access, such as reflection-based serialization.
 */
package com.example.cyymall.nets.request_bean;

public class AddCartBean {
    /**
     * Fields that are never set stay at Java defaults: 0, false or null.
     */
    private int skuQty;
    private boolean selectFlag;
    private double listPrice;
    private double salePrice;
    private String skuCode;
    private String skuSaleUnit;
    private String itemGoodFlag;
    private String advanceItemId;

    public void setSkuQty(int skuQty) {
        this.skuQty = skuQty;
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }

    public void setListPrice(double listPrice) {
        this.listPrice = listPrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSkuSaleUnit(String skuSaleUnit) {
        this.skuSaleUnit = skuSaleUnit;
    }

    public void setItemGoodFlag(String itemGoodFlag) {
        this.itemGoodFlag = itemGoodFlag;
    }

    public void setAdvanceItemId(String advanceItemId) {
        this.advanceItemId = advanceItemId;
    }
}
