/*
 * Wraps one string menu id so it can pass between Android components as a Parcelable. The Parcel
 * holds only that string, written by writeToParcel and read back by the Parcel constructor.
 */
package com.example.cyymall.nets.request_bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MenuReq implements Parcelable {

    /**
     * Kept as a String here, unlike the int menuId in MenuCommodityReq.
     */
    private String menuId;

    public MenuReq() {
    }

    protected MenuReq(Parcel in) {
        menuId = in.readString();
    }

    public static final Creator<MenuReq> CREATOR = new Creator<MenuReq>() {
        @Override
        public MenuReq createFromParcel(Parcel in) {
            return new MenuReq(in);
        }

        @Override
        public MenuReq[] newArray(int size) {
            return new MenuReq[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(menuId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }
}
