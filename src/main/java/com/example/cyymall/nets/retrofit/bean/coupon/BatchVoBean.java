/*
 * Read-only coupon batch data: a number, kind, face value, threshold type and amount, a free-fare
 * flag, an end time and a reason.
 */
package com.example.cyymall.nets.retrofit.bean.coupon;

import java.io.Serializable;

public class BatchVoBean implements Serializable {
    private String couponNo;
    private String mold;
    private double parValue;
    private String thresholdType;
    /**
     * thresholdAmount is a String while parValue is a double, so comparing them needs parsing
     * first; freeFareFlag is an int that reads 0 when absent.
     */
    private String thresholdAmount;
    private int freeFareFlag;
    private String useTimeEnd;
    private String reason;

    public String getCouponNo() {
        return couponNo;
    }

    public String getMold() {
        return mold;
    }

    public double getParValue() {
        return parValue;
    }

    public String getThresholdType() {
        return thresholdType;
    }

    public String getThresholdAmount() {
        return thresholdAmount;
    }

    public int getFreeFareFlag() {
        return freeFareFlag;
    }

    public String getUseTimeEnd() {
        return useTimeEnd;
    }

    public String getReason() {
        return reason;
    }
}
