/*
 * Exposes id, memberNick, memberPhone, headerImg and memberType through getters.
 */
package com.example.cyymall.nets.retrofit.bean;

import java.io.Serializable;

public class UserBean implements Serializable {
    /**
     * A long, so ids beyond the int range are kept.
     */
    private long id;
    private String memberNick;
    private String memberPhone;
    private String headerImg;
    private String memberType;

    public long getId() {
        return id;
    }

    public String getMemberNick() {
        return memberNick;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    /**
     * The only setter in the class, so headerImg is the only field that can be replaced after the
     * bean is filled.
     */
    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public String getMemberType() {
        return memberType;
    }
}
