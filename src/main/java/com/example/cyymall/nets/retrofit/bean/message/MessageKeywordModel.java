/*
 * Pairs an order id with a goods name as two plain strings, both null until set. The class has no
 * logic beyond its accessors.
 */
package com.example.cyymall.nets.retrofit.bean.message;

import java.io.Serializable;

public class MessageKeywordModel implements Serializable {

    private String orderId;
    private String skuName;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuName() {
        return skuName;
    }

}
