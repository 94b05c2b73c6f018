/*
 * Holds four int counts: can take, out of stock, order take and all. Each count is 0 until set.
 */
package com.example.cyymall.nets.retrofit.bean.order;

import java.io.Serializable;

public class CanTakeCountBean implements Serializable {

    private int canTakeCount;
    private int outStockCount;
    private int orderTakeCount;
    /**
     * allCount is stored on its own, not computed from the other three. With counts of 2, 1 and 3
     * it still reads whatever value was last set.
     */
    private int allCount;

    public int getCanTakeCount() {
        return canTakeCount;
    }

    public void setCanTakeCount(int canTakeCount) {
        this.canTakeCount = canTakeCount;
    }

    public int getOutStockCount() {
        return outStockCount;
    }

    public void setOutStockCount(int outStockCount) {
        this.outStockCount = outStockCount;
    }

    public int getOrderTakeCount() {
        return orderTakeCount;
    }

    public void setOrderTakeCount(int orderTakeCount) {
        this.orderTakeCount = orderTakeCount;
    }

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }
}
