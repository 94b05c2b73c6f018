/*
 * Holds a menu id, site id, shop id, province top name and paging values for one menu commodity
 * request, and passes them between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor share one fixed order: three ints, a string, then two ints. The platform
 * rebuilds instances through CREATOR, which it finds by that exact field name.
 */
package com.example.cyymall.nets.request_bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MenuCommodityReq implements Parcelable {

    private int menuId;
    private int siteId;
    private int shopId;
    private String provinceTopName;
    private int pageNum;
    /**
     * pageNum and pageSize stay 0 until a setter is called, and nothing here checks their range.
     */
    private int pageSize;

    public MenuCommodityReq() {
    }

    /**
     * Reads follow the order writeToParcel writes. Swapping any two int reads would misassign
     * values without failing, since they share a type.
     */
    protected MenuCommodityReq(Parcel in) {
        menuId = in.readInt();
        siteId = in.readInt();
        shopId = in.readInt();
        provinceTopName = in.readString();
        pageNum = in.readInt();
        pageSize = in.readInt();
    }

    public static final Creator<MenuCommodityReq> CREATOR = new Creator<MenuCommodityReq>() {
        @Override
        public MenuCommodityReq createFromParcel(Parcel in) {
            return new MenuCommodityReq(in);
        }

        @Override
        public MenuCommodityReq[] newArray(int size) {
            return new MenuCommodityReq[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(menuId);
        dest.writeInt(siteId);
        dest.writeInt(shopId);
        // writeString accepts null, so an unset provinceTopName is sent as null and read back as
        // null.
        dest.writeString(provinceTopName);
        dest.writeInt(pageNum);
        dest.writeInt(pageSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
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

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
