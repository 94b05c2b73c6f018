/*
 * Holds one SKU code, read through its getter and null when absent.
 */
package com.example.cyymall.nets.retrofit.bean.coupon;

import java.io.Serializable;

public class CouponSkuCommodityBean implements Serializable {
    private String skuCode;

    public String getSkuCode() {
        return skuCode;
    }
}
