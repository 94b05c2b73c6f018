/*
 * Carries the paging fields with shopIdList and siteIdList, all written through setters and not
 * readable here.
 */
package com.example.cyymall.nets.request_bean;

import java.util.List;

public class ReserveOrderReq {
    private int pageNum;
    private int pageSize;
    /**
     * Both lists are kept by reference and stay null, not empty, if never set.
     */
    private List<String> shopIdList;
    private List<String> siteIdList;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setShopIdList(List<String> shopIdList) {
        this.shopIdList = shopIdList;
    }

    public void setSiteIdList(List<String> siteIdList) {
        this.siteIdList = siteIdList;
    }
}
