/*
 * Pairs a groupId text with a list of Integer skuIds, each set by its own setter.
 */
package com.example.cyymall.nets.request_bean;

import java.util.List;

public class InsertGroupReq {
    private String groupId;
    private List<Integer> skuIds;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setSkuIds(List<Integer> skuIds) {
        this.skuIds = skuIds;
    }
}
