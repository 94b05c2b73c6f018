/*
 * Wraps one advanceCount; it is boxed, so it is null when unfilled and unboxing it then throws.
 */
package com.example.cyymall.nets.retrofit.bean.order;

import java.io.Serializable;

public class ReserveCountBean implements Serializable {
    private Integer advanceCount;

    public Integer getAdvanceCount() {
        return advanceCount;
    }
}
