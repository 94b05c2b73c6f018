/*
 * Holds one image link string, read-only and null when absent.
 */
package com.example.cyymall.nets.retrofit.bean.message;

import java.io.Serializable;

public class CommodityItem implements Serializable {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
