/*
 * Outcome of one pre-check: validateFlag plus the SKU name, minimum sale unit and stock quantity
 * it reports. The quantities are strings, so parse them before doing arithmetic.
 */
package com.example.cyymall.nets.retrofit.bean.pay;

import java.io.Serializable;

public class PreValidateBean implements Serializable {
    private boolean validateFlag;
    private String skuName;
    private String minSaleUnit;
    private String stockQty;

    public boolean isValidateFlag() {
        return validateFlag;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getMinSaleUnit() {
        return minSaleUnit;
    }

    public String getStockQty() {
        return stockQty;
    }
}
