/*
 * Carries a single phone text, written through its setter.
 */
package com.example.cyymall.nets.request_bean;

public class LogoutSmsReq {
    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
