/*
 * Holds a single whole-number day count with a get and set pair, and it reads 0 until set.
 */
package com.example.cyymall.nets.retrofit.bean;

import java.io.Serializable;

public class DayBean implements Serializable {

    private int noOrderDays;

    public int getNoOrderDays() {
        return noOrderDays;
    }

    public void setNoOrderDays(int noOrderDays) {
        this.noOrderDays = noOrderDays;
    }
}
