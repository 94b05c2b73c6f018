/*
 * Wraps a single string, msg, with a getter; it is null until assigned.
 */
package com.example.cyymall.nets.retrofit.bean.cart;

import java.io.Serializable;

public class PromoEntityBean implements Serializable {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
