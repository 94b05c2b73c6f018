/*
 * One read-only take record: the take order id, the quantity text takeQtyTxt, and the pay time
 * kept as a string.
 */
package com.example.cyymall.nets.retrofit.bean.reserve;

import java.io.Serializable;

public class TakeRecordBean implements Serializable {
    private String takeOrderId;
    private String takeQtyTxt;
    private String payAt;

    public String getTakeOrderId() {
        return takeOrderId;
    }

    public String getTakeQtyTxt() {
        return takeQtyTxt;
    }

    public String getPayAt() {
        return payAt;
    }
}
