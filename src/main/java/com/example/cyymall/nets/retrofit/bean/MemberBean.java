/*
 * Holds one member record as a Serializable bean: a long id, three int amounts and counters, and
 * twenty-three string fields, each with a plain get and set pair. Nothing here validates, converts
 * or copies a value. A setter stores exactly what it is given and a getter returns it, so an unset
 * string reads as null and an unset number as 0.
 */
package com.example.cyymall.nets.retrofit.bean;

import java.io.Serializable;

public class MemberBean implements Serializable {

    /**
     * A long, so it holds values beyond the int range. The other id-like fields, businessMgId and
     * outerIdentityId, are strings.
     */
    private long id;
    private String wxOpenid;
    private String memberPhone;
    private String memberNick;
    private String source;
    /**
     * status, delFlag, memberType and visitorFlag are strings, not booleans or enums, so no fixed
     * set of values is enforced here and any test on them is a string comparison.
     */
    private String status;
    private String businessMgPhone;
    private String businessMgName;
    private String businessMgId;
    private String delFlag;
    private String memberType;
    /**
     * firstOrderAt, createTime, updateTime and bindDate are raw strings, with no date parsing or
     * time zone handling in this class.
     */
    private String firstOrderAt;
    private String createTime;
    private String updateTime;
    /**
     * storeVOList and shopVOList are typed String, not List, so whatever they hold arrives and
     * stays as one string.
     */
    private String storeVOList;
    private String shopVOList;
    private String visitorFlag;
    private String headerImg;
    private String bindDate;
    /**
     * The balance, points and count are ints. They hold whole numbers only, so the balance has no
     * fractional part, and a value never set reads as 0, the same as a real zero.
     */
    private int availableBalanceAmt;
    private int availablePoint;
    private int memberCount;

    private String memberIdentityType;
    private String outerIdentityId;
    private String shopAccountType;
    /**
     * memberSource and memberSourceDesc are stored independently, and nothing keeps the
     * description in step with the source value.
     */
    private String memberSource;
    private  String memberSourceDesc;

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setWxOpenid(String wxOpenid) {
        this.wxOpenid = wxOpenid;
    }

    public String getWxOpenid() {
        return wxOpenid;
    }

    /**
     * Phone and nickname are stored as given, with no trimming, format or length check.
     */
    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberNick(String memberNick) {
        this.memberNick = memberNick;
    }

    public String getMemberNick() {
        return memberNick;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setBusinessMgPhone(String businessMgPhone) {
        this.businessMgPhone = businessMgPhone;
    }

    public String getBusinessMgPhone() {
        return businessMgPhone;
    }

    public void setBusinessMgName(String businessMgName) {
        this.businessMgName = businessMgName;
    }

    public String getBusinessMgName() {
        return businessMgName;
    }

    public void setBusinessMgId(String businessMgId) {
        this.businessMgId = businessMgId;
    }

    public String getBusinessMgId() {
        return businessMgId;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setFirstOrderAt(String firstOrderAt) {
        this.firstOrderAt = firstOrderAt;
    }

    public String getFirstOrderAt() {
        return firstOrderAt;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setStoreVOList(String storeVOList) {
        this.storeVOList = storeVOList;
    }

    public String getStoreVOList() {
        return storeVOList;
    }

    public void setShopVOList(String shopVOList) {
        this.shopVOList = shopVOList;
    }

    public String getShopVOList() {
        return shopVOList;
    }

    public void setVisitorFlag(String visitorFlag) {
        this.visitorFlag = visitorFlag;
    }

    public String getVisitorFlag() {
        return visitorFlag;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public void setBindDate(String bindDate) {
        this.bindDate = bindDate;
    }

    public String getBindDate() {
        return bindDate;
    }

    public void setAvailableBalanceAmt(int availableBalanceAmt) {
        this.availableBalanceAmt = availableBalanceAmt;
    }

    public int getAvailableBalanceAmt() {
        return availableBalanceAmt;
    }

    public void setAvailablePoint(int availablePoint) {
        this.availablePoint = availablePoint;
    }

    public int getAvailablePoint() {
        return availablePoint;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberIdentityType(String memberIdentityType) {
        this.memberIdentityType = memberIdentityType;
    }

    public String getMemberIdentityType() {
        return memberIdentityType;
    }

    public void setOuterIdentityId(String outerIdentityId) {
        this.outerIdentityId = outerIdentityId;
    }

    public String getOuterIdentityId() {
        return outerIdentityId;
    }

    public void setShopAccountType(String shopAccountType) {
        this.shopAccountType = shopAccountType;
    }

    public String getShopAccountType() {
        return shopAccountType;
    }

    public String getMemberSource() {
        return memberSource;
    }

    public void setMemberSource(String memberSource) {
        this.memberSource = memberSource;
    }

    public String getMemberSourceDesc() {
        return memberSourceDesc;
    }

    public void setMemberSourceDesc(String memberSourceDesc) {
        this.memberSourceDesc = memberSourceDesc;
    }

}
