package com.example.cyymall.ui.event;

/**
 * 关闭预订页面
 */
public class CloseReserveEvent implements CyyBaseEvent {

}
