/*
 * Carries orderId and a RefundItemReq list; only orderId has a getter.
 */
package com.example.cyymall.nets.request_bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also needs every RefundItemReq in the list to be Serializable.
 */
public class EvalRefundOrderReq implements Serializable {
    private String orderId;
    private List<RefundItemReq> refundItemList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRefundItemList(List<RefundItemReq> refundItemList) {
        this.refundItemList = refundItemList;
    }
}
