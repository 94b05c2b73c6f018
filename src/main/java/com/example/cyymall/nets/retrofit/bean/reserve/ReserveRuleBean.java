/*
 * Three read-only rule texts, chargeRuleMsg, takeInstruction and rollInstruction, each a string
 * that is null when not filled.
 */
package com.example.cyymall.nets.retrofit.bean.reserve;

import java.io.Serializable;

public class ReserveRuleBean implements Serializable {
    private String chargeRuleMsg;
    private String takeInstruction;
    private String rollInstruction;

    public String getChargeRuleMsg() {
        return chargeRuleMsg;
    }

    public String getTakeInstruction() {
        return takeInstruction;
    }

    public String getRollInstruction() {
        return rollInstruction;
    }
}
