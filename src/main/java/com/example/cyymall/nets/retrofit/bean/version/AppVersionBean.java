/*
 * Carries one app version record, with text fields for the version strings, download and QR links
 * and audit details, plus two flags. Each getter returns its field and each setter stores its
 * argument unchanged. The class implements Serializable, so a record can be passed whole between
 * components.
 */
package com.example.cyymall.nets.retrofit.bean.version;

import java.io.Serializable;

public class AppVersionBean implements Serializable {

    private String id;
    private String appName;
    /**
     * The download link and QR code link are both plain strings, and no method here checks that
     * they form a valid URL.
     */
    private String upUrl;
    private String qrCodeUrl;
    private String type;
    /**
     * A primitive boolean that defaults to false, so a record that never sets it reads as not
     * forced.
     */
    private boolean forceFlag;
    /**
     * version and newVersion are both kept as text, and no method here compares them or decides
     * which is newer.
     */
    private String version;
    private String createNm;
    private String createAt;
    private String updateNm;
    private String updateAt;
    private boolean popFlag;
    private String remark;
    private String newVersion;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The two flags use different getter styles: isPopFlag here and getForceFlag for forceFlag.
     */
    public boolean isPopFlag() {
        return popFlag;
    }

    public void setPopFlag(boolean popFlag) {
        this.popFlag = popFlag;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
    public String getAppName() {
        return appName;
    }

    public void setUpUrl(String upUrl) {
        this.upUrl = upUrl;
    }
    public String getUpUrl() {
        return upUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }
    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setType(String type) {
        this.type = type;
    }
    public String getType() {
        return type;
    }

    public void setForceFlag(boolean forceFlag) {
        this.forceFlag = forceFlag;
    }
    public boolean getForceFlag() {
        return forceFlag;
    }

    public void setVersion(String version) {
        this.version = version;
    }
    public String getVersion() {
        return version;
    }

    public void setCreateNm(String createNm) {
        this.createNm = createNm;
    }
    public String getCreateNm() {
        return createNm;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }
    public String getCreateAt() {
        return createAt;
    }

    public void setUpdateNm(String updateNm) {
        this.updateNm = updateNm;
    }
    public String getUpdateNm() {
        return updateNm;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }
    public String getUpdateAt() {
        return updateAt;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }
}
