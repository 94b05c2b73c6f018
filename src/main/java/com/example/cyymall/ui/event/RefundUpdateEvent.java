package com.example.cyymall.ui.event;

/**
 * 售后状态更新
 */
public class RefundUpdateEvent implements CyyBaseEvent {

}
