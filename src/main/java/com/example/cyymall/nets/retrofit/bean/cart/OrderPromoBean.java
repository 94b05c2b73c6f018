/*
 * Holds a name and a double amt, each with a getter and a setter, so instances can be built or
 * edited in code.
 */
package com.example.cyymall.nets.retrofit.bean.cart;

import java.io.Serializable;

public class OrderPromoBean implements Serializable {
    private String name;
    private double amt;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getAmt() {
        return amt;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }
}
