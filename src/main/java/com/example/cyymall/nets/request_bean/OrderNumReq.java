/*
 * Carries two String lists, shopIdList and siteIdList, each stored by reference as passed in.
 */
package com.example.cyymall.nets.request_bean;

import java.util.List;

public class OrderNumReq {
    private List<String> shopIdList;
    private List<String> siteIdList;

    public void setShopIdList(List<String> shopIdList) {
        this.shopIdList = shopIdList;
    }

    public void setSiteIdList(List<String> siteIdList) {
        this.siteIdList = siteIdList;
    }
}
