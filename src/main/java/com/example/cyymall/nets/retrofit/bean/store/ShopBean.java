/*
 * Shop record with an id, name, logo, status, two manager ids and a manager phone, contract name
 * and phone, a four-part delivery address, and a select flag. Logo, contract details, address
 * parts and select have setters, so a screen can edit those and mark a shop chosen. The id, name,
 * status and manager fields stay as filled. Being Serializable, an edited instance can be written
 * out whole by Java serialization.
 */
package com.example.cyymall.nets.retrofit.bean.store;

import java.io.Serializable;

public class ShopBean implements Serializable {
    /**
     * Primitive int that reads 0 when unfilled, so 0 cannot be told apart from a missing id.
     */
    private int id;
    private String shopName;
    private String shopLogo;
    private String status;
    private String afsMgId;
    private String businessMgId;
    private String businessMgPhone;
    private String contractName;
    private String contractPhone;
    private String deliveryAddressProvince;
    private String deliveryAddressCity;
    private String deliveryAddressArea;
    private String deliveryAddressDetail;
    /**
     * Defaults to false and only setSelect changes it. Nothing here clears other shops' flags, so
     * keeping a single selection is up to the caller.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getStatus() {
        return status;
    }

    public String getAfsMgId() {
        return afsMgId;
    }

    public String getBusinessMgId() {
        return businessMgId;
    }

    public String getBusinessMgPhone() {
        return businessMgPhone;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getContractPhone() {
        return contractPhone;
    }

    public void setContractPhone(String contractPhone) {
        this.contractPhone = contractPhone;
    }

    public String getDeliveryAddressProvince() {
        return deliveryAddressProvince;
    }

    public void setDeliveryAddressProvince(String deliveryAddressProvince) {
        this.deliveryAddressProvince = deliveryAddressProvince;
    }

    public String getDeliveryAddressCity() {
        return deliveryAddressCity;
    }

    public void setDeliveryAddressCity(String deliveryAddressCity) {
        this.deliveryAddressCity = deliveryAddressCity;
    }

    public String getDeliveryAddressArea() {
        return deliveryAddressArea;
    }

    public void setDeliveryAddressArea(String deliveryAddressArea) {
        this.deliveryAddressArea = deliveryAddressArea;
    }

    public String getDeliveryAddressDetail() {
        return deliveryAddressDetail;
    }

    public void setDeliveryAddressDetail(String deliveryAddressDetail) {
        this.deliveryAddressDetail = deliveryAddressDetail;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
