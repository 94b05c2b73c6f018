/*
 * Four read-only strings, a template type, order id, SKU name and verify result, each null when
 * absent; no field is parsed or checked here.
 */
package com.example.cyymall.nets.retrofit.bean.message;

import java.io.Serializable;

public class MessageTypeBean implements Serializable {
    private String templateType;
    private String orderId;
    private String skuName;
    private String verifyResult;

    public String getTemplateType() {
        return templateType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getVerifyResult() {
        return verifyResult;
    }
}
