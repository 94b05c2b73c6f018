/*
 * Describes one commodity: identity strings, image and video links, int flags and counts, and
 * lists of SpecBean promotions, tags and per-site prices held in the nested SitePriceBean. select
 * is the only field with a setter. Equality and hashing use id alone, so two instances with the
 * same id count as one item in lists and hash-based collections.
 */
package com.example.cyymall.nets.retrofit.bean.commodity;

import com.example.cyymall.nets.retrofit.bean.TagBean;

import java.io.Serializable;
import java.util.List;

public class CommodityBean implements Serializable {
    /**
     * id is an Integer, not an int, so it can be null; equals and hashCode below treat a null id
     * as a real key.
     */
    private Integer id;
    private String skuCode;
    private String spuName;
    private String brandName;
    private String barcode;
    private String detail;
    private String imgUrl;
    private String imgUrls;
    private String videoUrl;
    private int isMenu;
    private int isPreSell;
    private int isReserve;
    private int buyNum;
    private int minPurchase;
    private int stockAllQuantity;
    private List<SpecBean> promotionList;
    private List<TagBean> tags;
    private List<SitePriceBean> sitePriceList;
    private boolean select;

    public Integer getId() {
        return id;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getSpuName() {
        return spuName;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getDetail() {
        return detail;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getIsMenu() {
        return isMenu;
    }

    public int getIsPreSell() {
        return isPreSell;
    }

    public int getIsReserve() {
        return isReserve;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public int getMinPurchase() {
        return minPurchase;
    }

    public int getStockAllQuantity() {
        return stockAllQuantity;
    }

    public List<SpecBean> getPromotionList() {
        return promotionList;
    }

    public List<TagBean> getTags() {
        return tags;
    }

    public List<SitePriceBean> getSitePriceList() {
        return sitePriceList;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** The same SKU (AddGroupViewModel leaves out, by contains, what a group already holds). */
    @Override
    public boolean equals(Object o) {
        // Example: beans with id 7, one selected and one not, are equal; two beans with null ids
        // are also equal, since Objects.equals treats two nulls as equal.
        return o instanceof CommodityBean && java.util.Objects.equals(id, ((CommodityBean) o).id);
    }

    @Override
    public int hashCode() {
        // Uses the same id as equals, so equal beans hash alike; a null id hashes to 0.
        return java.util.Objects.hashCode(id);
    }

    public static class SitePriceBean implements Serializable {
        private double value;

        public double getValue() {
            return value;
        }
    }
}
