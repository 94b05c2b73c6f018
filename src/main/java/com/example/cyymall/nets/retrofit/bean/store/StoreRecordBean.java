/*
 * Holds one shop settlement application record as a flat set of fields with a getter and setter
 * for each. No method reads or changes any field but its own, so no field is derived from another
 * and nothing is checked on the way in. Because the class implements Serializable, a whole record
 * can be put into a Bundle or Intent extra and rebuilt on the other side. Any String field can
 * hold null, and the two int fields and the one boolean field start at 0 and false until set.
 */
package com.example.cyymall.nets.retrofit.bean.store;

import java.io.Serializable;

public class StoreRecordBean implements Serializable {
    /**
     * Kept apart from shopChannel below, so setting one leaves the other as it was, and a caller
     * that changes the channel must update both.
     */
    private String shopChannelDesc; //渠道名称
    private String tenantInviteCode; //租户邀请码
    /**
     * A primitive int, so a record whose id was never set reads as 0 rather than null, and 0
     * cannot be told apart from a real id of 0.
     */
    private int id; //入驻申请Id
    private String tenantId;//租户ID
    private String shopApplyType;//入驻类型
    /**
     * Same as id: an unset shop id reads as 0, so callers cannot use null to tell a missing shop
     * from a set one.
     */
    private int shopId;//商铺ID
    private String shopProvince;//省
    private String shopCity;//市
    private String shopArea;//区
    private String shopDetail;//详细
    /**
     * Longitude and latitude are kept as text, so any distance or map use must parse them first,
     * and parsing fails on null or on a non-numeric string.
     */
    private String shopLongitude;//经度
    private String shopLatitude;//纬度
    private String shopName;//店铺名称
    private String shopLogo;//店铺LOGO
    private String shopBusinessLicense;//营业执照
    private String contractPhone;//联系电话
    private String contractName;//联系人
    private String referencePhone;//介绍人电话
    private String businessMgName;//商务经理姓名
    private String businessMgPhone;//商务经理电话
    private String businessMgId;//商务经理ID
    /**
     * The delivery address is a second, separate set of fields from the shop address above, and
     * nothing copies one into the other.
     */
    private String deliveryAddressProvince;//配送省
    private String deliveryAddressCity;//配送市
    private String deliveryAddressArea;//配送区
    private String deliveryAddressDetail;//配送详细
    /**
     * Stored as text like the shop coordinates, with the same need to parse before any numeric
     * use.
     */
    private String deliveryLongitude;//配送经度
    private String deliveryLatitude;//配送纬度
    /**
     * Kept as a raw String, and no method here checks it against a fixed set of values, so any
     * comparison is up to the caller.
     */
    private String verifyStatus;//审核状态
    private String source;//来源
    private String createBy;
    /**
     * The create, update and apply times are plain strings, and no method here parses or orders
     * them.
     */
    private String createTime;
    private String updateTime;
    private String remark;
    /**
     * A primitive boolean, so it reads as false until set, and its getter is named getAutoBindFlag
     * rather than the isAutoBindFlag form.
     */
    private boolean autoBindFlag;//自动绑定标识
    private String note;
    /**
     * The strategy code and its display name are stored separately and are never kept in step by
     * this class.
     */
    private String strategyCode;//策略名称code
    private String strategyName;//策略名称名称
    private String shopChannel;//渠道值
    /**
     * The approver account and its display name below are independent fields, so changing one
     * leaves the other unchanged.
     */
    private String allocApprover;//分配审核人账号
    private String allocApproverDesc;//分配审核人姓名
    private String applyTime;
    /**
     * Separate from contractPhone, and no method here ties the login number to the contact number.
     */
    private String contractLoginPhone;//登录手机号
    /**
     * A second logo field alongside shopLogo, and neither setter touches the other.
     */
    private String shopLogoUpload;
    /**
     * Stores the value with no check, which holds for every setter in this class.
     */
    public void setId(int id) {
        this.id = id;
    }
    public int getId() {
        return id;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setTenantInviteCode(String tenantInviteCode) {
        this.tenantInviteCode = tenantInviteCode;
    }
    public String getTenantInviteCode() {
        return tenantInviteCode;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }
    public int getShopId() {
        return shopId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }
    public String getTenantId() {
        return tenantId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
    public String getShopName() {
        return shopName;
    }

    public void setShopApplyType(String shopApplyType) {
        this.shopApplyType = shopApplyType;
    }
    public String getShopApplyType() {
        return shopApplyType;
    }

    public void setShopProvince(String shopProvince) {
        this.shopProvince = shopProvince;
    }
    public String getShopProvince() {
        return shopProvince;
    }

    public void setShopCity(String shopCity) {
        this.shopCity = shopCity;
    }
    public String getShopCity() {
        return shopCity;
    }

    public void setShopArea(String shopArea) {
        this.shopArea = shopArea;
    }
    public String getShopArea() {
        return shopArea;
    }

    public void setShopDetail(String shopDetail) {
        this.shopDetail = shopDetail;
    }
    public String getShopDetail() {
        return shopDetail;
    }

    public void setShopLongitude(String shopLongitude) {
        this.shopLongitude = shopLongitude;
    }
    public String getShopLongitude() {
        return shopLongitude;
    }

    public void setShopLatitude(String shopLatitude) {
        this.shopLatitude = shopLatitude;
    }
    public String getShopLatitude() {
        return shopLatitude;
    }

    public void setContractPhone(String contractPhone) {
        this.contractPhone = contractPhone;
    }
    public String getContractPhone() {
        return contractPhone;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }
    public String getContractName() {
        return contractName;
    }

    public void setReferencePhone(String referencePhone) {
        this.referencePhone = referencePhone;
    }
    public String getReferencePhone() {
        return referencePhone;
    }

    public void setBusinessMgName(String businessMgName) {
        this.businessMgName = businessMgName;
    }
    public String getBusinessMgName() {
        return businessMgName;
    }

    public void setBusinessMgPhone(String businessMgPhone) {
        this.businessMgPhone = businessMgPhone;
    }
    public String getBusinessMgPhone() {
        return businessMgPhone;
    }

    public void setBusinessMgId(String businessMgId) {
        this.businessMgId = businessMgId;
    }
    public String getBusinessMgId() {
        return businessMgId;
    }

    public void setShopBusinessLicense(String shopBusinessLicense) {
        this.shopBusinessLicense = shopBusinessLicense;
    }
    public String getShopBusinessLicense() {
        return shopBusinessLicense;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }
    public String getShopLogo() {
        return shopLogo;
    }

    public void setDeliveryAddressProvince(String deliveryAddressProvince) {
        this.deliveryAddressProvince = deliveryAddressProvince;
    }
    public String getDeliveryAddressProvince() {
        return deliveryAddressProvince;
    }

    public void setDeliveryAddressCity(String deliveryAddressCity) {
        this.deliveryAddressCity = deliveryAddressCity;
    }
    public String getDeliveryAddressCity() {
        return deliveryAddressCity;
    }

    public void setDeliveryAddressArea(String deliveryAddressArea) {
        this.deliveryAddressArea = deliveryAddressArea;
    }
    public String getDeliveryAddressArea() {
        return deliveryAddressArea;
    }

    public void setDeliveryAddressDetail(String deliveryAddressDetail) {
        this.deliveryAddressDetail = deliveryAddressDetail;
    }
    public String getDeliveryAddressDetail() {
        return deliveryAddressDetail;
    }

    public void setDeliveryLongitude(String deliveryLongitude) {
        this.deliveryLongitude = deliveryLongitude;
    }
    public String getDeliveryLongitude() {
        return deliveryLongitude;
    }

    public void setDeliveryLatitude(String deliveryLatitude) {
        this.deliveryLatitude = deliveryLatitude;
    }
    public String getDeliveryLatitude() {
        return deliveryLatitude;
    }

    public void setVerifyStatus(String verifyStatus) {
        this.verifyStatus = verifyStatus;
    }
    public String getVerifyStatus() {
        return verifyStatus;
    }

    public void setSource(String source) {
        this.source = source;
    }
    public String getSource() {
        return source;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }
    public String getCreateBy() {
        return createBy;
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

    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getRemark() {
        return remark;
    }

    public void setAutoBindFlag(boolean autoBindFlag) {
        this.autoBindFlag = autoBindFlag;
    }
    /**
     * The getter keeps the get prefix even though the field is a boolean.
     */
    public boolean getAutoBindFlag() {
        return autoBindFlag;
    }

    public void setNote(String note) {
        this.note = note;
    }
    public String getNote() {
        return note;
    }

    public void setStrategyCode(String strategyCode) {
        this.strategyCode = strategyCode;
    }
    public String getStrategyCode() {
        return strategyCode;
    }

    public void setStrategyName(String strategyName) {
        this.strategyName = strategyName;
    }
    public String getStrategyName() {
        return strategyName;
    }

    public void setShopChannel(String shopChannel) {
        this.shopChannel = shopChannel;
    }
    public String getShopChannel() {
        return shopChannel;
    }

    public void setShopChannelDesc(String shopChannelDesc) {
        this.shopChannelDesc = shopChannelDesc;
    }
    public String getShopChannelDesc() {
        return shopChannelDesc;
    }

    public void setAllocApprover(String allocApprover) {
        this.allocApprover = allocApprover;
    }
    public String getAllocApprover() {
        return allocApprover;
    }

    public void setAllocApproverDesc(String allocApproverDesc) {
        this.allocApproverDesc = allocApproverDesc;
    }
    public String getAllocApproverDesc() {
        return allocApproverDesc;
    }

    public String getContractLoginPhone() {
        return contractLoginPhone;
    }

    public void setContractLoginPhone(String contractLoginPhone) {
        this.contractLoginPhone = contractLoginPhone;
    }

    public String getShopLogoUpload() {
        return shopLogoUpload;
    }

    public void setShopLogoUpload(String shopLogoUpload) {
        this.shopLogoUpload = shopLogoUpload;
    }
}
