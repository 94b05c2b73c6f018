/*
 * Write-only holder of an order id and an int version; unlike the beans around it, it is not
 * Serializable.
 */
package com.example.cyymall.nets.retrofit.bean.pay;

public class OrderIdBean {
    private String orderId;
    private int version;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
