package com.example.cyymall.ui.event;

/**
 * 订单列表刷新
 */
public class OrderRefreshEvent implements CyyBaseEvent {

}
