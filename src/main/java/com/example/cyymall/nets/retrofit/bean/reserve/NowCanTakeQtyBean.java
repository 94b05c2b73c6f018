/*
 * Single read-only int nowCanTakeQty, which reads 0 when not filled.
 */
package com.example.cyymall.nets.retrofit.bean.reserve;

import java.io.Serializable;

public class NowCanTakeQtyBean implements Serializable {
    private int nowCanTakeQty;

    public int getNowCanTakeQty() {
        return nowCanTakeQty;
    }
}
