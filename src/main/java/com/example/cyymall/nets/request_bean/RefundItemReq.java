/*
 * Holds a row number and a quantity for one refund item. It uses Java Serializable rather than
 * Parcelable, so there is no hand-written field order to keep in step.
 */
package com.example.cyymall.nets.request_bean;

import java.io.Serializable;

public class RefundItemReq  implements Serializable {
    private  int rowNum;
    private  int skuQty;

    public int getRowNum() {
        return rowNum;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    public int getSkuQty() {
        return skuQty;
    }

    public void setSkuQty(int skuQty) {
        this.skuQty = skuQty;
    }
}
