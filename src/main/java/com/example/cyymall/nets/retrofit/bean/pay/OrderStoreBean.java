/*
 * Mutable pair of a SKU name and image URL; both have getters and setters, so callers can build
 * instances as well as read them.
 */
package com.example.cyymall.nets.retrofit.bean.pay;

import java.io.Serializable;

public class OrderStoreBean implements Serializable {
    private String skuName;
    private String imgUrl;

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
