/*
 * Pairs a String id with a list of Integer skuIds; the list is stored by reference.
 */
package com.example.cyymall.nets.request_bean;

import java.util.List;

public class DeleteGroupCommodityReq {
    private String id;
    private List<Integer> skuIds;

    public void setId(String id) {
        this.id = id;
    }

    public void setSkuIds(List<Integer> skuIds) {
        this.skuIds = skuIds;
    }
}
