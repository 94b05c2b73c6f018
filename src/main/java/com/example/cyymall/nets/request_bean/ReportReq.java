/*
 * Carries pageNum, pageSize and a type text; the ints default to 0 and type to null.
 */
package com.example.cyymall.nets.request_bean;

public class ReportReq {
    private int pageNum;
    private String type;
    private int pageSize;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
