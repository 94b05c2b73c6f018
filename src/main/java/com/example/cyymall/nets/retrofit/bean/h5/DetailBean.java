/*
 * Holds one detail string, writable through setDetail but with no getter.
 */
package com.example.cyymall.nets.retrofit.bean.h5;

import java.io.Serializable;

public class DetailBean implements Serializable {
    private String detail;

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
