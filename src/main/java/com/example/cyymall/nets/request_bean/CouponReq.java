/*
 * Carries a useStatus text plus pageNum, pageSize, shopId and siteId, all write-only through
 * setters.
 */
package com.example.cyymall.nets.request_bean;

public class CouponReq {
    private int pageNum;
    /**
     * The only String field; it stays null unless set, while the int fields default to 0.
     */
    private String useStatus;
    private int pageSize;
    private int shopId;
    private int siteId;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setUseStatus(String useStatus) {
        this.useStatus = useStatus;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }
}
