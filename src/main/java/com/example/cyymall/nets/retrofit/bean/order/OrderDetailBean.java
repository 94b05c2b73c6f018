/*
 * Full detail of one order: ids, status, order and payment times, delivery data, member and
 * receiver contact and address, a remark, several amounts, an integral count, a nested header with
 * a cut-off time, and three lists for item lines, payments and discounts. Every field is read-only
 * through a getter, and the nested HeaderSubVOBean adds one more read-only string. Absent strings
 * and lists read null and absent numbers read 0.
 */
package com.example.cyymall.nets.retrofit.bean.order;

import java.io.Serializable;
import java.util.List;

public class OrderDetailBean implements Serializable {
    private String id;
    private String childId;
    private String orderStatus;
    private String orderAt;
    /**
     * orderAtTime and payExpireTime are longs, while orderAt and payAt stay the strings received;
     * no conversion between the two forms is done here.
     */
    private long orderAtTime;
    private String payAt;
    private long payExpireTime;
    private String deliveryType;
    private String deliveryTime;
    private String onTimeRule;
    private String memberNick;
    private String memberPhone;
    private String shopName;
    private String siteName;
    private String receiverName;
    private String receiverPhone;
    /**
     * The address is split into four strings; nothing here joins them, so a caller building one
     * line must handle any that are null.
     */
    private String receiverAddressProvince;
    private String receiverAddressCity;
    private String receiverAddressArea;
    private String receiverAddressDetail;
    private String remark;
    private int skuLeaveTakeQty;
    /**
     * All amounts from tradeAmt to advanceAmt are doubles with no rounding applied, and
     * integralAmt is an int; an absent amount reads 0.0, which looks the same as a real zero.
     */
    private double tradeAmt;
    private double ftradeAmt;
    private double frefundAmt;
    private double pspAmt;
    private double plpAmt;
    private double promoAmt;
    private double tailSubAmt;
    private double advanceAmt;
    private int integralAmt;
    /**
     * headerSubVO may be null, so getHeaderSubVO().getCutOffAt() needs a null check on the header
     * first.
     */
    private HeaderSubVOBean headerSubVO;
    /**
     * The three list getters return the held lists themselves, so a caller's edits change this
     * bean's data.
     */
    private List<OrderDetailItemBean> itemVOList;
    private List<OrderPayBean> orderPaymentVOList;
    private List<OrderDiscount> promoVOList;

    public String getId() {
        return id;
    }

    public String getChildId() {
        return childId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderAt() {
        return orderAt;
    }

    public long getOrderAtTime() {
        return orderAtTime;
    }

    public String getPayAt() {
        return payAt;
    }

    public long getPayExpireTime() {
        return payExpireTime;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getOnTimeRule() {
        return onTimeRule;
    }

    public String getMemberNick() {
        return memberNick;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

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

    public int getSkuLeaveTakeQty() {
        return skuLeaveTakeQty;
    }

    public double getTradeAmt() {
        return tradeAmt;
    }

    public double getFtradeAmt() {
        return ftradeAmt;
    }

    public double getFrefundAmt() {
        return frefundAmt;
    }

    public double getPspAmt() {
        return pspAmt;
    }

    public double getPlpAmt() {
        return plpAmt;
    }

    public double getPromoAmt() {
        return promoAmt;
    }

    public double getTailSubAmt() {
        return tailSubAmt;
    }

    public double getAdvanceAmt() {
        return advanceAmt;
    }

    public int getIntegralAmt() {
        return integralAmt;
    }

    public HeaderSubVOBean getHeaderSubVO() {
        return headerSubVO;
    }

    public List<OrderDetailItemBean> getItemVOList() {
        return itemVOList;
    }

    public List<OrderPayBean> getOrderPaymentVOList() {
        return orderPaymentVOList;
    }

    public List<OrderDiscount> getPromoVOList() {
        return promoVOList;
    }

    public static class HeaderSubVOBean implements Serializable {
        private String cutOffAt;

        public String getCutOffAt() {
            return cutOffAt;
        }
    }
}
