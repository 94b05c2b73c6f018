/*
 * Exposes a single cutOffAt String through a getter and has no setter.
 */
package com.example.cyymall.nets.retrofit.bean.cart;

import java.io.Serializable;

public class DeliveryBean implements Serializable {
    private String cutOffAt;

    public String getCutOffAt() {
        return cutOffAt;
    }
}
