/*
 * Carries a page number and page size for a report listing and parcels them as two ints, pageNum
 * first and then pageSize. The Parcel constructor must read them in that same order, or the two
 * values swap.
 */
package com.example.cyymall.nets.request_bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyReportReq implements Parcelable {

    private int pageNum;
    private int pageSize;

    public MyReportReq() {
    }

    /**
     * Both fields are plain ints, so a swapped read would not fail; it would simply exchange the
     * page number and the page size.
     */
    protected MyReportReq(Parcel in) {
        pageNum = in.readInt();
        pageSize = in.readInt();
    }

    public static final Creator<MyReportReq> CREATOR = new Creator<MyReportReq>() {
        @Override
        public MyReportReq createFromParcel(Parcel in) {
            return new MyReportReq(in);
        }

        @Override
        public MyReportReq[] newArray(int size) {
            return new MyReportReq[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pageNum);
        dest.writeInt(pageSize);
    }

    @Override
    public int describeContents() {
        return 0;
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
