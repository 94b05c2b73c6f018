/*
 * Links a BatchVoBean with an order id and a list of CouponSkuCommodityBean items, each carrying a
 * SKU code; all three fields are read-only.
 */
package com.example.cyymall.nets.retrofit.bean.coupon;

import java.io.Serializable;
import java.util.List;

public class CouponBean implements Serializable {
    private BatchVoBean batchVo;
    private String orderId;
    private List<CouponSkuCommodityBean> itemList;

    public BatchVoBean getBatchVo() {
        return batchVo;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<CouponSkuCommodityBean> getItemList() {
        return itemList;
    }
}
