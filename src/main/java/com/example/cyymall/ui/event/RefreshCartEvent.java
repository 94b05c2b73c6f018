package com.example.cyymall.ui.event;

/**
 * 刷新购物车
 */
public class RefreshCartEvent implements CyyBaseEvent {

}
