/*
 * Carries a phone and a code text, both null until set.
 */
package com.example.cyymall.nets.request_bean;

public class LogoutReq {
    private String phone;
    private String code;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
