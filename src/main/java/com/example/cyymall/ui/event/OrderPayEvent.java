package com.example.cyymall.ui.event;

/**
 * 订单支付完成
 */
public class OrderPayEvent implements CyyBaseEvent {

}
