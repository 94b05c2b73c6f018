/*
 * Carries one moduleType text, written through its setter.
 */
package com.example.cyymall.nets.request_bean;

public class MyFunctionReq {
    private String moduleType;

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }
}
