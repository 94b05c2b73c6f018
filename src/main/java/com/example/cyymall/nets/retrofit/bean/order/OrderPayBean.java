/*
 * Read-only payment record for an order: amount, external payment id, sub-type with its
 * description, and the payer's nick and phone. No setters exist, so values come only from direct
 * field access, and an unfilled payAmt reads 0.0.
 */
package com.example.cyymall.nets.retrofit.bean.order;

import java.io.Serializable;

public class OrderPayBean implements Serializable {
    private double payAmt;
    private String outerPaymentId;
    private String paymentSubType;
    private String paymentSubTypeDesc;
    private String payerNick;
    private String payerPhone;

    public double getPayAmt() {
        return payAmt;
    }

    public String getOuterPaymentId() {
        return outerPaymentId;
    }

    public String getPaymentSubType() {
        return paymentSubType;
    }

    public String getPaymentSubTypeDesc() {
        return paymentSubTypeDesc;
    }

    public String getPayerNick() {
        return payerNick;
    }

    public String getPayerPhone() {
        return payerPhone;
    }
}
