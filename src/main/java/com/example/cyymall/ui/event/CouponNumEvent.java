/*
 * Event carrying a coupon count for one status.
 */
package com.example.cyymall.ui.event;

/**
 * 优惠券数量（按状态）
 */
public class CouponNumEvent implements CyyBaseEvent {
    private final String status;
    private final int num;

    public CouponNumEvent(String status, Integer num) {
        this.status = status;
        // A null count becomes 0, so getNum() always returns a number.
        this.num = num == null ? 0 : num;
    }

    public String getStatus() {
        return status;
    }

    public int getNum() {
        return num;
    }
}
