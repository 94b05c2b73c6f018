/*
 * Carries a phone and an objectCode, both Strings, written only through their setters.
 */
package com.example.cyymall.nets.request_bean;

public class LoginSmsReq {
    private String phone;
    private String objectCode;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setObjectCode(String objectCode) {
        this.objectCode = objectCode;
    }
}
