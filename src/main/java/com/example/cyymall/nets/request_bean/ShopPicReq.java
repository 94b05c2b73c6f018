/*
 * Bundles an int apply type, a string apply type and a ShopBean so they can pass between Android
 * components. The int and the string go into the Parcel directly. shopVO is written with
 * writeSerializable, so ShopBean must implement Serializable, and that object is stored with Java
 * serialization inside the parcel.
 */
package com.example.cyymall.nets.request_bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.cyymall.nets.retrofit.bean.store.ShopBean;

public class ShopPicReq implements Parcelable {

    private int applyType;
    /**
     * applyType and shopApplyType are separate fields, one int and one string, and nothing here
     * keeps them consistent.
     */
    private String shopApplyType;
    private ShopBean shopVO;

    public ShopPicReq() {
    }

    /**
     * The parcel holds applyType, shopApplyType, then shopVO, and these reads keep that order.
     */
    protected ShopPicReq(Parcel in) {
        applyType = in.readInt();
        shopApplyType = in.readString();
        // readSerializable returns Object, so the cast assumes the stored value is a ShopBean; a
        // null shopVO comes back as null.
        shopVO = (ShopBean) in.readSerializable();
    }

    public static final Creator<ShopPicReq> CREATOR = new Creator<ShopPicReq>() {
        @Override
        public ShopPicReq createFromParcel(Parcel in) {
            return new ShopPicReq(in);
        }

        @Override
        public ShopPicReq[] newArray(int size) {
            return new ShopPicReq[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(applyType);
        dest.writeString(shopApplyType);
        dest.writeSerializable(shopVO);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getApplyType() {
        return applyType;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public String getShopApplyType() {
        return shopApplyType;
    }

    public void setShopApplyType(String shopApplyType) {
        this.shopApplyType = shopApplyType;
    }

    public ShopBean getShopVO() {
        return shopVO;
    }

    public void setShopVO(ShopBean shopVO) {
        this.shopVO = shopVO;
    }
}
