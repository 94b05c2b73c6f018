/*
 * Wraps a CommodityBean with the data needed to show it in a list of mixed row kinds: an item
 * type, a zone tag id and name, and sorting fields. Every field has a setter, so all of it can be
 * filled in after construction.
 */
package com.example.cyymall.nets.retrofit.bean.commodity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class CommodityTypeBean implements Serializable, MultiItemEntity {
    /**
     * itemType is what getItemType returns for MultiItemEntity, the interface the
     * BaseRecyclerViewAdapterHelper library uses to pick a row layout; it stays 0 unless
     * setItemType is called.
     */
    private int itemType;
    private CommodityBean commodityBean;
    private String zoneTagId;
    private String zoneTagName;
    /**
     * hasSort defaults to false, and the three sort strings stay null until set.
     */
    private boolean hasSort;
    private String sortName;
    private String sortSaleType;
    private String sortPriceType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public CommodityBean getCommodityBean() {
        return commodityBean;
    }

    public void setCommodityBean(CommodityBean commodityBean) {
        this.commodityBean = commodityBean;
    }

    public String getZoneTagId() {
        return zoneTagId;
    }

    public void setZoneTagId(String zoneTagId) {
        this.zoneTagId = zoneTagId;
    }

    public String getZoneTagName() {
        return zoneTagName;
    }

    public void setZoneTagName(String zoneTagName) {
        this.zoneTagName = zoneTagName;
    }

    public boolean isHasSort() {
        return hasSort;
    }

    public void setHasSort(boolean hasSort) {
        this.hasSort = hasSort;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getSortSaleType() {
        return sortSaleType;
    }

    public void setSortSaleType(String sortSaleType) {
        this.sortSaleType = sortSaleType;
    }

    public String getSortPriceType() {
        return sortPriceType;
    }

    public void setSortPriceType(String sortPriceType) {
        this.sortPriceType = sortPriceType;
    }
}
