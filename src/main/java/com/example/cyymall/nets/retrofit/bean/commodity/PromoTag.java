/*
 * A tag string and its message, both read-only through getters and null when absent.
 */
package com.example.cyymall.nets.retrofit.bean.commodity;

import java.io.Serializable;

public class PromoTag implements Serializable {
    private String tag;
    private String msg;

    public String getTag() {
        return tag;
    }

    public String getMsg() {
        return msg;
    }
}
