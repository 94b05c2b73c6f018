/*
 * Holds shopId and siteId and can move between Android components as a Parcelable: writeToParcel
 * flattens both ints and CREATOR rebuilds an instance through the Parcel constructor.
 */
package com.example.cyymall.nets.request_bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryReq implements Parcelable {

    private int shopId;
    private int siteId;

    public CategoryReq() {
    }

    /**
     * Reads in the same order writeToParcel writes, shopId then siteId; changing the order on one
     * side only would swap the two values.
     */
    protected CategoryReq(Parcel in) {
        shopId = in.readInt();
        siteId = in.readInt();
    }

    public static final Creator<CategoryReq> CREATOR = new Creator<CategoryReq>() {
        @Override
        public CategoryReq createFromParcel(Parcel in) {
            return new CategoryReq(in);
        }

        @Override
        public CategoryReq[] newArray(int size) {
            return new CategoryReq[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(shopId);
        dest.writeInt(siteId);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special contents such as file descriptors.
        return 0;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }
}
