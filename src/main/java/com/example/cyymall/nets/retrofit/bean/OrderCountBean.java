/*
 * Holds four order counts as primitive ints, each with a plain get and set pair, in a Serializable
 * bean. A count never set reads as 0, so a missing count and a real zero look the same.
 */
package com.example.cyymall.nets.retrofit.bean;

import java.io.Serializable;

public class OrderCountBean implements Serializable {
    private int waitPaymentCount;
    private int waitShipCount;
    private int shippedCount;
    private int afsOrderCount;

    public int getWaitPaymentCount() {
        return waitPaymentCount;
    }

    public void setWaitPaymentCount(int waitPaymentCount) {
        this.waitPaymentCount = waitPaymentCount;
    }

    public int getWaitShipCount() {
        return waitShipCount;
    }

    public void setWaitShipCount(int waitShipCount) {
        this.waitShipCount = waitShipCount;
    }

    public int getShippedCount() {
        return shippedCount;
    }

    public void setShippedCount(int shippedCount) {
        this.shippedCount = shippedCount;
    }

    public int getAfsOrderCount() {
        return afsOrderCount;
    }

    public void setAfsOrderCount(int afsOrderCount) {
        this.afsOrderCount = afsOrderCount;
    }
}
