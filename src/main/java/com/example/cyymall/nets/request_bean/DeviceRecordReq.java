/*
 * Carries a type and an address, both Strings that stay null until their setters run.
 */
package com.example.cyymall.nets.request_bean;

public class DeviceRecordReq {
    private String type;
    private String address;

    public void setType(String type) {
        this.type = type;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
