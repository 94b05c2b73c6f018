/*
 * Single read-only int canTakeCount, which reads 0 when not filled.
 */
package com.example.cyymall.nets.retrofit.bean.reserve;

import java.io.Serializable;

public class AllCanTakeCountBean implements Serializable {
    private int canTakeCount;

    public int getCanTakeCount() {
        return canTakeCount;
    }
}
