/*
 * Carries shopId, siteId, a messageTypeId, a type text and the paging fields, all written through
 * setters.
 */
package com.example.cyymall.nets.request_bean;

public class MessageTypeReq {
    private int shopId;
    private int siteId;
    /**
     * A boxed Integer, unlike the other ids, so it can be left null instead of defaulting to 0.
     */
    private Integer messageTypeId;
    private String type;
    private int pageSize;
    private int pageNum;

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setMessageTypeId(Integer messageTypeId) {
        this.messageTypeId = messageTypeId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
