/*
 * Describes one record with id, type, subType and subTypeDesc, change and after amounts, createAt,
 * orderId, remark, shopName and siteName, all read-only.
 */
package com.example.cyymall.nets.retrofit.bean.balance;

import java.io.Serializable;

public class BalanceDetailBean implements Serializable {
    private String id;
    private String type;
    private String subType;
    private String subTypeDesc;
    /**
     * Stored as double, so a value such as 0.1 is inexact, and sums of many such values can drift
     * by a small fraction.
     */
    private double changeAmt;
    private double afterAmt;
    /**
     * A String, so sorting by time or doing date math needs parsing first.
     */
    private String createAt;
    private String orderId;
    private String remark;
    private String shopName;
    private String siteName;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getSubType() {
        return subType;
    }

    public String getSubTypeDesc() {
        return subTypeDesc;
    }

    public double getChangeAmt() {
        return changeAmt;
    }

    public double getAfterAmt() {
        return afterAmt;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getRemark() {
        return remark;
    }

    public String getShopName() {
        return shopName;
    }

    public String getSiteName() {
        return siteName;
    }
}
