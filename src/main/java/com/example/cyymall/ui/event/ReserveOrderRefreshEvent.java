package com.example.cyymall.ui.event;

/**
 * 预订订单刷新
 */
public class ReserveOrderRefreshEvent implements CyyBaseEvent {

}
