/*
 * Holds a shop's details and parcels them so the whole set can move between Android components and
 * be rebuilt through CREATOR. The details cover contact names and phones, delivery address and
 * coordinates, shop location, licence, channel and logo fields. The Parcel layout is one int, id,
 * followed by twenty-one strings in declaration order, and writeToParcel and the Parcel
 * constructor must keep that exact sequence. Each field has a plain getter and setter with no
 * checks, so any field that was never set stays null, or 0 for id.
 */
package com.example.cyymall.nets.request_bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopDetailReq implements Parcelable {

    /**
     * id is the only int field, so it is the only value written with writeInt; all other fields
     * are strings.
     */
    private int id;
    private String contractName;
    private String contractPhone;
    /**
     * The delivery address is stored as separate strings for area, city, detail and province. They
     * are parcelled in that same order.
     */
    private String deliveryAddressArea;
    private String deliveryAddressCity;
    private String deliveryAddressDetail;
    private String deliveryAddressProvince;
    /**
     * Latitude and longitude are kept as strings, not numbers, so no parsing or range check
     * happens here. Whatever text a caller sets is what gets parcelled.
     */
    private String deliveryLatitude;
    private String deliveryLongitude;
    private String referencePhone;
    /**
     * shopArea, shopCity and shopProvince are separate from the delivery address fields above, and
     * nothing here copies values between the two sets.
     */
    private String shopArea;
    private String shopBusinessLicense;
    private String shopChannel;
    private String shopCity;
    private String shopDetail;
    private String shopLatitude;
    /**
     * shopLogo and shopLogoUpload are two independent strings; nothing here links one to the
     * other.
     */
    private String shopLogo;
    private String shopLongitude;
    private String shopName;
    private String shopProvince;
    /**
     * contractLoginPhone and shopLogoUpload sit last in both the declarations and the parcel. Any
     * field added after them must be appended at the same position in both writeToParcel and the
     * Parcel constructor.
     */
    private String contractLoginPhone;
    private String shopLogoUpload;

    public ShopDetailReq() {
    }

    /**
     * Reads must mirror writeToParcel one for one. Because twenty-one of the values are strings,
     * dropping or reordering a single read would shift every later string into the wrong field
     * without raising an error.
     */
    protected ShopDetailReq(Parcel in) {
        id = in.readInt();
        contractName = in.readString();
        contractPhone = in.readString();
        deliveryAddressArea = in.readString();
        deliveryAddressCity = in.readString();
        deliveryAddressDetail = in.readString();
        deliveryAddressProvince = in.readString();
        deliveryLatitude = in.readString();
        deliveryLongitude = in.readString();
        referencePhone = in.readString();
        shopArea = in.readString();
        shopBusinessLicense = in.readString();
        shopChannel = in.readString();
        shopCity = in.readString();
        shopDetail = in.readString();
        shopLatitude = in.readString();
        shopLogo = in.readString();
        shopLongitude = in.readString();
        shopName = in.readString();
        shopProvince = in.readString();
        contractLoginPhone = in.readString();
        shopLogoUpload = in.readString();
    }

    public static final Creator<ShopDetailReq> CREATOR = new Creator<ShopDetailReq>() {
        @Override
        public ShopDetailReq createFromParcel(Parcel in) {
            return new ShopDetailReq(in);
        }

        @Override
        public ShopDetailReq[] newArray(int size) {
            return new ShopDetailReq[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id goes first as an int. A null string field is written as a null marker and read back
        // as null, so unset fields survive the round trip.
        dest.writeInt(id);
        dest.writeString(contractName);
        dest.writeString(contractPhone);
        dest.writeString(deliveryAddressArea);
        dest.writeString(deliveryAddressCity);
        dest.writeString(deliveryAddressDetail);
        dest.writeString(deliveryAddressProvince);
        dest.writeString(deliveryLatitude);
        dest.writeString(deliveryLongitude);
        dest.writeString(referencePhone);
        dest.writeString(shopArea);
        dest.writeString(shopBusinessLicense);
        dest.writeString(shopChannel);
        dest.writeString(shopCity);
        dest.writeString(shopDetail);
        dest.writeString(shopLatitude);
        dest.writeString(shopLogo);
        dest.writeString(shopLongitude);
        dest.writeString(shopName);
        dest.writeString(shopProvince);
        dest.writeString(contractLoginPhone);
        dest.writeString(shopLogoUpload);
    }

    /**
     * Returns 0 because only ints and strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The getters and setters return and store values unchanged, with no conversion or validation,
     * so an empty string and null stay distinct.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getDeliveryAddressArea() {
        return deliveryAddressArea;
    }

    public void setDeliveryAddressArea(String deliveryAddressArea) {
        this.deliveryAddressArea = deliveryAddressArea;
    }

    public String getDeliveryAddressCity() {
        return deliveryAddressCity;
    }

    public void setDeliveryAddressCity(String deliveryAddressCity) {
        this.deliveryAddressCity = deliveryAddressCity;
    }

    public String getDeliveryAddressDetail() {
        return deliveryAddressDetail;
    }

    public void setDeliveryAddressDetail(String deliveryAddressDetail) {
        this.deliveryAddressDetail = deliveryAddressDetail;
    }

    public String getDeliveryAddressProvince() {
        return deliveryAddressProvince;
    }

    public void setDeliveryAddressProvince(String deliveryAddressProvince) {
        this.deliveryAddressProvince = deliveryAddressProvince;
    }

    public String getDeliveryLatitude() {
        return deliveryLatitude;
    }

    public void setDeliveryLatitude(String deliveryLatitude) {
        this.deliveryLatitude = deliveryLatitude;
    }

    public String getDeliveryLongitude() {
        return deliveryLongitude;
    }

    public void setDeliveryLongitude(String deliveryLongitude) {
        this.deliveryLongitude = deliveryLongitude;
    }

    public String getReferencePhone() {
        return referencePhone;
    }

    public void setReferencePhone(String referencePhone) {
        this.referencePhone = referencePhone;
    }

    public String getShopArea() {
        return shopArea;
    }

    public void setShopArea(String shopArea) {
        this.shopArea = shopArea;
    }

    public String getShopBusinessLicense() {
        return shopBusinessLicense;
    }

    public void setShopBusinessLicense(String shopBusinessLicense) {
        this.shopBusinessLicense = shopBusinessLicense;
    }

    public String getShopChannel() {
        return shopChannel;
    }

    public void setShopChannel(String shopChannel) {
        this.shopChannel = shopChannel;
    }

    public String getShopCity() {
        return shopCity;
    }

    public void setShopCity(String shopCity) {
        this.shopCity = shopCity;
    }

    public String getShopDetail() {
        return shopDetail;
    }

    public void setShopDetail(String shopDetail) {
        this.shopDetail = shopDetail;
    }

    public String getShopLatitude() {
        return shopLatitude;
    }

    public void setShopLatitude(String shopLatitude) {
        this.shopLatitude = shopLatitude;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getShopLongitude() {
        return shopLongitude;
    }

    public void setShopLongitude(String shopLongitude) {
        this.shopLongitude = shopLongitude;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopProvince() {
        return shopProvince;
    }

    public void setShopProvince(String shopProvince) {
        this.shopProvince = shopProvince;
    }

    public String getContractLoginPhone() {
        return contractLoginPhone;
    }

    public void setContractLoginPhone(String contractLoginPhone) {
        this.contractLoginPhone = contractLoginPhone;
    }

    public String getShopLogoUpload() {
        return shopLogoUpload;
    }

    public void setShopLogoUpload(String shopLogoUpload) {
        this.shopLogoUpload = shopLogoUpload;
    }
}
