/*
 * Event carrying the reserve pickup description in a public field.
 */
package com.example.cyymall.ui.event;

/**
 * 预订取货说明
 */
public class ReserveDescribeEvent implements CyyBaseEvent {
    public String reserveRule;

    public ReserveDescribeEvent(String reserveRule) {
        this.reserveRule = reserveRule;
    }
}
