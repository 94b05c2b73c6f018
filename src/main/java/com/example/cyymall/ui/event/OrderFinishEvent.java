package com.example.cyymall.ui.event;

/**
 * 订单完成
 */
public class OrderFinishEvent implements CyyBaseEvent {

}
