/*
 * Carries pageNum, pageSize and a type text as write-only fields; unset numbers stay 0 and an
 * unset type stays null.
 */
package com.example.cyymall.nets.request_bean;

public class BalanceReq {
    private int pageNum;
    private int pageSize;
    private String type;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setType(String type) {
        this.type = type;
    }
}
