/*
 * Carries two strings, a header image and a member nickname, between Android components as a
 * Parcelable. CREATOR rebuilds an instance through the Parcel constructor.
 */
package com.example.cyymall.nets.retrofit.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InformationReq implements Parcelable {

    public InformationReq(){

    }
    /**
     * Reads headerImg and then memberNick, the same order writeToParcel writes them. If either
     * side is swapped, each value lands in the other's field.
     */
    protected InformationReq(Parcel in) {
        headerImg = in.readString();
        memberNick = in.readString();
    }

    public static final Creator<InformationReq> CREATOR = new Creator<InformationReq>() {
        @Override
        public InformationReq createFromParcel(Parcel in) {
            return new InformationReq(in);
        }

        @Override
        public InformationReq[] newArray(int size) {
            return new InformationReq[size];
        }
    };

    /**
     * Declared after the constructor and CREATOR, which is harmless because neither field has an
     * initialiser.
     */
    private String headerImg;
    private String memberNick;

    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public String getMemberNick() {
        return memberNick;
    }

    public void setMemberNick(String memberNick) {
        this.memberNick = memberNick;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(headerImg);
        dest.writeString(memberNick);
    }
}
