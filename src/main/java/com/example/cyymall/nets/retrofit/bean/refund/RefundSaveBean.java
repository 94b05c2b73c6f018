/*
 * Refund request that the caller fills. Order and child ids, reason, remark, image URL and type
 * are set through setters, while refundAmt and refundDetail have only getters and stay 0.0 and
 * null unless filled directly.
 */
package com.example.cyymall.nets.retrofit.bean.refund;

import java.io.Serializable;

public class RefundSaveBean implements Serializable {
    private String orderId;
    private String childId;
    private String refundReason;
    private String refundRemark;
    private String imgUrl;
    private String refundType;
    /**
     * Has no setter, so callers cannot set the amount through this class.
     */
    private double refundAmt;
    private String refundDetail;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public void setRefundRemark(String refundRemark) {
        this.refundRemark = refundRemark;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    public double getRefundAmt() {
        return refundAmt;
    }

    public String getRefundDetail() {
        return refundDetail;
    }
}
