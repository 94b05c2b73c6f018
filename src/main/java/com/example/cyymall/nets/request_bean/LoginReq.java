/*
 * Carries phone, code, wxOpenid and objectCode texts plus an onKeyLoginFlag boolean, written only
 * through setters.
 */
package com.example.cyymall.nets.request_bean;

public class LoginReq {
    private String phone;
    private String code;
    /**
     * A primitive boolean, so it stays false unless setOnKeyLoginFlag(true) is called.
     */
    private boolean onKeyLoginFlag;
    private String wxOpenid;
    private String objectCode;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setOnKeyLoginFlag(boolean onKeyLoginFlag) {
        this.onKeyLoginFlag = onKeyLoginFlag;
    }

    public void setWxOpenid(String wxOpenid) {
        this.wxOpenid = wxOpenid;
    }

    public void setObjectCode(String objectCode) {
        this.objectCode = objectCode;
    }
}
