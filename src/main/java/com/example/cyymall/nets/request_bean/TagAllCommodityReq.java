/*
 * Holds six request fields, two of them nullable ids, and moves them between Android components as
 * a Parcelable. Each boxed id goes into the parcel after a flag byte that records whether it is
 * present. The Parcel constructor and writeToParcel must mirror each other field for field, flags
 * included, or the values after a mismatch are misread.
 */
package com.example.cyymall.nets.request_bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TagAllCommodityReq implements Parcelable {

    /**
     * Null means the id is absent, and the flag byte keeps null distinct from 0 after a round
     * trip.
     */
    private Integer shopId;
    private Integer siteId;
    private int categoryId;
    private String afterKey;
    private int pageSize;
    private String zoneKey;

    public TagAllCommodityReq() {
    }

    /**
     * Each nullable id is a flag byte followed by an int only when the flag is non-zero. For
     * example, shopId null and siteId 7 read as 0, then 1 and 7, then categoryId.
     */
    protected TagAllCommodityReq(Parcel in) {
        if (in.readByte() == 0) {
            shopId = null;
        } else {
            shopId = in.readInt();
        }
        if (in.readByte() == 0) {
            siteId = null;
        } else {
            siteId = in.readInt();
        }
        categoryId = in.readInt();
        afterKey = in.readString();
        pageSize = in.readInt();
        zoneKey = in.readString();
    }

    public static final Creator<TagAllCommodityReq> CREATOR = new Creator<TagAllCommodityReq>() {
        @Override
        public TagAllCommodityReq createFromParcel(Parcel in) {
            return new TagAllCommodityReq(in);
        }

        @Override
        public TagAllCommodityReq[] newArray(int size) {
            return new TagAllCommodityReq[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writing the int only after a 1 flag keeps the stream aligned with the constructor, and
        // it also keeps a null Integer from being unboxed, which would throw a
        // NullPointerException.
        if (shopId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(shopId);
        }
        if (siteId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(siteId);
        }
        // categoryId and pageSize are primitives written without a flag, so unset values travel as
        // 0.
        parcel.writeInt(categoryId);
        parcel.writeString(afterKey);
        parcel.writeInt(pageSize);
        parcel.writeString(zoneKey);
    }

    public Integer getShopId() {
        return shopId;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public Integer getSiteId() {
        return siteId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getAfterKey() {
        return afterKey;
    }

    public void setAfterKey(String afterKey) {
        this.afterKey = afterKey;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getZoneKey() {
        return zoneKey;
    }

    public void setZoneKey(String zoneKey) {
        this.zoneKey = zoneKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
