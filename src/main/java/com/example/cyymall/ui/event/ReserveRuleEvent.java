/*
 * Event carrying the reserve rule text in a public field.
 */
package com.example.cyymall.ui.event;

/**
 * 预订规则
 */
public class ReserveRuleEvent implements CyyBaseEvent {
    public String reserveRule;

    public ReserveRuleEvent(String reserveRule) {
        this.reserveRule = reserveRule;
    }
}
