/*
 * Read-only holder of delivery rule values: five strings and one boolean, each exposed by a getter
 * and defaulting to null or false.
 */
package com.example.cyymall.nets.retrofit.bean.cart;

import java.io.Serializable;

public class RuleBean implements Serializable {
    private String cutOffAt;
    private String deliveryRuleMsg;
    private String deliveryTime;
    private String distributionMode;
    private String onTimeRule;
    /**
     * onTimeFlag reads false both when set false and when never set, so the two cases can't be
     * told apart.
     */
    private boolean onTimeFlag;

    public String getCutOffAt() {
        return cutOffAt;
    }

    public String getDeliveryRuleMsg() {
        return deliveryRuleMsg;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getDistributionMode() {
        return distributionMode;
    }

    public String getOnTimeRule() {
        return onTimeRule;
    }

    public boolean isOnTimeFlag() {
        return onTimeFlag;
    }
}
