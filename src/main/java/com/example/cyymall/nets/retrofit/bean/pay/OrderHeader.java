/*
 * Order-level summary used as headerVO by both PayBean and ReservePayBean: shop and site names,
 * receiver name, phone and four-part address, a remark, several amounts, a coupon free-fare flag
 * and the promo list. Only remark has a setter, so it is the one value callers can change on a
 * header they hold. Being Serializable, the whole header, including orderPromoList, serializes
 * only if OrderPromoBean does too.
 */
package com.example.cyymall.nets.retrofit.bean.pay;

import com.example.cyymall.nets.retrofit.bean.cart.OrderPromoBean;

import java.io.Serializable;
import java.util.List;

public class OrderHeader implements Serializable {
    private String shopName;
    private String siteName;
    private String receiverName;
    private String receiverPhone;
    private String receiverAddressProvince;
    private String receiverAddressCity;
    private String receiverAddressArea;
    private String receiverAddressDetail;
    private String remark;
    /**
     * Amounts are primitive doubles, so an unfilled one reads 0.0 rather than null, and sums of
     * them can carry binary rounding.
     */
    private double fAmt;
    private double pCouponAmt;
    private double pPromoAmt;
    private double payAmt;
    private double plpAmt;
    private double pspAmt;
    private double totalPayAmt;
    private double totalSkuPromoAmt;
    /**
     * Reads false when nothing fills it.
     */
    private boolean couponFreeFareFlag;
    /**
     * Null, not empty, when nothing fills it; check before iterating.
     */
    private List<OrderPromoBean> orderPromoList;

    public String getShopName() {
        return shopName;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getReceiverAddressProvince() {
        return receiverAddressProvince;
    }

    public String getReceiverAddressCity() {
        return receiverAddressCity;
    }

    public String getReceiverAddressArea() {
        return receiverAddressArea;
    }

    public String getReceiverAddressDetail() {
        return receiverAddressDetail;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * The class's only setter; every other value stays as filled.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getFAmt() {
        return fAmt;
    }

    public double getPCouponAmt() {
        return pCouponAmt;
    }

    public double getPPromoAmt() {
        return pPromoAmt;
    }

    public double getPayAmt() {
        return payAmt;
    }

    public double getPlpAmt() {
        return plpAmt;
    }

    public double getPspAmt() {
        return pspAmt;
    }

    public double getTotalPayAmt() {
        return totalPayAmt;
    }

    public double getTotalSkuPromoAmt() {
        return totalSkuPromoAmt;
    }

    public boolean isCouponFreeFareFlag() {
        return couponFreeFareFlag;
    }

    public List<OrderPromoBean> getOrderPromoList() {
        return orderPromoList;
    }
}
