/*
 * Holds a code, a msg and List<T> data, all read-only; data is null, not empty, when nothing fills
 * it.
 */
package com.example.cyymall.nets.retrofit.response;

import java.util.List;

/**
 * Reply envelope whose data is a list.
 */
public class ResListBean<T> {
    private String code;
    private String msg;
    private List<T> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }
}
