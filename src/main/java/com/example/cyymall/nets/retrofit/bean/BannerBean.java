/*
 * Exposes id, advertiseImg, isCarousel and linkUrl through getters only.
 */
package com.example.cyymall.nets.retrofit.bean;

import java.io.Serializable;

public class BannerBean implements Serializable {
    private int id;
    private String advertiseImg;
    /**
     * An int rather than a boolean, so callers compare it as a number.
     */
    private int isCarousel;
    private String linkUrl;

    public int getId() {
        return id;
    }

    public String getAdvertiseImg() {
        return advertiseImg;
    }

    public int getIsCarousel() {
        return isCarousel;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
