/*
 * Pairs an order id with a child id, both strings, and parcels them in that order. A receiving
 * component can then rebuild the request through CREATOR.
 */
package com.example.cyymall.nets.request_bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderReq implements Parcelable {

    private String orderId;
    private String childId;

    public OrderReq() {
    }

    /**
     * Reads orderId before childId to match writeToParcel. Reversing either side would swap the
     * two ids without any error, since both are strings, and either one may be null.
     */
    protected OrderReq(Parcel in) {
        orderId = in.readString();
        childId = in.readString();
    }

    public static final Creator<OrderReq> CREATOR = new Creator<OrderReq>() {
        @Override
        public OrderReq createFromParcel(Parcel in) {
            return new OrderReq(in);
        }

        @Override
        public OrderReq[] newArray(int size) {
            return new OrderReq[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(childId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }
}
