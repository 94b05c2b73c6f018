package com.example.cyymall.ui.event;

/**
 * 购物车数量更新
 */
public class CartNumEvent implements CyyBaseEvent {

}
