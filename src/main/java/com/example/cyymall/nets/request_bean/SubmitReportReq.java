/*
 * Carries eight report fields, six strings and two ints, between Android components as a
 * Parcelable. A Parcel stores values by position, not by name, so the Parcel constructor and
 * writeToParcel must list the fields in the same order. The platform calls CREATOR to rebuild an
 * instance from a Parcel, while the setters fill an instance before it is written.
 */
package com.example.cyymall.nets.request_bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SubmitReportReq implements Parcelable {
    /**
     * Any string field may be null, because Parcel.writeString and readString carry a null through
     * as a null.
     */
    private String nickName;
    private String shopName;
    private String siteName;
    private String proposeName;
    private String proposeContent;
    private String proposeUrl;
    /**
     * Both ids are primitive ints, so an id that was never set is written and read back as 0, not
     * null.
     */
    private int shopId;
    private int siteId;

    public SubmitReportReq() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: six strings, then shopId, then siteId. A
     * new field must go at the same position in both methods; otherwise every later value shifts
     * into the wrong field.
     */
    protected SubmitReportReq(Parcel in) {
        nickName = in.readString();
        shopName = in.readString();
        siteName = in.readString();
        proposeName = in.readString();
        proposeContent = in.readString();
        proposeUrl = in.readString();
        shopId = in.readInt();
        siteId = in.readInt();
    }

    public static final Creator<SubmitReportReq> CREATOR = new Creator<SubmitReportReq>() {
        @Override
        public SubmitReportReq createFromParcel(Parcel in) {
            return new SubmitReportReq(in);
        }

        @Override
        public SubmitReportReq[] newArray(int size) {
            return new SubmitReportReq[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(nickName);
        parcel.writeString(shopName);
        parcel.writeString(siteName);
        parcel.writeString(proposeName);
        parcel.writeString(proposeContent);
        parcel.writeString(proposeUrl);
        parcel.writeInt(shopId);
        parcel.writeInt(siteId);
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getProposeName() {
        return proposeName;
    }

    public void setProposeName(String proposeName) {
        this.proposeName = proposeName;
    }

    public String getProposeContent() {
        return proposeContent;
    }

    public void setProposeContent(String proposeContent) {
        this.proposeContent = proposeContent;
    }

    public String getProposeUrl() {
        return proposeUrl;
    }

    public void setProposeUrl(String proposeUrl) {
        this.proposeUrl = proposeUrl;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
