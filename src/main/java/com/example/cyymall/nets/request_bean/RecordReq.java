/*
 * Carries paging values, an int object code and a string verify status for a record listing. They
 * are parcelled in the order pageNum, pageSize, objectCode, verifyStatus, so a receiving component
 * can rebuild the request through CREATOR.
 */
package com.example.cyymall.nets.request_bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordReq implements Parcelable {

    private int pageNum;
    private int pageSize;
    private int objectCode;
    private String verifyStatus;

    public RecordReq() {
    }

    /**
     * Three int reads come before the string read. Since the ints share a type, misordering them
     * would swap values without any error.
     */
    protected RecordReq(Parcel in) {
        pageNum = in.readInt();
        pageSize = in.readInt();
        objectCode = in.readInt();
        verifyStatus = in.readString();
    }

    public static final Creator<RecordReq> CREATOR = new Creator<RecordReq>() {
        @Override
        public RecordReq createFromParcel(Parcel in) {
            return new RecordReq(in);
        }

        @Override
        public RecordReq[] newArray(int size) {
            return new RecordReq[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pageNum);
        dest.writeInt(pageSize);
        dest.writeInt(objectCode);
        // verifyStatus is written last and may be null, in which case readString returns null for
        // it.
        dest.writeString(verifyStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of the accessors has no effect on the parcel layout, which writeToParcel alone
     * fixes.
     */
    public String getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(String verifyStatus) {
        this.verifyStatus = verifyStatus;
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

    public int getObjectCode() {
        return objectCode;
    }

    public void setObjectCode(int objectCode) {
        this.objectCode = objectCode;
    }
}
