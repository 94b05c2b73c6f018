/*
 * Checkout preview: the OrderHeader, item list, coupon numbers already selected, coupons split
 * into available and unavailable BatchBean lists, an advance pay amount, two flags, and
 * PreValidateBean checks for stock and minimum buy quantity. Every field is read-only. Lists and
 * nested objects are null when not filled, so check them before use.
 */
package com.example.cyymall.nets.retrofit.bean.pay;

import com.example.cyymall.nets.retrofit.bean.cart.PromoBean;

import java.io.Serializable;
import java.util.List;

public class PayBean implements Serializable {
    private OrderHeader headerVO;
    private List<PromoBean> itemVOList;
    private List<String> selectCouponNoList;
    private List<BatchBean> availableCouponList;
    private List<BatchBean> unAvailableCouponList;
    private double advancePayAmt;
    /**
     * Both flags read false when unfilled; validateStockFlag is read through getValidateStockFlag,
     * not an is- getter.
     */
    private boolean repeatFlag;
    private boolean validateStockFlag;
    private PreValidateBean preValidateStockVO;
    private PreValidateBean preValidateMinBuyQtyVO;

    public OrderHeader getHeaderVO() {
        return headerVO;
    }

    public List<PromoBean> getItemVOList() {
        return itemVOList;
    }

    public List<String> getSelectCouponNoList() {
        return selectCouponNoList;
    }

    public List<BatchBean> getAvailableCouponList() {
        return availableCouponList;
    }

    public List<BatchBean> getUnAvailableCouponList() {
        return unAvailableCouponList;
    }

    public double getAdvancePayAmt() {
        return advancePayAmt;
    }

    public boolean isRepeatFlag() {
        return repeatFlag;
    }

    public boolean getValidateStockFlag() {
        return validateStockFlag;
    }

    public PreValidateBean getPreValidateStockVO() {
        return preValidateStockVO;
    }

    public PreValidateBean getPreValidateMinBuyQtyVO() {
        return preValidateMinBuyQtyVO;
    }
}
