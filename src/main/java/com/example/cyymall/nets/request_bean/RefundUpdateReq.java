/*
 * Carries an id with refundReason, refundRemark and imgUrl texts, all write-only through setters.
 */
package com.example.cyymall.nets.request_bean;

public class RefundUpdateReq {
    private String id;
    private String refundReason;
    private String refundRemark;
    /**
     * Each of the four Strings stays null unless its setter is called.
     */
    private String imgUrl;

    public void setId(String id) {
        this.id = id;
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
}
