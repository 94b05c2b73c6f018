/*
 * Pairs two string fields, imgUrl and markUrl, in a Serializable bean; both stay null until set.
 */
package com.example.cyymall.nets.retrofit.bean;

import java.io.Serializable;

public class ImgBean implements Serializable {
    private String imgUrl;
    private String markUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMarkUrl() {
        return markUrl;
    }

    public void setMarkUrl(String markUrl) {
        this.markUrl = markUrl;
    }
}
