/*
 * Carries one goods line for a logistics view: identifiers for the item and its order levels, a
 * quantity, units, a name, an image address and tags. Each field is set and read on its own
 * through plain accessors, with no validation and no derived values. Unset strings stay null and
 * unset counts stay 0.
 */
package com.example.cyymall.nets.retrofit.bean.delivery;

import java.io.Serializable;

public class LogisticsStoreBean implements Serializable {

    private String id;                 //商品 id
    private int skuQty;                //商品数量
    private String skuUnit;            //商品单位
    private String sourceSubtradeNo;   //子订单 id
    private String tradeGoodsNo;       //二级订单 id

    private String skuName;
    private String imgUrl;
    private String goodsTags;
    /**
     * sellCount is kept apart from skuQty, and unit apart from skuUnit. Setting one field of a
     * pair leaves the other unchanged, so callers must read the field their source filled.
     */
    private int sellCount;
    private String unit;


    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setSkuQty(int skuQty) {
        this.skuQty = skuQty;
    }

    /**
     * A quantity that was never set reads as 0, the same as an explicit zero quantity.
     */
    public int getSkuQty(){
        return skuQty;
    }

    public void setSkuUnit(String skuUnit) {
        this.skuUnit = skuUnit;
    }

    public String getSkuUnit() {
        return skuUnit;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setSourceSubtradeNo(String sourceSubtradeNo) {
        this.sourceSubtradeNo = sourceSubtradeNo;
    }

    public String getSourceSubtradeNo() {
        return sourceSubtradeNo;
    }

    public void setTradeGoodsNo(String tradeGoodsNo) {
        this.tradeGoodsNo = tradeGoodsNo;
    }

    public String getTradeGoodsNo() {
        return tradeGoodsNo;
    }

    public void setGoodsTags(String goodsTags) {
        this.goodsTags = goodsTags;
    }

    public String getGoodsTags() {
        return goodsTags;
    }

    public void setSellCount(int sellCount) {
        this.sellCount = sellCount;
    }

    public int getSellCount() {
        return sellCount;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }
}
