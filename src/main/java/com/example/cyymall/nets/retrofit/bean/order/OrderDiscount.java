/*
 * A promotion name and its amount, both read-only; the amount is a double that reads 0.0 when
 * absent.
 */
package com.example.cyymall.nets.retrofit.bean.order;

import java.io.Serializable;

public class OrderDiscount implements Serializable {
    private String promoName;
    private double promoAmt;

    public String getPromoName() {
        return promoName;
    }

    public double getPromoAmt() {
        return promoAmt;
    }
}
