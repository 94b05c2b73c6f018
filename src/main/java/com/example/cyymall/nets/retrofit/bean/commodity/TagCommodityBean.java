/*
 * Groups a list of CommodityBean items under one zone tag id and name; getSkuList returns the held
 * list, not a copy, and null if there is none.
 */
package com.example.cyymall.nets.retrofit.bean.commodity;

import java.io.Serializable;
import java.util.List;

public class TagCommodityBean implements Serializable {
    private String zoneTagId;
    private String zoneTagName;
    private List<CommodityBean> skuList;

    public String getZoneTagId() {
        return zoneTagId;
    }

    public String getZoneTagName() {
        return zoneTagName;
    }

    public List<CommodityBean> getSkuList() {
        return skuList;
    }
}
