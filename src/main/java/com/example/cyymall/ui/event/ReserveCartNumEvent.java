package com.example.cyymall.ui.event;

/**
 * 购物车页面 总数更新
 */
public class ReserveCartNumEvent implements CyyBaseEvent {

}
