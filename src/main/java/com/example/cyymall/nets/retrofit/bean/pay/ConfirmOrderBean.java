/*
 * Result of confirming an order: the order id and a limitSkuExpireMsg text, both read-only and
 * null when unfilled.
 */
package com.example.cyymall.nets.retrofit.bean.pay;

import java.io.Serializable;

public class ConfirmOrderBean implements Serializable {
    private String orderId;
    private String limitSkuExpireMsg;

    public String getOrderId() {
        return orderId;
    }

    public String getLimitSkuExpireMsg() {
        return limitSkuExpireMsg;
    }
}
