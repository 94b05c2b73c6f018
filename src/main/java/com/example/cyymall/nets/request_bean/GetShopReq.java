/*
 * Carries search criteria: a shopName, paging fields, an int objectCode, and a province, city and
 * area for the delivery address. All are written through setters and have no getters.
 */
package com.example.cyymall.nets.request_bean;

public class GetShopReq {
    private String shopName;
    private int pageNum;
    private int objectCode;
    private int pageSize;
    /**
     * The three address parts are separate fields; each stays null unless set, so any subset can
     * be given.
     */
    private String deliveryAddressProvince;
    private String deliveryAddressCity;
    private String deliveryAddressArea;

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setObjectCode(int objectCode) {
        this.objectCode = objectCode;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setDeliveryAddressProvince(String deliveryAddressProvince) {
        this.deliveryAddressProvince = deliveryAddressProvince;
    }

    public void setDeliveryAddressCity(String deliveryAddressCity) {
        this.deliveryAddressCity = deliveryAddressCity;
    }

    public void setDeliveryAddressArea(String deliveryAddressArea) {
        this.deliveryAddressArea = deliveryAddressArea;
    }
}
