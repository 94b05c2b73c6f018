/*
 * Carries a spuName search text, orders and columns lists, shopId, siteId, the paging fields and a
 * skuCodes list, all written through setters with no getters.
 */
package com.example.cyymall.nets.request_bean;

import java.util.List;

public class SearchCommodityReq {
    private String spuName;
    /**
     * orders and columns are separate lists; nothing here ties an entry in one to the entry at the
     * same index in the other.
     */
    private List<String> orders;
    private List<String> columns;
    private int shopId;
    private int siteId;
    private int pageNum;
    private int pageSize;
    private List<String> skuCodes;

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public void setOrders(List<String> orders) {
        this.orders = orders;
    }

    public void setColumns(List<String> columns) {
        this.columns = columns;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSkuCodes(List<String> skuCodes) {
        this.skuCodes = skuCodes;
    }
}
