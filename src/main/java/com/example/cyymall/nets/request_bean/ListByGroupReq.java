/*
 * Carries a String id with siteId, shopId, an int type and the paging fields, all written through
 * setters.
 */
package com.example.cyymall.nets.request_bean;

public class ListByGroupReq {
    /**
     * id is text, while the other five fields are ints that read as 0 until set.
     */
    private String id;
    private int siteId;
    private int shopId;
    private int type;
    private int pageNum;
    private int pageSize;

    public void setId(String id) {
        this.id = id;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
