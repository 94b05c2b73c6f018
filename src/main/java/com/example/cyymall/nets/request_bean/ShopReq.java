/*
 * Wraps a single int shop id so it can pass between Android components as a Parcelable. The Parcel
 * holds exactly that one int, which the Parcel constructor reads back.
 */
package com.example.cyymall.nets.request_bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopReq implements Parcelable {

    /**
     * Stays 0 when setShopId is never called, and that 0 is parcelled like any other value.
     */
    private int shopId;

    public ShopReq() {
    }

    protected ShopReq(Parcel in) {
        shopId = in.readInt();
    }

    public static final Creator<ShopReq> CREATOR = new Creator<ShopReq>() {
        @Override
        public ShopReq createFromParcel(Parcel in) {
            return new ShopReq(in);
        }

        @Override
        public ShopReq[] newArray(int size) {
            return new ShopReq[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(shopId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }
}
