/*
 * One line of an order detail: SKU identity, unit, image and goods flag, a row number, six
 * quantities, two flags held as ints, list and sale prices, two sub-amounts and a select flag.
 * skuCode, skuQty and select have setters; the rest are read-only.
 */
package com.example.cyymall.nets.retrofit.bean.order;

import java.io.Serializable;

public class OrderDetailItemBean implements Serializable {
    private String skuId;
    private String skuCode;
    private String skuName;
    private String skuSaleUnit;
    private String imgUrl;
    private String itemGoodFlag;
    private int rowNum;
    /**
     * The quantity fields are separate ints with no rule tying them together here; setSkuQty
     * accepts any value without checking it against the others.
     */
    private int skuQty;
    private int skuPrepareQty;
    private int skuLeaveTakeQty;
    private int skuTakeQty;
    private int timeOverQty;
    /**
     * afsFlag and isPreSell are ints rather than booleans, and read 0 when absent.
     */
    private int afsFlag;
    private int isPreSell;
    /**
     * Prices and sub-amounts are doubles with no rounding applied here.
     */
    private double listPrice;
    private double salePrice;
    private double plpSubAmt;
    private double pspSubAmt;
    /**
     * select starts false and is the only boolean field.
     */
    private boolean select;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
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

    public String getItemGoodFlag() {
        return itemGoodFlag;
    }

    public int getRowNum() {
        return rowNum;
    }

    public int getSkuQty() {
        return skuQty;
    }

    public void setSkuQty(int skuQty) {
        this.skuQty = skuQty;
    }

    public int getSkuPrepareQty() {
        return skuPrepareQty;
    }

    public int getSkuLeaveTakeQty() {
        return skuLeaveTakeQty;
    }

    public int getSkuTakeQty() {
        return skuTakeQty;
    }

    public int getTimeOverQty() {
        return timeOverQty;
    }

    public int getAfsFlag() {
        return afsFlag;
    }

    public int getIsPreSell() {
        return isPreSell;
    }

    public double getListPrice() {
        return listPrice;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public double getPlpSubAmt() {
        return plpSubAmt;
    }

    public double getPspSubAmt() {
        return pspSubAmt;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
