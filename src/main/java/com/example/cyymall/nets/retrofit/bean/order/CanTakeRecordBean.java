/*
 * Holds one take record: an item count, a creation time string and a take order id, each with
 * plain accessors.
 */
package com.example.cyymall.nets.retrofit.bean.order;

import java.io.Serializable;

public class CanTakeRecordBean implements Serializable {


    private int orderQty; //订单商品数量

    /**
     * The time is kept as the raw string that was set, and the bean does not parse or format it.
     */
    private String createAt; //下单时间

    private String takeOrderId; //提货单单号

    public int getOrderQty() {
        return orderQty;
    }

    public void setOrderQty(int orderQty) {
        this.orderQty = orderQty;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getTakeOrderId() {
        return takeOrderId;
    }

    public void setTakeOrderId(String takeOrderId) {
        this.takeOrderId = takeOrderId;
    }
}
