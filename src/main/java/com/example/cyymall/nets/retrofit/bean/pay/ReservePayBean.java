/*
 * Counterpart of PayBean with the same OrderHeader and the same stock and minimum-buy
 * PreValidateBean checks. Its items are OrderDetailItemBean, and it has no coupon lists, advance
 * amount or repeat flag. All fields are read-only, and unfilled lists and objects are null.
 */
package com.example.cyymall.nets.retrofit.bean.pay;

import com.example.cyymall.nets.retrofit.bean.order.OrderDetailItemBean;

import java.io.Serializable;
import java.util.List;

public class ReservePayBean implements Serializable {
    private OrderHeader headerVO;
    private List<OrderDetailItemBean> itemVOList;
    private boolean validateStockFlag;
    private PreValidateBean preValidateStockVO;
    private PreValidateBean preValidateMinBuyQtyVO;

    public OrderHeader getHeaderVO() {
        return headerVO;
    }

    public List<OrderDetailItemBean> getItemVOList() {
        return itemVOList;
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
