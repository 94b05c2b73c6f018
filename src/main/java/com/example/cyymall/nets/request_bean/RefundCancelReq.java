/*
 * Carries a single String id, written through its setter.
 */
package com.example.cyymall.nets.request_bean;

public class RefundCancelReq {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
