/*
 * Holds a site id, shop id and province top name and parcels them in that order. This lets a
 * request pass between Android components and be rebuilt through CREATOR. These are the same three
 * fields MenuCommodityReq carries, minus its menu id and paging values.
 */
package com.example.cyymall.nets.request_bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProvinceTopReq implements Parcelable {

    private int siteId;
    private int shopId;
    private String provinceTopName;

    public ProvinceTopReq() {
    }

    /**
     * The two ints are read before the string to match writeToParcel; provinceTopName comes back
     * null if null was written.
     */
    protected ProvinceTopReq(Parcel in) {
        siteId = in.readInt();
        shopId = in.readInt();
        provinceTopName = in.readString();
    }

    public static final Creator<ProvinceTopReq> CREATOR = new Creator<ProvinceTopReq>() {
        @Override
        public ProvinceTopReq createFromParcel(Parcel in) {
            return new ProvinceTopReq(in);
        }

        @Override
        public ProvinceTopReq[] newArray(int size) {
            return new ProvinceTopReq[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(siteId);
        dest.writeInt(shopId);
        dest.writeString(provinceTopName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getProvinceTopName() {
        return provinceTopName;
    }

    public void setProvinceTopName(String provinceTopName) {
        this.provinceTopName = provinceTopName;
    }
}
