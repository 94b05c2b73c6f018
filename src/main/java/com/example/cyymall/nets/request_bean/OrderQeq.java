/*
 * Collects options for an order-list query and parcels them for transfer between Android
 * components: paging, shop id, status, a query-all switch, an object code and a shop keyword.
 * writeToParcel and the Parcel constructor share one field order. In that order pageSize comes
 * before pageNum, which differs from the other paging beans here, so parcel code copied between
 * them must be reordered.
 */
package com.example.cyymall.nets.request_bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderQeq implements Parcelable {

    private int pageSize;
    private int pageNum;
    private int shopId;
    private String status;
    /**
     * The flag is sent as a single byte: 1 for true, 0 for false.
     */
    private boolean queryAllFlag;
    private int objectCode;
    private String shopKeyWord;

    public OrderQeq() {
    }

    protected OrderQeq(Parcel in) {
        pageSize = in.readInt();
        pageNum = in.readInt();
        shopId = in.readInt();
        status = in.readString();
        // Any nonzero byte reads as true, so the 1 written for true comes back true and the 0
        // comes back false.
        queryAllFlag = in.readByte() != 0;
        objectCode = in.readInt();
        shopKeyWord = in.readString();
    }

    public static final Creator<OrderQeq> CREATOR = new Creator<OrderQeq>() {
        @Override
        public OrderQeq createFromParcel(Parcel in) {
            return new OrderQeq(in);
        }

        @Override
        public OrderQeq[] newArray(int size) {
            return new OrderQeq[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pageSize);
        dest.writeInt(pageNum);
        dest.writeInt(shopId);
        // status and shopKeyWord may be null; writeString records the null and readString returns
        // it as null.
        dest.writeString(status);
        dest.writeByte((byte) (queryAllFlag ? 1 : 0));
        dest.writeInt(objectCode);
        dest.writeString(shopKeyWord);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isQueryAllFlag() {
        return queryAllFlag;
    }

    public void setQueryAllFlag(boolean queryAllFlag) {
        this.queryAllFlag = queryAllFlag;
    }

    public int getObjectCode() {
        return objectCode;
    }

    public void setObjectCode(int objectCode) {
        this.objectCode = objectCode;
    }

    public String getShopKeyWord() {
        return shopKeyWord;
    }

    public void setShopKeyWord(String shopKeyWord) {
        this.shopKeyWord = shopKeyWord;
    }
}
