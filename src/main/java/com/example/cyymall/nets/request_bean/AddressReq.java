/*
 * Request body carrying one text field, set only through setText.
 */
package com.example.cyymall.nets.request_bean;

public class AddressReq {
    private String text;

    public void setText(String text) {
        this.text = text;
    }
}
