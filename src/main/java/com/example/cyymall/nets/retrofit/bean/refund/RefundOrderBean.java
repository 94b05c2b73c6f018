/*
 * Read-only refund record: id, shop and site names, apply time, status, amounts, seller deadline,
 * reason, remark, detail, an image URL and its item list, afsOrderItemVOList. Times and status
 * stay as the strings received; nothing here parses them.
 */
package com.example.cyymall.nets.retrofit.bean.refund;

import java.io.Serializable;
import java.util.List;

public class RefundOrderBean implements Serializable {
    private String id;
    private String shopName;
    private String siteName;
    private String applyAt;
    private String refundStatus;
    /**
     * refundAmt is a primitive double that reads 0.0 when unfilled, while sellerRefundAmt is a
     * string that may be null, so the two need different formatting.
     */
    private double refundAmt;
    private String sellerRefundAmt;
    private String sellerOverdueAt;
    private String refundReason;
    private String refundRemark;
    private String refundDetail;
    private String imgUrl;
    /**
     * Items are RefundOrderItemBean; the list is null when not filled.
     */
    private List<RefundOrderItemBean> afsOrderItemVOList;

    public String getId() {
        return id;
    }

    public String getShopName() {
        return shopName;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getApplyAt() {
        return applyAt;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public double getRefundAmt() {
        return refundAmt;
    }

    public String getSellerRefundAmt() {
        return sellerRefundAmt;
    }

    public String getSellerOverdueAt() {
        return sellerOverdueAt;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getRefundRemark() {
        return refundRemark;
    }

    public String getRefundDetail() {
        return refundDetail;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<RefundOrderItemBean> getAfsOrderItemVOList() {
        return afsOrderItemVOList;
    }
}
