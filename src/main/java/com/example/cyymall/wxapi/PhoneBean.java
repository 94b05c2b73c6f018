/*
 * Serializable pair of a phone number and a flag, with getters only.
 */
package com.example.cyymall.wxapi;

import java.io.Serializable;

public class PhoneBean implements Serializable {
    private boolean flag;
    private String phone;

    public boolean isFlag() {
        return flag;
    }

    public String getPhone() {
        return phone;
    }
}
